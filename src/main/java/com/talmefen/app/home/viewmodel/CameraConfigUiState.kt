/*
 * Holds the page state with an IdCardCaptureConfig that stays null until one is supplied.
 */
package com.talmefen.app.home.viewmodel

import com.talmefen.app.idcard.bean.IdCardCaptureConfig
import com.milarix.basemvvm.base.uistate.PageState

data class CameraConfigUiState(
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val config: IdCardCaptureConfig? = null        //配置
)
