/*
 * Holds the page state with a CardInfoBean that defaults to null, and is updated by building new
 * instances.
 */
package com.talmefen.app.home.viewmodel

import com.talmefen.app.home.bean.CardInfoBean
import com.milarix.basemvvm.base.uistate.PageState

data class CardInfoV4UiState (
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val cardInfo:  CardInfoBean? = null        //卡信息
    )
