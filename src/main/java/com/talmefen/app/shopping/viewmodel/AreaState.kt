package com.talmefen.app.shopping.viewmodel

import com.talmefen.app.area.bean.AreaProBean
import com.milarix.basemvvm.base.uistate.PageState

/** The area list of a goods page's reload ("重新获取"); [areaList] is empty until it has loaded. */
class AreaState(val pageState: PageState = PageState.SUCCESS, list: List<AreaProBean>? = null) {
    val areaList: List<AreaProBean> = list ?: emptyList()
}
