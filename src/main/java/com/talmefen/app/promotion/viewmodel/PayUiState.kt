package com.talmefen.app.promotion.viewmodel

import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.home.bean.PayInfoBean

/** A placed order to pay; message is "orderNo|amount" when an unpaid order of the card is in the way. */
data class PayUiState(
    val state: PageState = PageState.SUCCESS,
    val result: PayInfoBean = PayInfoBean(),
    val message: String? = null
)
