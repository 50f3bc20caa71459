/*
 * Holds the page state and package info; the default PayInfoBean has empty strings and -1 instead
 * of being null.
 */
package com.talmefen.app.home.viewmodel

import com.talmefen.app.home.bean.PayInfoBean
import com.milarix.basemvvm.base.uistate.PageState

data class OrderPackageInfoUiState (
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val orderPackageInfo:  PayInfoBean = PayInfoBean("", "", -1, null, "")        //订购套餐信息
        )
