/*
 * Screen state holding a page state that defaults to SUCCESS and an XzUploadBean that defaults to
 * a default-constructed instance.
 */
package com.talmefen.app.xizang.viewmodel

import com.talmefen.app.xizang.bean.XzUploadBean
import com.milarix.basemvvm.base.uistate.PageState

data class XzUploadAllUiState(
    val pageState: PageState = PageState.SUCCESS,

    val info: XzUploadBean = XzUploadBean()
)
