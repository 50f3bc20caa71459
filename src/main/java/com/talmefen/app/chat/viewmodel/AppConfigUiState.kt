/*
 * Holds the page load state and app configuration, starting as success with an empty config bean.
 */
package com.talmefen.app.chat.viewmodel

import com.talmefen.app.base.bean.AppConfigBean
import com.milarix.basemvvm.base.uistate.PageState

data class AppConfigUiState(
    val pageState: PageState = PageState.SUCCESS,
    val info: AppConfigBean = AppConfigBean(),
)
