package com.talmefen.app.promotion.viewmodel

import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.personal.bean.OrderPayStatuBean

/** The pay status of the placed order. */
data class PayStatusUiState(
    val state: PageState = PageState.SUCCESS,
    val result: OrderPayStatuBean = OrderPayStatuBean()
)
