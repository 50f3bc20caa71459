package com.talmefen.app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.utils.ToastUtils
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.databind.BooleanObservableField
import com.milarix.basemvvm.callback.databind.StringObservableField
import com.milarix.basemvvm.ext.request
import eventbus.EventBus
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Step 0 of real-name authentication: the SMS code and the identity form. A submission the server
 * accepts moves the auth screen to the ID-card step ("1" on "real_name_auth").
 */
class RealNameInputViewModel : BaseViewModel() {

    /** True while the code's countdown runs. */
    val countdown = BooleanObservableField()
    val countdownString = StringObservableField("60秒后")

    /** The outcome of the last submission: true when the server accepted it. */
    val submitted = MutableLiveData<Boolean>()

    fun sendVerifyCode(phone: String) {
        request({ HttpRequestManger.apiService.sendRealNameVerificationCode(phone) }, {
            ToastUtils.show("验证码已发送")
        }, {
            ToastUtils.show(it.errorMsg)
        })
    }

    fun submitRealNameInfo(iccid: String, name: String, code: String, phone: String, idNumber: String) {
        val refused = when {
            name.isBlank() -> "请输入姓名"
            idNumber.isBlank() -> "请输入身份证号"
            code.isBlank() -> "请输入验证码"
            else -> null
        }
        if (refused != null) {
            ToastUtils.show(refused)
            submitted.value = false
            return
        }
        val body = JsonObject().apply {
            addProperty("iccid", iccid)
            addProperty("name", name.trim())
            addProperty("code", code.trim())
            addProperty("phone", phone)
            addProperty("idNumber", idNumber.trim())
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())
        request({ HttpRequestManger.apiService.checkRealNameInfo(body) }, {
            submitted.value = true
            EventBus.get().with<String>("real_name_auth").value = "1"
        }, {
            ToastUtils.show(it.errorMsg)
            submitted.value = false
        })
    }
}
