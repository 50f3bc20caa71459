/*
 * Holds the page state and a CardListBean list that starts empty, so readers need no null check.
 */
package com.talmefen.app.home.viewmodel

import com.talmefen.app.home.bean.CardListBean
import com.milarix.basemvvm.base.uistate.PageState

data class HomeUiState (
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val cardList:  List<CardListBean> = arrayListOf()        //卡列表

    )
