package com.talmefen.app.promotion.viewmodel

import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.pay.bean.PayWay
import com.talmefen.app.promotion.bean.CouponUsableListBean
import com.talmefen.app.promotion.bean.OrderBalanceBean
import com.talmefen.app.promotion.bean.PackageInfoBean

/** The order being confirmed: the balances and rebate, the usable coupons, the pay ways and the package. */
data class OrderUiState(
    val state: PageState = PageState.SUCCESS,
    val cardPayFlag: Boolean = false,
    val usableCouponList: CouponUsableListBean? = null,
    val orderBalance: OrderBalanceBean = OrderBalanceBean(),
    val payWays: List<PayWay> = emptyList(),
    val packageInfo: PackageInfoBean = PackageInfoBean()
)
