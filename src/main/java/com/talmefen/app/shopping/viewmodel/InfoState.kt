package com.talmefen.app.shopping.viewmodel

import com.talmefen.app.area.bean.AreaProBean
import com.milarix.basemvvm.base.uistate.PageState

/** A goods page's first load: its delivery areas and whether the order needs an ID card number. */
class InfoState(list: List<AreaProBean>? = null, val needIdCard: Boolean = false, val pageState: PageState = PageState.SUCCESS) {
    val areaList: List<AreaProBean> = list ?: emptyList()
}
