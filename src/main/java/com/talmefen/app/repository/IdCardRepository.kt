/*
 * Requests the ID card data stored for an iccid from the backend and returns it as a String inside
 * an ApiResult.
 */
package com.talmefen.app.repository

import com.talmefen.app.data.repository.request.HttpRequestManger
import com.milarix.basemvvm.base.repository.BaseRepository
import result.ApiResult

class IdCardRepository: BaseRepository() {

    //获取身份证正面图片
    suspend fun getIdCardFrontImg(iccid:String ): ApiResult<String> = request {
        HttpRequestManger.apiService.getIdCardInfo(iccid)
    }
}
