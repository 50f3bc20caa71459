package com.talmefen.app.base.list

import com.milarix.basemvvm.base.uistate.PageState

/** A list page's state and the items that go with it (also one page of a paged result). */
data class PageData<T>(val state: PageState, val data: List<T>)
