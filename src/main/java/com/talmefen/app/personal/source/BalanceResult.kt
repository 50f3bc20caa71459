package com.talmefen.app.personal.source

import com.talmefen.app.personal.bean.BalanceBean
import com.milarix.basemvvm.base.uistate.PageState

/**
 * The balance screen's state: the page state, the balances, and whether the pre-charge card's
 * money was queried with them.
 */
class BalanceResult(
    private val pageState: PageState = PageState.SUCCESS,
    private val data: BalanceBean = BalanceBean(),
    private val isPreCard: Boolean = false
) {
    fun getPageState(): PageState = pageState

    fun getBalanceInfo(): BalanceBean = data

    fun isPrecharge(): Boolean = isPreCard
}
