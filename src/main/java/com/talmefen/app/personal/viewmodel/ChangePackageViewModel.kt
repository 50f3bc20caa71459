/*
 * Loads the package-change choices for a card and submits a change, each through CardRepository in
 * its own coroutine on viewModelScope. Successes go to packageInfo or changeResult. A success with
 * null data posts an empty bean instead, so observers of those two never receive null.
 */
package com.talmefen.app.personal.viewmodel

import androidx.lifecycle.viewModelScope
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.talmefen.app.personal.bean.ChangePackageResultBean
import com.talmefen.app.promotion.bean.ChangePackageBeanNew
import com.talmefen.app.repository.CardRepository
import error.ErrorInfo
import kotlinx.coroutines.launch
import result.ApiResult

/** The card's package and those it may change to; the change itself. */
class ChangePackageViewModel : BaseViewModel() {

    private val repository = CardRepository()
    val packageInfo = MutableUnStickyLiveData<ChangePackageBeanNew>()
    val changeResult = MutableUnStickyLiveData<ChangePackageResultBean>()
    /**
     * Shared by both calls, so an observer of failure cannot tell which request failed.
     */
    val failure = MutableUnStickyLiveData<ErrorInfo>()

    fun queryPackages(iccid: String) {
        viewModelScope.launch {
            when (val result = repository.queryChangePackage(iccid)) {
                is ApiResult.Success -> packageInfo.value = result.data ?: ChangePackageBeanNew()
                is ApiResult.Failure -> failure.value = result.errorInfo
            }
        }
    }

    fun changePackage(iccid: String, agentPackageId: String) {
        viewModelScope.launch {
            when (val result = repository.changePackage(iccid, agentPackageId)) {
                is ApiResult.Success -> changeResult.value = result.data ?: ChangePackageResultBean()
                is ApiResult.Failure -> failure.value = result.errorInfo
            }
        }
    }
}
