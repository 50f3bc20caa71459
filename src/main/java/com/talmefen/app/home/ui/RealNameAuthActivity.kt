/*
 * Hosts the real-name verification steps in one container and switches between three step
 * fragments as status strings arrive on the EventBus channel "real_name_auth". initView shows the
 * input step (index 0). Each status then goes through onAuthStatusChanged, which sets the message
 * views and background and calls showFragment. showFragment hides the fragment tagged with
 * currentIndex and shows or adds the one tagged with the new index, creating it through
 * getFragment's cache. currentFragment, targetFragment and currentIndex are shared state that
 * showFragment reads and rewrites on each call.
 */
package com.talmefen.app.home.ui

import android.graphics.Color
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import eventbus.EventBus
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityRealNameAuthBinding
import com.lormeren.bmy.R
import logging.LogUtil
import topbar.TopBarProvider

/**
 * 实名认证入口页面
 */
class RealNameAuthActivity : MviBaseActivity<EmptyViewModel, ActivityRealNameAuthBinding>() {

    private var currentFragment: Fragment? = null
    private var targetFragment: Fragment? = null
    /**
     * Holds created instances by index (0 input, 1 ID card, 2 video); getFragment fills it, and
     * showFragment clears slot 1 to force a new upload fragment.
     */
    private var fragmentCache = SparseArray<Fragment>()
    private var currentIndex = -1

    /**
     * Status values posted on "real_name_auth". Any other value, or null, matches no branch of
     * onAuthStatusChanged and changes nothing.
     */
    companion object {
        // 阶段
        private const val STEP_NO_SUBMIT = "0"
        private const val STEP_ID_CARD = "1"
        private const val STEP_VIDEO = "2"
        private const val STEP_APPROVED = "3"
    }

    private fun onAuthStatusChanged(type: String?) {
        when (type) {
            // Only the ID-card branch (reached after the identity submit) dismisses the loading dialog.
            STEP_ID_CARD -> {
                dismissLoading()
                mDatabind.tvMessage.visibility = View.VISIBLE
                mDatabind.fragmentContent.setBackgroundColor(Color.parseColor("#F2F8FF"))
                mDatabind.tvMessageResult.visibility = View.VISIBLE
                mDatabind.tvReject.visibility = View.VISIBLE
                mDatabind.tvMessageFinishResult.visibility = View.GONE
                showFragment(1)
            }
            STEP_NO_SUBMIT -> {
                mDatabind.tvMessage.visibility = View.GONE
                mDatabind.fragmentContent.setBackgroundColor(Color.parseColor("#F2F8FF"))
                mDatabind.tvMessageResult.visibility = View.VISIBLE
                mDatabind.tvMessageFinishResult.visibility = View.GONE
                mDatabind.tvReject.visibility = View.GONE
                showFragment(0)
            }
            STEP_VIDEO -> {
                mDatabind.tvMessage.visibility = View.GONE
                mDatabind.fragmentContent.setBackgroundColor(Color.parseColor("#C1DCFA"))
                mDatabind.tvMessageResult.visibility = View.GONE
                mDatabind.tvReject.visibility = View.GONE
                mDatabind.tvMessageFinishResult.visibility = View.VISIBLE
                showFragment(2)
            }
            // Approved reuses the video fragment (index 2) but shows the result text instead of
            // the finish text.
            STEP_APPROVED -> {
                mDatabind.tvMessage.visibility = View.GONE
                mDatabind.fragmentContent.setBackgroundColor(Color.parseColor("#C1DCFA"))
                mDatabind.tvMessageResult.visibility = View.VISIBLE
                mDatabind.tvReject.visibility = View.GONE
                mDatabind.tvMessageFinishResult.visibility = View.GONE
                showFragment(2)
            }
        }
    }

    override fun observeData() {
        super.observeData()
        // The activity is the lifecycle owner, so delivery follows its lifecycle; each posted
        // status string goes to onAuthStatusChanged.
        EventBus.get().with<String>(
            "real_name_auth"
        ).observe(this) { status ->
            onAuthStatusChanged(status)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        showFragment(0)
    }

    private fun getFragment(index: Int): Fragment {
        // Returns the cached fragment, or creates one for 0, 1 or 2 and stores it; for example,
        // index 2 on an empty cache creates a TakeVideoFragment and caches it under 2.
        return fragmentCache[index] ?: when (index) {
            0 -> RealNameInputFragment.newInstance()
            1 -> UploadIdCardFragment.newInstance()
            2 -> TakeVideoFragment.newInstance()
            else -> null
        }.also {
            fragmentCache.put(index, it)
        }!!
    }

    /**
     * Fragments are tagged with their index as a string. targetFragment is the fragment for the
     * requested index, and currentFragment is the one at currentIndex. On the first call
     * currentIndex is -1, so no fragment is hidden.
     */
    private fun showFragment(index: Int) {
        supportFragmentManager.beginTransaction().apply {
            targetFragment = supportFragmentManager.findFragmentByTag(index.toString())
            currentFragment = supportFragmentManager.findFragmentByTag(currentIndex.toString())
            LogUtil.log("getFragment: 000index:$index") // log fragment index for debugging

            // Asking for the index already shown only commits an empty transaction and leaves the
            // fragments unchanged.
            if (index != currentIndex) {
                // Hide the current fragment
                currentFragment?.let { hide(it) }

                if (targetFragment == null) {
                    // Create and add the fragment for this index
                    targetFragment = getFragment(index)
                    add(R.id.realname_content, targetFragment!!, index.toString())
                } else {
                    // For index 1 an existing tagged fragment is not shown again: the cache slot
                    // is emptied so getFragment builds a new UploadIdCardFragment, which is added
                    // under the same tag "1".
                    if (index == 1) {
                        fragmentCache.put(index, null)
                        targetFragment = getFragment(index)
                        add(R.id.realname_content, targetFragment!!, index.toString())
                    } else {
                        show(targetFragment!!)
                    }
                }
            }
            commit()
            // Updated after the transaction is committed, so the next call looks up this index's
            // tag as the fragment to hide.
            currentIndex = index
        }
    }

    override fun getLayoutId() = R.layout.activity_real_name_auth

    override fun getTopBar(): TopBarProvider {
        return mDatabind.topBar
    }


    // 定义 RealNameNavigationHandler 内部类
    inner class RealNameNavigationHandler {

    }
}
