package com.talmefen.app.personal.viewmodel

import com.milarix.basemvvm.base.uistate.PageState

/**
 * 基本 UI 状态
 */
class PageFlagsUiState(
        val pageState: PageState = PageState.SUCCESS,
        val loading: Boolean = false,
        val finished: Boolean = false
)
