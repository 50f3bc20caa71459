/*
 * Bundles the page state, optional card board info and area list into one UI state value.
 */
package com.talmefen.app.xizang.viewmodel

import com.talmefen.app.area.bean.AreaBean
import com.talmefen.app.xizang.bean.XzCardBoardInfo
import com.milarix.basemvvm.base.uistate.PageState

/**
 * Defaults to a successful page with no card info and a new empty list.
 */
data class XzOrderAndAreaUiState(
    val pageState: PageState = PageState.SUCCESS,
    val cardBoardInfo: XzCardBoardInfo? = null,
    val list: MutableList<AreaBean> = mutableListOf()
)
