package com.talmefen.app.xizang.viewmodel

import com.talmefen.app.area.bean.AreaBean
import com.milarix.basemvvm.base.uistate.PageState

/**
 * 地区
 */
data class AreaUiState(
    val pageState: PageState = PageState.SUCCESS,
    val list: MutableList<AreaBean> = mutableListOf()
)
