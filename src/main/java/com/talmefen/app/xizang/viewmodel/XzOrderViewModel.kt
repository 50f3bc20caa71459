package com.talmefen.app.xizang.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.xizang.source.XzCardRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.ext.request
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import result.ApiResult

/**
 * The Tibet card order form: the area tree and the receiver details already on record for a phone,
 * the SMS code, and the pre-submission whose certificate the photo upload then carries.
 */
class XzOrderViewModel : BaseViewModel() {
    private val repository = XzCardRepository()

    val orderAndArea = MutableLiveData(XzOrderAndAreaUiState(PageState.LOADING))

    /** The certificate of an accepted order; null with the server's message when it was refused. */
    val certificate = MutableLiveData<Pair<String?, String>>()

    fun loadOrderAndArea(phone: String) {
        viewModelScope.launch {
            val info = async { repository.xzGetCardBoardInfo(phone) }
            when (val areas = repository.getArea()) {
                is ApiResult.Success -> orderAndArea.value = XzOrderAndAreaUiState(PageState.SUCCESS,
                    (info.await() as? ApiResult.Success)?.data, areas.data.orEmpty().toMutableList())
                is ApiResult.Failure -> orderAndArea.value = XzOrderAndAreaUiState(PageState.ERROR.apply {
                    errorInfo = areas.errorInfo
                })
            }
        }
    }

    fun sendCode(phone: String) {
        request({ HttpRequestManger.apiService.sendSmsVerificationCode(phone) }, {}, { ToastUtils.show(it.errorMsg) })
    }

    fun submit(address: String, city: String, code: String, county: String, iccid: String, idNumber: String,
               phone: String, name: String, province: String) {
        viewModelScope.launch {
            when (val result = repository.preSubmitInfo(address, city, code, county, iccid, idNumber, phone, name, province)) {
                is ApiResult.Success -> certificate.value = result.data to ""
                is ApiResult.Failure -> certificate.value = null to result.throwable.message.orEmpty()
            }
        }
    }
}
