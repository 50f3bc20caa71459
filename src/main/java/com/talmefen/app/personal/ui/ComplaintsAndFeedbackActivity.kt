/*
 * Collects feedback text and sends it through FeedbackRepository inside the activity's lifecycle
 * scope, with the loading view covering the request. Success replaces this screen with
 * ComplaintsSuccessActivity. On failure the text stays in place and the error message is shown.
 * The top bar's right menu opens ComplaintsFeedbackListActivity.
 */
package com.talmefen.app.personal.ui

import androidx.lifecycle.lifecycleScope
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityComplaintsFeedbackBinding
import com.talmefen.app.personal.source.FeedbackRepository
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import kotlinx.coroutines.launch
import navigation.ActivityNavigator
import result.ApiResult
import topbar.TopBarMenu
import topbar.TopBarProvider

/** 投诉与反馈: sends what the user writes about the current card; the top bar opens the ones sent. */
class ComplaintsAndFeedbackActivity : MviBaseActivity<EmptyViewModel, ActivityComplaintsFeedbackBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_complaints_feedback

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun getRightMenu(): TopBarMenu = TopBarMenu(getString(R.string.app_feedback_mine)) {
        ActivityNavigator.start(this, ComplaintsFeedbackListActivity::class.java)
    }

    override fun initView(savedInstanceState: android.os.Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.feedbackSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val content = mDatabind.feedbackContent.text.toString().trim()
        // The text is trimmed before the check, so whitespace alone counts as empty, and the
        // trimmed text is what gets sent.
        if (content.isEmpty()) {
            ToastUtils.show("请输入反馈内容")
            return
        }
        showLoading()
        lifecycleScope.launch {
            val result = FeedbackRepository().addQuestion(content)
            // Dismissed before branching, so neither outcome leaves the loading view up.
            dismissLoading()
            when (result) {
                is ApiResult.Success -> {
                    ActivityNavigator.start(this@ComplaintsAndFeedbackActivity, ComplaintsSuccessActivity::class.java)
                    // Finishes after starting the success screen, so leaving that screen does not
                    // return to the filled-in form.
                    finish()
                }
                is ApiResult.Failure -> ToastUtils.show(result.throwable.message)
            }
        }
    }
}
