/*
 * Drives an ID-card capture screen. It uploads the front and back photos as multipart parts, loads
 * a camera configuration for this phone model and fetches any stored front image for an iccid. The
 * camera-config and front-image lookups run in viewModelScope. Each sets LOADING first and then
 * one final PageState, published through unsticky LiveData. Uploads go through the base request
 * helper instead, and they report through per-side Boolean flags posted with postValue.
 */
package com.talmefen.app.home.viewmodel

import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide

import error.ErrorInfo
import result.ApiResult

import com.talmefen.app.base.MyApplication
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.repository.CameraConfigRepository
import com.talmefen.app.repository.IdCardRepository
import com.talmefen.app.widget.CustomToast
import com.talmefen.app.xizang.viewmodel.FrontImgUiState
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.base.viewmodel.BaseViewModel
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData
import com.milarix.basemvvm.ext.request

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File

class UploadIdCardViewModel : BaseViewModel() {

    private val tag = "UploadIdCardViewModel"

    private val cameraConfigRepository = CameraConfigRepository()
    private val idCardRepository = IdCardRepository()

    /**
     * Only this class writes the mutable holder; the public getter exposes it as read-only
     * UnStickyLiveData.
     */
    private val mutableCameraConfigUiState =
        MutableUnStickyLiveData(CameraConfigUiState())
    val cameraConfigUiState: UnStickyLiveData<CameraConfigUiState>
        get() = mutableCameraConfigUiState

    /**
     * These flags are updated only with postValue, so the upload callbacks may set them from a
     * background thread.
     */
    var frontPhotoLoading = MutableLiveData<Boolean>()
    var backPhotoLoading = MutableLiveData<Boolean>()

    private val mutableFrontImgUiState =
        MutableUnStickyLiveData(FrontImgUiState())
    val frontImgUiState: UnStickyLiveData<FrontImgUiState>
        get() = mutableFrontImgUiState

    /**
     * 上传身份证反面照片
     *
     * @param iccid  iccid
     * @param file 图片文件
     **/
    fun uploadBackPhoto(
        iccid: String,
        id: String?,
        file: File
    ) {
        // 构建 RequestBody
        val requestBody =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // 构建 MultipartBody.Part
        val backPhotoPart =
            MultipartBody.Part.createFormData("backPhoto", file.name, requestBody)
        // The helper gets three lambdas. The first calls the upload endpoint with iccid,
        // Build.MODEL, the optional id and a part named backPhoto. The second posts true to
        // backPhotoLoading. The third posts false and shows the received errorMsg in a toast.
        request(
            {

                HttpRequestManger.apiService
                    .uploadBackPhoto(iccid, Build.MODEL, id, backPhotoPart)
            },
            {
                backPhotoLoading.postValue(true)
            },
            {
                backPhotoLoading.postValue(false)
                CustomToast(MyApplication.context, "${it.errorMsg}").show()
            }
        )
    }

    /**
     * 上传身份证正面照片
     *
     * @param iccid  iccid
     * @param file 图片文件
     **/
    fun uploadFrontPhoto(
        iccid: String,
        id: String?,
        file: File
    ) {
        // 构建 RequestBody
        val requestBody =
            RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // 构建 MultipartBody.Part
        val frontPhotoPart =
            MultipartBody.Part.createFormData("frontPhoto", file.name, requestBody)
        // Same flow as uploadBackPhoto, except the part is named frontPhoto and the flag is
        // frontPhotoLoading.
        request(
            {

                HttpRequestManger.apiService
                    .uploadFrontPhoto(iccid, Build.MODEL, id, frontPhotoPart)
            },
            {
                frontPhotoLoading.postValue(true)
            },
            {
                frontPhotoLoading.postValue(false)
                CustomToast(MyApplication.context, "${it.errorMsg}").show()
            }
        )
    }

    /**
     * 查询身份证拍照相机ui配置
     *
     */
    fun queryCameraConfig() {
        // This is set synchronously through value, before the coroutine starts, so observers see
        // LOADING at once; it must therefore be called on the main thread.
        mutableCameraConfigUiState.value = CameraConfigUiState(PageState.LOADING)
        viewModelScope.launch {
            when (
                val result =
                    cameraConfigRepository.querySpecification(phoneModel = Build.MODEL, typeId = 1, operator = 2)
            ) {
                is ApiResult.Success -> {
                    val data = result.data
                    // A successful call with null data becomes EMPTY, so SUCCESS always carries
                    // configuration data.
                    if (data == null) {
                        mutableCameraConfigUiState.value = CameraConfigUiState(PageState.EMPTY)
                    } else {
                        mutableCameraConfigUiState.value =
                            CameraConfigUiState(PageState.SUCCESS, data)
                    }
                }

                is ApiResult.Failure -> {
                    // Failure details are dropped here; observers receive only the ERROR state.
                    mutableCameraConfigUiState.value = CameraConfigUiState(PageState.ERROR)
                }
            }
        }
    }


    /**
     * The fragment is passed to Glide as the owner of the image download.
     */
    fun searchIdCard(fragment: Fragment, iccid: String) {
        mutableFrontImgUiState.value = FrontImgUiState(PageState.LOADING)
        viewModelScope.launch {
            when (
                val result =
                    idCardRepository.getIdCardFrontImg(iccid = iccid)
            ) {
                is ApiResult.Success -> {
                    val url = result.data
                    // A null or empty URL still counts as SUCCESS, with no file, meaning no front
                    // image is stored.
                    if (TextUtils.isEmpty(url)) {
                        mutableFrontImgUiState.value = FrontImgUiState(PageState.SUCCESS)
                    } else {
                        // Glide's submit().get() blocks until the file is ready, so the download
                        // runs on the IO dispatcher.
                        withContext(Dispatchers.IO) {
                            var imgFile: File? = null
                            // If the download fails, the exception is only logged, imgFile stays
                            // null and the state still becomes SUCCESS without a file.
                            try {
                                imgFile = Glide.with(fragment).asFile().load(url).submit().get()
                            } catch (e: Exception) {
                                Log.e(tag, "download image fail in searchIdCard")
                            }
                            // LiveData.value may only be assigned on the main thread, so the
                            // result is delivered after switching back to Main.
                            withContext(Dispatchers.Main) {
                                mutableFrontImgUiState.value =
                                    FrontImgUiState(PageState.SUCCESS, imgFile)
                            }
                        }
                    }
                }

                is ApiResult.Failure -> {
                    // The failure code and the throwable message are attached to the ERROR state
                    // before it is emitted; a null message becomes an empty string.
                    val state = PageState.ERROR
                    state.errorInfo = ErrorInfo(
                        result.code,
                        errorMsg = result.throwable.message ?: ""
                    )
                    mutableFrontImgUiState.value = FrontImgUiState(state)
                }
            }
        }
    }


}
