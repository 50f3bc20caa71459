/*
 * Holds the page state with a CardMessageBean card info that defaults to null.
 */
package com.talmefen.app.home.viewmodel

import com.talmefen.app.home.bean.CardMessageBean
import com.milarix.basemvvm.base.uistate.PageState

data class CardInfoUiState(
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val cardInfo: CardMessageBean? = null        //卡信息
)
