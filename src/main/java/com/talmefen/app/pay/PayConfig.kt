/*
 * Asks PayRepository for the server's payment method configuration and turns it into values the
 * payment screens can show. The two older builders differ only in the config type they request and
 * their log text; each maps codes 1, 2 and 6 to WX, ALI and CLOUD_QUICK_PAY in response order. The
 * V2 builder wraps every entry as a PayWay and marks the default one. Every builder returns an
 * empty list rather than throwing when the request does not succeed.
 */
package com.talmefen.app.pay

import android.util.Log
import com.talmefen.app.pay.bean.PayWay
import result.ApiResult

/**
 * 获取支付方式配置的一些请求行为
 */
object PayConfig {

    /**
     * Created once, when PayConfig is first used, and shared by every call.
     */
    private val repository = PayRepository()

    /**
     * 获取余额支付的方式配置
     */
    suspend fun getBalancePayConfig(): List<PayWayShow> {
        val list = mutableListOf<PayWayShow>()
        // A non-Success result or null data leaves the list empty, so callers cannot tell a failed
        // request from a server that offers no methods.
        val resp = repository.getPayConfig("1")
        if (resp is ApiResult.Success) {
            resp.data?.forEach {
                // Duplicate codes in the response give duplicate entries; for example, codes 1, 1
                // give [WX, WX].
                when (it.code) {
                    "1" -> {
                        list.add(PayWayShow.WX)
                    }
                    "2" -> {
                        list.add(PayWayShow.ALI)
                    }
                    "6" -> {
                        list.add(PayWayShow.CLOUD_QUICK_PAY)
                    }
                    else -> {
                        // Unrecognised codes are logged and dropped.
                        Log.e("PayConfig", "in getBalancePayConfig pay way code = ${it.code}")
                    }
                }
            }
        }
        return list
    }

    /**
     * 获取流量配置的方式配置
     */
    suspend fun getFlowPayConfig(): List<PayWayShow> {
        val list = mutableListOf<PayWayShow>()
        val resp = repository.getPayConfig("2")
        if (resp is ApiResult.Success) {
            resp.data?.forEach {
                when (it.code) {
                    "1" -> {
                        list.add(PayWayShow.WX)
                    }
                    "2" -> {
                        list.add(PayWayShow.ALI)
                    }
                    "6" -> {
                        list.add(PayWayShow.CLOUD_QUICK_PAY)
                    }
                    else -> {
                        Log.e("PayConfig", "in getFlowPayConfig pay way code = ${it.code}")
                    }
                }
            }
        }
        return list
    }

    suspend fun getPayWayListV2(type: String?):List<PayWay>{
        val payWayList = mutableListOf<PayWay>()
        // A null type is sent as an empty string.
        val resp = repository.getPayConfigV2(type.orEmpty())
        if (resp is ApiResult.Success){
            resp.data?.let { payWays ->
                payWays.list?.forEach {
                    val code = it.code
                    val desc = it.desc
                    // For example, default "2" with codes 1 and 2 marks them false and true; if
                    // the default matches no code, nothing is selected, and repeated codes are all
                    // selected.
                    val selected = code == payWays.defaultFlowPayType
                    payWayList.add(
                        PayWay(code, desc, selected)
                    )
                }
            }
        }
        return payWayList
    }
}
