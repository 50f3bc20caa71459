/*
 * Backs a video-capture screen. queryVideoConfig fetches the camera specification for the device
 * model and a read number for an iccid at the same time, then publishes one combined UI state
 * through non-sticky LiveData. uploadVideo sends a recorded file as a multipart request and
 * reports the outcome through uploadResult. The two flows share no state.
 */
package com.talmefen.app.home.viewmodel

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talmefen.app.base.MyApplication
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.home.source.TakeVideoRepository
import com.talmefen.app.repository.CameraConfigRepository
import com.talmefen.app.widget.CustomToast
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import com.milarix.basemvvm.ext.request
import result.ApiResult
import error.ErrorInfo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.File

class TakeVideoViewModel : BaseViewModel() {

    /**
     * Gets true after a successful upload and false after a failed one, one value per uploadVideo
     * call.
     */
    val uploadResult = MutableLiveData<Boolean>()
    private val cameraConfigRepository = CameraConfigRepository()
    private val takeVideoRepository = TakeVideoRepository()
    private val mutableVideoConfig = MutableUnStickyLiveData(VideoConfigUiState())
    val videoConfigLiveData: UnStickyLiveData<VideoConfigUiState> = mutableVideoConfig

    /**
     * 并行查询视频拍摄配置和 readNum，两者都返回后更新页面状态
     */
    fun queryVideoConfig(iccid: String) {
        // LOADING is emitted before the coroutine starts, so observers see it while both requests
        // are still running.
        mutableVideoConfig.value = VideoConfigUiState(pageState = PageState.LOADING)
        viewModelScope.launch {
            val configDeferred = async {
                cameraConfigRepository.querySpecification(Build.MODEL, 2, 2)
            }
            // Both async blocks start before either await, so the wait is about as long as the
            // slower request, not the sum of both.
            val readNumDeferred = async {
                takeVideoRepository.queryReadNum(iccid)
            }
            val configResult = configDeferred.await()
            val readNumResult = readNumDeferred.await()

            // A failed specification query does not fail the page: the state still becomes
            // SUCCESS, with config set to null.
            val config = if (configResult is ApiResult.Success) {
                configResult.data
            } else {
                null
            }

            // Only the readNum result decides between SUCCESS and ERROR.
            when (readNumResult) {
                is ApiResult.Success -> {
                    mutableVideoConfig.value = VideoConfigUiState(
                        pageState = PageState.SUCCESS,
                        config = config,
                        readNum = readNumResult.data
                    )
                }
                is ApiResult.Failure -> {
                    mutableVideoConfig.value = VideoConfigUiState(
                        pageState = PageState.ERROR.apply {
                            // The error code comes from the failure, and the message is empty when
                            // the throwable has none.
                            setErrorInfo(
                                ErrorInfo(
                                    code = readNumResult.code,
                                    errorMsg = readNumResult.throwable.message.orEmpty()
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    fun uploadVideo(iccid: String, id: String, file: File) {
        val requestBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The form field is always "video" and the file name is always "file", whatever the file
        // is called on disk.
        val filePart = MultipartBody.Part.createFormData("video", "file", requestBody)
        request({ HttpRequestManger.apiService.doAuthByVideo(iccid, Build.MODEL, id, filePart) },
            {
                // postValue lets the callback deliver the result from any thread.
                uploadResult.postValue(true)
            },
            {
                // The user sees the error message as a toast before false is posted.
                CustomToast(MyApplication.application, it.message.toString()).show()
                uploadResult.postValue(false)
            })
    }

}
