/*
 * Fetches the ID card camera capture configuration from the backend for a given phone model, type
 * id and operator, returned as an ApiResult.
 */
package com.talmefen.app.repository

import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.idcard.bean.IdCardCaptureConfig
import com.milarix.basemvvm.base.repository.BaseRepository
import result.ApiResult

class CameraConfigRepository : BaseRepository() {

    //获取相机配置参数
    suspend fun querySpecification(phoneModel:String,typeId:Int,operator:Int): ApiResult<IdCardCaptureConfig> {
        return request { HttpRequestManger.apiService.getIdCardImgUploadConfig(phoneModel,typeId,operator) }
    }
}
