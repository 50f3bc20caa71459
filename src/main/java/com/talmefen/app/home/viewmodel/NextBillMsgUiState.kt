/*
 * Holds the page state and next-bill data as a CardMessageBean, which is null until set.
 */
package com.talmefen.app.home.viewmodel

import com.talmefen.app.home.bean.CardMessageBean
import com.milarix.basemvvm.base.uistate.PageState

data class NextBillMsgUiState(
    val pageState: PageState = PageState.SUCCESS,//页面状态

    val nextBillMsg: CardMessageBean? = null        //下期账单信息

)
