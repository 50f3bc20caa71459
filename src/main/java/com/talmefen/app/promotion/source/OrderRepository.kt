/*
 * Each method is one apiService call wrapped in the base class's request, returning that call's
 * ApiResult. The order-detail and order-placing calls send a JSON body built by json(). The
 * status, pay-again, close and composite-pay calls pass only the order number or iccid. The
 * repository keeps no state, so its calls may come in any order.
 */
package com.talmefen.app.promotion.source

import com.google.gson.JsonObject
import com.milarix.basemvvm.base.repository.BaseRepository
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.home.bean.PreCardPackageDetailBean
import com.talmefen.app.personal.bean.OrderPayStatuBean
import com.talmefen.app.promotion.bean.CouponUsableListBean
import com.talmefen.app.promotion.bean.OrderBalanceBean
import com.talmefen.app.promotion.bean.PackageInfoBean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import result.ApiResult

/** A package order: what it costs and buys, placing it, paying it again, its status, closing it. */
class OrderRepository : BaseRepository() {

    suspend fun queryOrderPayStatus(orderNo: String): ApiResult<OrderPayStatuBean?> = request {
        HttpRequestManger.apiService.getOrderPayStatus(orderNo)
    }

    /** The simple pay page's order: its period, price and whether it must be confirmed. */
    suspend fun getPayInfo(agentPackageId: String, packageId: String, iccid: String, buyType: String):
            ApiResult<PreCardPackageDetailBean?> = request {
        HttpRequestManger.apiService.getPrePackageInfo(
            json("agentPackageId" to agentPackageId, "packageId" to packageId, "iccid" to iccid, "buyType" to buyType))
    }

    /**
     * Sends packageId, iccid and userId, the same body as getOrderBalance and getUsableCoupons.
     */
    suspend fun getPackageInfo(packageId: String, iccid: String, userId: String): ApiResult<PackageInfoBean?> = request {
        HttpRequestManger.apiService.getPackageInfo(json("packageId" to packageId, "iccid" to iccid, "userId" to userId))
    }

    suspend fun getOrderBalance(packageId: String, iccid: String, userId: String): ApiResult<OrderBalanceBean?> = request {
        HttpRequestManger.apiService.getOrderBalance(json("packageId" to packageId, "iccid" to iccid, "userId" to userId))
    }

    suspend fun getUsableCoupons(packageId: String, iccid: String, userId: String): ApiResult<CouponUsableListBean?> = request {
        HttpRequestManger.apiService.getUsableCoupons(json("packageId" to packageId, "iccid" to iccid, "userId" to userId))
    }

    /** Whether the card may pay from its balance together with another pay way. */
    suspend fun getCompositePayConfig(iccid: String): ApiResult<Boolean?> = request {
        HttpRequestManger.apiService.getCompositePayConfig(iccid)
    }

    /** Places the order; payType "3" pays it from the balances at once. */
    suspend fun orderPackage(
        iccid: String, packageId: String, buyType: String, payType: String, couponId: String = "", useRebate: Boolean = false
    ): ApiResult<PayInfoBean?> = request {
        // couponId defaults to empty and is then sent as an empty string, not left out. useRebate
        // goes as a JSON boolean.
        HttpRequestManger.apiService.orderPackage(json("iccid" to iccid, "packageId" to packageId, "buyType" to buyType,
            "payType" to payType, "couponId" to couponId, "useRebate" to useRebate))
    }

    suspend fun payAgain(orderNo: String): ApiResult<PayInfoBean?> = request {
        HttpRequestManger.apiService.payAgain(orderNo)
    }

    suspend fun closeOrder(orderNo: String): ApiResult<Any?> = request {
        HttpRequestManger.apiService.closeOrder(orderNo)
    }

    /**
     * Builds a flat JSON object: Booleans stay JSON booleans, nulls are left out, and everything
     * else goes as its toString. Example: json("a" to 1, "b" to null, "c" to true) gives
     * {"a":"1","c":true}.
     */
    private fun json(vararg params: Pair<String, Any?>): RequestBody {
        val json = JsonObject()
        params.forEach { (k, v) ->
            when (v) {
                is Boolean -> json.addProperty(k, v)
                null -> Unit
                else -> json.addProperty(k, v.toString())
            }
        }
        return json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }
}
