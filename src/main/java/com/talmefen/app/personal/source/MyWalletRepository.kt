/*
 * Wallet and card-balance calls for the personal section: each suspend method hands one apiService
 * call to the inherited request helper and returns its ApiResult, typed to the matching bean. The
 * read methods pass their mobile or iccid straight through as a call argument. recharge and
 * transferBalance instead build a Gson JsonObject, turn it into a string and wrap it in an OkHttp
 * JSON RequestBody. The class keeps no state, so its methods can be called in any order.
 */
package com.talmefen.app.personal.source

import result.ApiResult
import com.google.gson.JsonObject
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.personal.bean.CardBalanceBean
import com.talmefen.app.personal.bean.MoneyListBean
import com.talmefen.app.personal.bean.PreCardMoneyBean
import com.talmefen.app.personal.bean.UserInfoBean
import com.milarix.basemvvm.base.repository.BaseRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class MyWalletRepository : BaseRepository(){

    suspend fun getUserInfo(mobile: String):ApiResult<UserInfoBean>{
        return request { HttpRequestManger.apiService.getUserAccount(mobile) }
    }

    suspend fun getMoneyList():ApiResult<List<MoneyListBean>>{
        return request { HttpRequestManger.apiService.getGeneralBalanceMoneyList() }
    }

    /**
     * Only money and payType come from the caller; the other four keys are fixed. money is written
     * as a JSON number and alipay as a boolean, while userBalanceType and orderPayType go out as
     * strings.
     */
    suspend fun recharge(money:Int,payType:String):ApiResult<PayInfoBean>{
        val jsonParams = JsonObject().apply {
            addProperty("money",money)
            addProperty("payType",payType)
            addProperty("userBalanceType","0")
            addProperty("orderSource","示例平台")
            addProperty("orderPayType","1")
            addProperty("alipay",true)
        }
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), jsonParams.toString())
        return request { HttpRequestManger.apiService.rechargeBalance(requestBody) }
    }

    suspend fun getCardBalanceInfo(iccid:String):ApiResult<CardBalanceBean>{
        return request { HttpRequestManger.apiService.getCardBalanceInfo(iccid) }
    }

    /**
     * The body holds just the two caller values, iccid and phone, and the result content is typed
     * as Any.
     */
    suspend fun transferBalance(iccid:String,phone:String):ApiResult<Any>{
        val jsonParams = JsonObject().apply {
            addProperty("iccid",iccid)
            addProperty("phone",phone)
        }
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), jsonParams.toString())
        return request { HttpRequestManger.apiService.transferAccountBalance(requestBody) }
    }

    suspend fun getPreCardMoney(iccid: String):ApiResult<PreCardMoneyBean>{
        return request { HttpRequestManger.apiService.queryCardBalance(iccid) }
    }
}
