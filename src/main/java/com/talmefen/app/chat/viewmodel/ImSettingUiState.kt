/*
 * Holds page state, IM settings and optional IM app info, starting as success with default
 * settings and null app info.
 */
package com.talmefen.app.chat.viewmodel

import com.talmefen.app.chat.bean.ImAppInfo
import com.talmefen.app.chat.bean.ImSettingBean
import com.milarix.basemvvm.base.uistate.PageState

data class ImSettingUiState(
    val pageState: PageState = PageState.SUCCESS,
    val info: ImSettingBean = ImSettingBean(),
    val imAppInfo: ImAppInfo? = null
)
