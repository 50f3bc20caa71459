package com.talmefen.app.promotion.viewmodel

import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.personal.bean.OrderPayStatuBean
import com.talmefen.app.promotion.bean.CommonPromotionListBean
import com.milarix.basemvvm.base.uistate.PageState

/** The identity check of a promotion: isEligible is the server's flag that ID information is needed first. */
data class IdentityState(
    val pageState: PageState = PageState.SUCCESS,
    val isEligible: Boolean = false
)

/** The promotion's recharge amounts (the first one checked) and its notice text. */
data class ActivityDetailState(
    val pageState: PageState = PageState.SUCCESS,
    val dataList: MutableList<CommonPromotionListBean> = mutableListOf(),
    val tips: String = ""
)

/** The pay status of the recharge order. */
data class OrderPayState(
    val pageState: PageState = PageState.SUCCESS,
    val orderPayStatuBean: OrderPayStatuBean = OrderPayStatuBean()
)

/** The recharge order to pay. */
data class RechargeState(
    val pageState: PageState = PageState.SUCCESS,
    val payInfo: PayInfoBean = PayInfoBean()
)
