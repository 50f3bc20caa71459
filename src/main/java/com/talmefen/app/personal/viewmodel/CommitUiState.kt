package com.talmefen.app.personal.viewmodel

import com.milarix.basemvvm.base.uistate.PageState

/**
 * 提交信息接口返回数据
 */
data class CommitUiState(
    val pageState: PageState = PageState.SUCCESS,
    val result: Boolean = false
)
