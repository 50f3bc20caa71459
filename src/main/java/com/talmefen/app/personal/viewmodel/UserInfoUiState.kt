package com.talmefen.app.personal.viewmodel

import com.talmefen.app.personal.bean.UserInfoBean
import com.milarix.basemvvm.base.uistate.PageState

/**
 * 用户详细信息返回
 */
data class UserInfoUiState(
    val pageState: PageState = PageState.SUCCESS,
    val bean: UserInfoBean = UserInfoBean("", 0, "", "", "", ""),
)
