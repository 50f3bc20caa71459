/*
 * Fetches from the API service the payment methods offered for a given type. Both calls go through
 * BaseRepository.request and return an ApiResult. The V2 call yields a PayWaysWithDefault instead
 * of a plain PayWay list.
 */
package com.talmefen.app.pay

import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.pay.bean.PayWay
import com.talmefen.app.pay.bean.PayWaysWithDefault
import com.milarix.basemvvm.base.repository.BaseRepository
import result.ApiResult

class PayRepository : BaseRepository() {

    suspend fun getPayConfig(type: String): ApiResult<List<PayWay>> {
        return request {
            HttpRequestManger.apiService.getPayWays(type)
        }
    }

    suspend fun getPayConfigV2(type: String): ApiResult<PayWaysWithDefault> {
        return request {
            HttpRequestManger.apiService.getPayWaysWithDefault(type)
        }
    }
}
