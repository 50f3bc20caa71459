/*
 * Holds page state, a mutable list of evaluation entries and an optional id, starting as success
 * with an empty list.
 */
package com.talmefen.app.chat.viewmodel

import com.talmefen.app.chat.bean.EvaluateBean
import com.milarix.basemvvm.base.uistate.PageState

data class EvaluateTypeUiState(
    val pageState: PageState = PageState.SUCCESS,
    val list: MutableList<EvaluateBean> = ArrayList(),
    val id: String? = null
)
