package com.talmefen.app.home.viewmodel

import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.personal.bean.OrderPayStatuBean

/** The pay status of the order being bought, as the server tells it. */
data class OrderStatusUiState(
    val pageState: PageState = PageState.SUCCESS,
    val data: OrderPayStatuBean = OrderPayStatuBean()
)
