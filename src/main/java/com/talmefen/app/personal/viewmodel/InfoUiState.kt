package com.talmefen.app.personal.viewmodel

import com.talmefen.app.personal.bean.CompanyInfoBean
import com.milarix.basemvvm.base.uistate.PageState

/**
 * 获取企业认证信息回调
 */
data class InfoUiState(
    val pageState: PageState = PageState.SUCCESS,
    val info: CompanyInfoBean? = null
)
