/*
 * Pairs a PageState, defaulting to SUCCESS, with a default-constructed CardBalanceBean as one
 * immutable UI snapshot.
 */
package com.talmefen.app.personal.viewmodel

import com.talmefen.app.personal.bean.CardBalanceBean
import com.milarix.basemvvm.base.uistate.PageState

data class CardMoneyUiState(
    val pageState: PageState = PageState.SUCCESS,
    val bean: CardBalanceBean = CardBalanceBean()
)
