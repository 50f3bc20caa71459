/*
 * Fills the one hook of the shared simple-list view model, requestList, straight from
 * FeedbackRepository.queryQuestions with no paging or filtering of its own.
 */
package com.talmefen.app.personal.viewmodel

import com.talmefen.app.base.list.SimpleBaseListViewModel
import com.talmefen.app.personal.bean.QuestionBean
import com.talmefen.app.personal.source.FeedbackRepository
import result.ApiResult

class FeedbackListVm : SimpleBaseListViewModel<QuestionBean>() {

    private val feedbackRepository = FeedbackRepository()

    override suspend fun requestList(): ApiResult<out MutableList<QuestionBean>> = feedbackRepository.queryQuestions()
}
