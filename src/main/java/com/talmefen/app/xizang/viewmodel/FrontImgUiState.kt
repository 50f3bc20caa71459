package com.talmefen.app.xizang.viewmodel

import com.milarix.basemvvm.base.uistate.PageState
import java.io.File

/**
 * 上传正面照
 */
data class FrontImgUiState(
    val pageState: PageState = PageState.SUCCESS,
    val file: File? = null,
)
