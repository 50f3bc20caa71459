/*
 * Drives an ID card capture-and-upload screen. It loads the camera configuration for this device
 * model, fetches and downloads an existing front image for an iccid, and uploads front, back and
 * holding images through the repositories. Each public method first publishes LOADING on its own
 * LiveData. It then launches a coroutine in viewModelScope and maps the ApiResult into SUCCESS,
 * EMPTY or ERROR on that same stream, so each observer follows one kind of request. No call order
 * is enforced between the methods; the three uploads all send Build.MODEL as the phone model
 * alongside the caller's certificate and specification id.
 */
package com.talmefen.app.xizang.viewmodel

import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.talmefen.app.home.viewmodel.CameraConfigUiState
import com.talmefen.app.repository.CameraConfigRepository
import com.talmefen.app.repository.IdCardRepository
import com.talmefen.app.xizang.source.XzCardRepository
import com.milarix.basemvvm.base.uistate.PageState
import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData
import com.milarix.basemvvm.callback.livedata.unsticky.UnStickyLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import result.ApiResult
import error.ErrorInfo

import java.io.File

class XzUploadImgViewModel : ViewModel() {
    private val mTag = "XzUploadImgViewModel"
    private val xzCardRepository = XzCardRepository()
    private val repository = CameraConfigRepository()
    private val idCardRepository = IdCardRepository()
    /**
     * Every request method replaces the whole state object rather than mutating it, so observers
     * always get a fresh value per step.
     */
    private val _cameraConfigUiState = MutableUnStickyLiveData(CameraConfigUiState())
    val cameraConfigUiState: UnStickyLiveData<CameraConfigUiState> = _cameraConfigUiState
    /**
     * Front and back upload streams start as SUCCESS and are separate, so a front and a back
     * upload can be in flight at once without overwriting each other's status.
     */
    private val _uploadFrontUiState = MutableUnStickyLiveData(PageState.SUCCESS)
    val uploadFrontUiState: UnStickyLiveData<PageState> = _uploadFrontUiState
    private val _uploadBackUiState = MutableUnStickyLiveData(PageState.SUCCESS)
    val uploadBackUiState: UnStickyLiveData<PageState> = _uploadBackUiState
    /**
     * Written only by uploadHoldingIdCardImg, which is the one upload whose response data is kept
     * and exposed as info.
     */
    private val _xzUploadAllUiState = MutableUnStickyLiveData(XzUploadAllUiState())
    val xzUploadAllUiState: UnStickyLiveData<XzUploadAllUiState> = _xzUploadAllUiState

    // 查识别图
    private val _frontImgUiState = MutableUnStickyLiveData(FrontImgUiState())
    val frontImgUiState: UnStickyLiveData<FrontImgUiState> = _frontImgUiState

    // 查询拍摄配置
    fun queryCameraConfig() {
        _cameraConfigUiState.value = CameraConfigUiState(pageState = PageState.LOADING)
        viewModelScope.launch {
            // The device model is sent so the server can return a configuration matched to this
            // phone.
            when (val result = repository.querySpecification(Build.MODEL, 1, 1)) {
                is ApiResult.Success -> {
                    val data = result.data
                    // A successful call with no body is reported as EMPTY rather than SUCCESS, so
                    // the UI can tell "no config for this model" from a loaded one.
                    if (data == null) {
                        _cameraConfigUiState.value = CameraConfigUiState(pageState = PageState.EMPTY)
                    } else {
                        _cameraConfigUiState.value =
                            CameraConfigUiState(pageState = PageState.SUCCESS, config = data)
                    }
                }

                is ApiResult.Failure -> {
                    _cameraConfigUiState.value = CameraConfigUiState(pageState = PageState.ERROR)
                }
            }
        }
    }

