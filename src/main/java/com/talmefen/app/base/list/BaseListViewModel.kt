package com.talmefen.app.base.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * A list loaded page by page (pages count from 1). Each load publishes the items of that page;
 * page tells whether they start the list or follow the ones already shown.
 */
abstract class BaseListViewModel<T> : ViewModel() {

    private val mutableListData = MutableUnStickyLiveData<PageData<T>>()

    val listData: UnStickyLiveData<PageData<T>> = mutableListData

    /** The page of the last published items. */
    var page = 1
        private set

    abstract suspend fun loadPage(page: Int): ApiResult<PageData<T>>

    fun refresh() = load(1)

    fun loadMore() = load(page + 1)

    private fun load(next: Int) {
        viewModelScope.launch {
            when (val result = loadPage(next)) {
                is ApiResult.Success -> {
                    page = next
                    val items = result.data.data
                    val state = if (items.isEmpty() && next == 1) PageState.EMPTY else PageState.SUCCESS
                    mutableListData.value = PageData(state, items)
                }
                is ApiResult.Failure -> {
                    val state = PageState.ERROR
                    state.setErrorInfo(result.errorInfo)
                    mutableListData.value = PageData(state, emptyList())
                }
            }
        }
    }
}
