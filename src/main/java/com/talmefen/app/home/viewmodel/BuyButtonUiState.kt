/*
 * Holds the page state and a purchase list of strings that starts empty.
 */
package com.talmefen.app.home.viewmodel

import com.milarix.basemvvm.base.uistate.PageState

data class BuyButtonUiState (
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val buyList:  List<String> = arrayListOf()        //购买列表
        )
