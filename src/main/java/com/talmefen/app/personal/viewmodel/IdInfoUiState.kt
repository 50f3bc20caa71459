package com.talmefen.app.personal.viewmodel

import com.talmefen.app.personal.bean.IdInfoBean
import com.milarix.basemvvm.base.uistate.PageState

/**
 * 获取实名信息回调
 */
data class IdInfoUiState(
    val pageState: PageState = PageState.SUCCESS,
    val idInfo: IdInfoBean? = null
)
