package com.talmefen.app.promotion.viewmodel

import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.promotion.bean.PromotionBillPackageListBean

/** One package list of the card (this period, next period or a promotion's) and how its load went. */
class PackageResultState(
    val state: PageState = PageState.LOADING,
    val data: PromotionBillPackageListBean = PromotionBillPackageListBean()
)
