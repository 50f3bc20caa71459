package com.talmefen.app.promotion.viewmodel

import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.promotion.bean.ActivityBean

/** The card's promotion check: a promotion the card must join shows its packages instead of the tabs. */
class PackageListState(
    private val pageState: PageState = PageState.LOADING,
    private val activity: ActivityBean? = null
) {
    fun state(): PageState = pageState

    fun mustAttend(): Boolean = activity?.mustAttend == true

    /** The checked promotion's id, whose packages the must-join page loads. */
    fun activityId(): String = activity?.cardActivityId.orEmpty()
}
