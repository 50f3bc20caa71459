/*
 * Holds the card-binding result state; bindSuccess stays null until a result is set, and failDes
 * defaults to an empty string.
 */
package com.talmefen.app.home.viewmodel

import com.milarix.basemvvm.base.uistate.PageState

data class BindCardResultUiState(
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val bindSuccess: Boolean? = null,        //是否绑定成功
    val failDes: String = "",
)
