/*
 * Holds the page state, a default-built PreCardPackageDetailBean instead of null, and a PayWay
 * list that starts empty.
 */
package com.talmefen.app.home.viewmodel

import com.talmefen.app.home.bean.PreCardPackageDetailBean
import com.talmefen.app.pay.bean.PayWay
import com.milarix.basemvvm.base.uistate.PageState

data class OrderPayInfoUiState(
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val orderPayInfo: PreCardPackageDetailBean = PreCardPackageDetailBean(),        //订购套餐对象
    val payWays:  List<PayWay> = arrayListOf()        //支付方式列表
    )