    // 查识别图
    fun searchIdCard(context: FragmentActivity, iccid: String) {
        _frontImgUiState.value = FrontImgUiState(pageState = PageState.LOADING)
        viewModelScope.launch {
            when (val result = idCardRepository.getIdCardFrontImg(iccid)) {
                is ApiResult.Success -> {
                    val data = result.data
                    // An empty or null URL means no stored front image; the state still ends as
                    // SUCCESS, just without a downloaded file.
                    if (TextUtils.isEmpty(data)) {
                        _frontImgUiState.value = FrontImgUiState(
                            pageState = PageState.SUCCESS,
                        )
                    } else {
                        // Glide's submit().get() blocks until the download finishes, so it runs on
                        // the IO dispatcher instead of the main thread.
                        withContext(Dispatchers.IO) {
                            val file = try {
                                // The activity is passed in only to give Glide a lifecycle-bound
                                // request manager for this download.
                                Glide.with(context).asFile().load(data).submit().get()
                            } catch (e: Exception) {
                                Log.e(mTag, "download image fail in searchIdCard")
                                // A failed download is swallowed: the state below still becomes
                                // SUCCESS with a null file, so observers must check the file
                                // rather than rely on pageState.
                                null
                            }
                            // Switches back to the main dispatcher so this assignment runs on the
                            // same thread as every other state update in this class.
                            withContext(Dispatchers.Main) {
                                _frontImgUiState.value = FrontImgUiState(
                                    pageState = PageState.SUCCESS,
                                    file = file
                                )
                            }
                        }
                    }
                }

                is ApiResult.Failure -> {
                    // Remote failures carry the result code and the throwable's message, falling
                    // back to an empty string when the message is null.
                    _frontImgUiState.value = FrontImgUiState(
                        pageState = PageState.ERROR.apply {
                            setErrorInfo(
                                ErrorInfo(
                                    result.code,
                                    result.throwable.message ?: ""
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    // 上传反面
    fun uploadBackImg(certificate: String, id: String, file: File) {
        // Set before launching so the UI can show progress immediately, even if the request fails
        // at once.
        _uploadBackUiState.value = PageState.LOADING
        viewModelScope.launch {
            when (val result = xzCardRepository.uploadBackImg(
                certificate = certificate,
                phoneModel = Build.MODEL,
                specificationId = id,
                img = file
            )) {
                is ApiResult.Success -> {
                    // The back upload's response body is ignored; only success or failure is
                    // reported.
                    _uploadBackUiState.value = PageState.SUCCESS
                }

                is ApiResult.Failure -> {
                    _uploadBackUiState.value =
                        PageState.ERROR.apply {
                            setErrorInfo(
                                ErrorInfo(
                                    result.code,
                                    result.throwable.message ?: ""
                                )
                            )
                        }
                }
            }
        }
    }

    // 上传正面
    fun uploadFrontImg(certificate: String, id: String, file: File) {
        // Mirrors uploadBackImg step for step, but reports through the front stream.
        _uploadFrontUiState.value = PageState.LOADING
        viewModelScope.launch {
            when (val result = xzCardRepository.uploadFrontImg(
                certificate = certificate,
                phoneModel = Build.MODEL,
                specificationId = id,
                img = file
            )) {
                is ApiResult.Success -> {
                    _uploadFrontUiState.value = PageState.SUCCESS
                }

                is ApiResult.Failure -> {
                    _uploadFrontUiState.value =
                        PageState.ERROR.apply {
                            setErrorInfo(
                                ErrorInfo(
                                    result.code,
                                    result.throwable.message ?: ""
                                )
                            )
                        }
                }
            }
        }
    }

    // 上传手持身份证图
    fun uploadHoldingIdCardImg(certificate: String, id: String, file: File) {
        // Unlike the front and back uploads, this one reports through an XzUploadAllUiState so the
        // returned data can travel with the state.
        _xzUploadAllUiState.value = XzUploadAllUiState(pageState = PageState.LOADING)
        viewModelScope.launch {
            when (val result = xzCardRepository.uploadHoldingIdImg(
                certificate = certificate,
                phoneModel = Build.MODEL,
                specificationId = id,
                img = file
            )) {
                is ApiResult.Success -> {
                    val data = result.data
                    // A null body on success is reported as EMPTY, the same rule queryCameraConfig
                    // applies.
                    if (data == null) {
                        _xzUploadAllUiState.value = XzUploadAllUiState(pageState = PageState.EMPTY)
                    } else {
                        _xzUploadAllUiState.value = XzUploadAllUiState(pageState = PageState.SUCCESS, info = data)
                    }
                }

                is ApiResult.Failure -> {
                    // Failure is reported the same way as the other requests: ERROR carrying the
                    // result code and the message, or an empty string when none.
                    _xzUploadAllUiState.value = XzUploadAllUiState(
                        pageState = PageState.ERROR.apply {
                            setErrorInfo(
                                ErrorInfo(
                                    result.code,
                                    result.throwable.message ?: ""
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
