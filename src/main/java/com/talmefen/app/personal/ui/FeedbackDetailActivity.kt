/*
 * Shows one feedback's content, time and state. They come from the FeedBackBean passed under the
 * "feedback" extra, which is how ComplaintsFeedbackListActivity opens this screen.
 */
package com.talmefen.app.personal.ui

import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityFeedbackDetailBinding
import com.talmefen.app.personal.bean.FeedBackBean
import com.lormeren.bmy.R
import topbar.TopBarProvider

/** One feedback: what was written, when, and its state (extra "feedback"). */
class FeedbackDetailActivity : MviBaseActivity<EmptyViewModel, ActivityFeedbackDetailBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_feedback_detail

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: android.os.Bundle?) {
        super.initView(savedInstanceState)
        // A missing extra, or one of another type, returns early, and the three fields keep the
        // layout's text.
        val feedback = intent.getSerializableExtra("feedback") as? FeedBackBean ?: return
        mDatabind.detailContent.text = feedback.content
        mDatabind.detailTime.text = feedback.time
        mDatabind.detailState.text = feedback.state
    }
}
