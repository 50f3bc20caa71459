/*
 * Holds the list's page state as unsticky LiveData that the list screens observe. fetchListData
 * publishes LOADING at once, then calls the subclass's requestList on the view model scope. It
 * publishes SUCCESS with the items, EMPTY for a null or empty list, or ERROR carrying the
 * failure's error info.
 */
package com.talmefen.app.base.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import kotlinx.coroutines.launch
import result.ApiResult

abstract class SimpleBaseListViewModel<IB>: ViewModel() {

    private val mutableListData = MutableUnStickyLiveData<PageData<IB>>()

    val listData : UnStickyLiveData<PageData<IB>> = mutableListData

    abstract suspend fun requestList(): ApiResult<List<IB>>

    fun fetchListData(){
        // Set synchronously before the coroutine starts, so observers see LOADING before any
        // result arrives.
        mutableListData.value = PageData(PageState.LOADING,arrayListOf())
        viewModelScope.launch {
            val result = requestList()
            if (result is ApiResult.Success) {
                val responseData = result.data
                if (responseData != null && responseData.isNotEmpty()) {
                    mutableListData.value = PageData(PageState.SUCCESS,responseData)
                } else {
                    mutableListData.value = PageData(PageState.EMPTY,arrayListOf())
                }
            } else if (result is ApiResult.Failure) {
                val state = PageState.ERROR
                state.setErrorInfo(result.errorInfo)
                mutableListData.value = PageData(state,arrayListOf())
            }
        }
    }

}
