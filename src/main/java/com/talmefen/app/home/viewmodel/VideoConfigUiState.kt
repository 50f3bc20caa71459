/*
 * Holds the page state, an IdCardCaptureConfig and a readNum string, both of which are null until
 * supplied.
 */
package com.talmefen.app.home.viewmodel

import com.talmefen.app.idcard.bean.IdCardCaptureConfig
import com.milarix.basemvvm.base.uistate.PageState

data class VideoConfigUiState(
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val config: IdCardCaptureConfig? = null,        //配置
    val readNum: String? = null
)
