package com.talmefen.app.personal.viewmodel

import com.talmefen.app.personal.bean.PreCardDetailBean
import com.milarix.basemvvm.base.uistate.PageState

import java.util.ArrayList

/**
 * 获取预制卡其他信息回调
 */
data class PreCardDetailUiState(
    val pageState: PageState = PageState.SUCCESS,
    val bean: PreCardDetailBean = PreCardDetailBean(
        bigDataVoList = ArrayList(),
        bigDataVoListCount = -1
    )
)
