/*
 * Lists the QuestionBean items loaded by FeedbackListVm. SimpleBaseListActivity is handed this
 * screen's recycler view and adapter. Each row shows content, time and state. A tap copies those
 * three fields into a FeedBackBean and opens FeedbackDetailActivity with it under the "feedback"
 * extra.
 */
package com.talmefen.app.personal.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.list.SimpleBaseListActivity
import com.talmefen.app.databinding.ActivityComplaintsFeedbackListBinding
import com.talmefen.app.personal.bean.FeedBackBean
import com.talmefen.app.personal.bean.QuestionBean
import com.talmefen.app.personal.viewmodel.FeedbackListVm
import com.lormeren.bmy.R
import navigation.ActivityNavigator
import topbar.TopBarProvider

/** 我的反馈: the feedback sent about the current card, newest first; a tap opens one. */
class ComplaintsFeedbackListActivity :
    SimpleBaseListActivity<FeedbackListVm, ActivityComplaintsFeedbackListBinding, QuestionBean, BaseViewHolder>() {

    override fun getLayoutId(): Int = R.layout.activity_complaints_feedback_list

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun createRecyclerView(): RecyclerView = mDatabind.feedbackList

    override fun createAdapter(): BaseQuickAdapter<QuestionBean, BaseViewHolder> =
        object : BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.item_feedback) {
            override fun convert(holder: BaseViewHolder, item: QuestionBean) {
                holder.setText(R.id.detail_content, item.content)
                holder.setText(R.id.detail_time, item.time)
                holder.setText(R.id.detail_state, item.state)
            }
        }.also { adapter ->
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.data[position]
                // FeedbackDetailActivity casts its extra to FeedBackBean, so the row is copied
                // field by field into one. An extra of another type would leave the detail screen
                // showing only its layout text.
                val feedback = FeedBackBean().apply {
                    content = item.content
                    time = item.time
                    state = item.state
                }
                ActivityNavigator.start(this, Bundle().apply { putSerializable("feedback", feedback) }, FeedbackDetailActivity::class.java)
            }
        }
}
