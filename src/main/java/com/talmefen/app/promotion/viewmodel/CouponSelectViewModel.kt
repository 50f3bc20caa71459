/*
 * Fetches the coupons a user can apply to an agent package on a given ICCID, publishes them
 * through couponUsableList for the UI, and shows a toast when the request fails.
 */
package com.talmefen.app.promotion.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.talmefen.app.base.MyApplication
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.promotion.bean.CouponUsableListBean
import com.talmefen.app.widget.CustomToast
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.ext.request
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * 优惠券ViewModel
 */
class CouponSelectViewModel : BaseViewModel() {
    //可用优惠券
    val couponUsableList: MutableLiveData<CouponUsableListBean> = MutableLiveData()

    /**
     * 获取可用优惠券列表
     */
    fun getCouponUsableList(
        agentPackageId: String, iccid: String
        , userId: String
    ) {
        // The three ids go to the server as one JSON object in the request body.
        val params = JsonObject()
        params.addProperty("agentPackageId", agentPackageId)
        params.addProperty("iccid", iccid)
        params.addProperty("userId", userId)
        val body = RequestBody.create(
            "application/json".toMediaTypeOrNull(),
            params.toString()
        )
        // The first lambda makes the API call, the second receives its result, and the third
        // receives the error.
        request({
            HttpRequestManger.apiService.getUsableCoupons(body)
        },
            {
                // A null result is skipped, so couponUsableList keeps its previous value;
                // postValue can be called from any thread.
                it?.let {
                    //回显UI
                    couponUsableList.postValue(it)
                }
            },
            {
                // The application context is used, so the toast needs no Activity reference.
                CustomToast(
                    MyApplication.context,
                    it.errorMsg.toString()
                ).show()
            })
    }

}
