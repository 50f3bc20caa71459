/*
 * Holds page state and the result of an IM file upload, starting as success with an empty bean.
 */
package com.talmefen.app.chat.viewmodel

import com.talmefen.app.chat.bean.ImUploadBean
import com.milarix.basemvvm.base.uistate.PageState

data class ImUploadFileUiState(
    val pageState: PageState = PageState.SUCCESS,
    val info: ImUploadBean = ImUploadBean(),
)
