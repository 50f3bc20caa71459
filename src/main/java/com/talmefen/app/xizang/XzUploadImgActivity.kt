/*
 * Guides the user through capturing three identity photos in a fixed order (the face side, the
 * emblem side, then a half-body photo holding the card), compressing each and uploading it through
 * the view model. initData requests the capture settings, and the config observer stores them for
 * every later startCapture call. Capture results go through IdCardFileProcessor, and each
 * processed file goes to the matching view model upload. The upload observers then set the
 * frontUploaded and backUploaded flags that gate the click handlers. A successful final upload
 * routes to an order or promotion screen and finishes, while a failed one offers to retake the
 * half-body photo.
 */
package com.talmefen.app.xizang

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityXzUploadImgBinding
import com.talmefen.app.home.dialog.OpenCardFailDialog
import com.talmefen.app.idcard.FileCallback
import com.talmefen.app.idcard.IdCardCaptureType
import com.talmefen.app.idcard.bean.IdCardCaptureConfig
import com.talmefen.app.idcard.IdCardCaptureLauncher
import com.talmefen.app.idcard.IdCardFileProcessor
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.promotion.ui.SalePromotionOneActivity
import com.talmefen.app.utils.ImageLoader
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.xizang.dialog.XzUploadTipDialog
import com.talmefen.app.xizang.viewmodel.XzUploadImgViewModel
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import navigation.ActivityNavigator
import topbar.TopBarProvider
import java.io.File

class XzUploadImgActivity :
    MviBaseActivity<XzUploadImgViewModel, ActivityXzUploadImgBinding>() {

    private val tag = this::class.java.simpleName
    /**
     * One launcher is reused for all three capture types; each startCapture call registers a fresh
     * result callback on what it returns.
     */
    private val idCardCapturer: IdCardCaptureLauncher = IdCardCaptureLauncher()
    private val tipDialog: XzUploadTipDialog by lazy {
        XzUploadTipDialog(this@XzUploadImgActivity)
    }
    /**
     * Only a SUCCESS from the face-side upload observer sets this to true. LOADING, ERROR and any
     * other state reset it, so a retry that fails locks the later steps again.
     */
    private var frontUploaded = false   //标记人脸像是否上传
    private var backUploaded = false    //标记国徽像是否上传
    private var allUploaded = false     //标记申请办理是否成功
    /**
     * Filled from the "certificate" intent extra, or empty when the extra is absent. Every upload
     * path checks for empty and stops with a toast instead of uploading.
     */
    private var certificateNo = ""
    /**
     * Kept so the upload-success observer can show a thumbnail of the exact file that was sent. It
     * is assigned before the upload call, so it is in place when SUCCESS arrives.
     */
    private var frontImageFile: File? = null
    private var backImageFile: File? = null
    /**
     * Stays null until the capture config request succeeds, and non-success states set it back to
     * null. While it is null, startCapture adds no bundle extras and passes a null size limit.
     */
    private var captureConfig: IdCardCaptureConfig? = null
    /**
     * Only a successful config sets this, so it keeps an earlier id even after captureConfig is
     * cleared. Each upload sends "-1" when no id was ever received.
     */
    private var configId: String? = null
    private val openCardFailDialog: OpenCardFailDialog by lazy {
        OpenCardFailDialog(this@XzUploadImgActivity)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xz_upload_img
    }

    override fun getTopBar(): TopBarProvider? {
        return mDatabind.topBar
    }

    override fun isTopBarEnabled(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        certificateNo = intent.getStringExtra("certificate") ?: ""
        mDatabind.clickProxy = ClickHandler()
    }

    inner class ClickHandler {
        fun showTipDialog() {
            tipDialog.show()
        }

        //点击国徽像
        fun onBackClick() {
            // Enforces the order: the emblem side can only be taken after the face side has
            // uploaded successfully.
            if (!frontUploaded) {
                ToastUtils.show("请上传人面像")
                return
            }
            startCapture(IdCardCaptureType.IMAGE_ID_CARD_BACK)
        }

        //点击人脸像
        fun onFrontClick() {
            startCapture(IdCardCaptureType.IMAGE_ID_CARD_FRONT)
        }

        //点击手持身份证像
        fun onHalfBodyClick() {
            // The half-body photo needs both earlier uploads. For example, if the face side
            // succeeded and the emblem side failed, this stops at the second check.
            if (!frontUploaded) {
                ToastUtils.show("请上传人面像")
                return
            }
            if (!backUploaded) {
                ToastUtils.show("请上传国徽像")
                return
            }
            startCapture(IdCardCaptureType.IMAGE_HALF_BODY)
        }
    }

    /**
     * Launches the capture for one photo type. When a URI comes back, it compresses the image,
     * then dispatches the upload by captureType and leaves the outcome to the observers in
     * observeData.
     */
    private fun startCapture(captureType: IdCardCaptureType) {
        val pickImgBundle = Bundle()
        // The extras are added only when the config supplied each value, so the capture screen
        // gets no quality or format override before the config arrives.
        captureConfig?.quality?.let {
            pickImgBundle.putInt("imageCompressQuality", it)
        }
        captureConfig?.format?.let {
            pickImgBundle.putInt("imageType", it)
        }
        idCardCapturer.startCapture(
            activity = this,
            bundle = pickImgBundle,
            type = captureType
        ).setResultCallback { uri: Uri? ->
            if (uri != null) {
                // The loading indicator starts here. Only the failure branches below dismiss it;
                // on the upload path, the view model's observers take it over.
                showLoading("正在压缩图片并且上传中...")
                IdCardFileProcessor.processUriAsync(
                    maxSizeKb = captureConfig?.storageSize,
                    uri = uri,
                    resolver = contentResolver,
                    callback = object : FileCallback {
                        override fun onFileReady(file: File?) {
                            if (file != null) {
                                val identityNumber = certificateNo
                                // This check runs after compression, so an empty certificate
                                // number spends the processing work and then drops the file.
                                if (TextUtils.isEmpty(identityNumber)) {
                                    ToastUtils.show(getString(R.string.app_main_certificate_empty))
                                    dismissLoading()
                                    return
                                }
                                when (captureType) {
                                    IdCardCaptureType.IMAGE_ID_CARD_FRONT -> {      //身份证人面像
                                        val currentConfigId = configId ?: "-1"
                                        // Stored before uploading so the emblem-side observer can
                                        // load the thumbnail from the same file on SUCCESS.
                                        frontImageFile = file
                                        viewModel.uploadFrontImg(
                                            certificate = identityNumber,
                                            id = currentConfigId,
                                            file = file
                                        )
                                    }

                                    IdCardCaptureType.IMAGE_ID_CARD_BACK -> {       //身份证国徽像
                                        val currentConfigId = configId ?: "-1"
                                        backImageFile = file
                                        viewModel.uploadBackImg(
                                            certificate = identityNumber,
                                            id = currentConfigId,
                                            file = file
                                        )
                                    }

                                    IdCardCaptureType.IMAGE_HALF_BODY -> {          //身份证半身像
                                        val currentConfigId = configId ?: "-1"
                                        viewModel.uploadHoldingIdCardImg(
                                            certificate = identityNumber,
                                            id = currentConfigId,
                                            file = file
                                        )
                                    }

                                    else -> {
                                        dismissLoading()
                                    }
                                }
                            } else {
                                ToastUtils.show("图片转换失败")
                                dismissLoading()
                            }
                        }
                    })
            } else {
                // No loading indicator was shown on this path, so there is nothing to dismiss.
                ToastUtils.show(resources.getString(R.string.app_main_img_path_null))
            }
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.apply {
            //获取身份证拍照配置
            cameraConfigUiState.observe(this@XzUploadImgActivity) {
                when (it.pageState) {
                    PageState.LOADING -> {}
                    PageState.SUCCESS -> {
                        captureConfig = it.config
                        configId = it.config?.id
                    }

                    else -> {
                        captureConfig = null
                    }
                }
            }
            //人面像
            frontImgUiState.observe(this@XzUploadImgActivity) {
                when (it.pageState) {
                    PageState.LOADING -> {
                        showLoading()
                    }

                    PageState.SUCCESS -> {
                        val file = it.file
                        if (file != null) {
                            val identityNumber = certificateNo
                            if (TextUtils.isEmpty(identityNumber)) {
                                dismissLoading()
                                ToastUtils.show(getString(R.string.app_main_certificate_empty))
                                // This leaves only the observer lambda; the other observers stay
                                // registered.
                                return@observe
                            }
                            frontImageFile = file
                            viewModel.uploadFrontImg(identityNumber, "-1", file)
                        } else {
                            dismissLoading()
                        }
                    }

                    else -> {
                        dismissLoading()
                    }
                }
            }
            //人面像上传
            uploadFrontUiState.observe(this@XzUploadImgActivity) {
                // These upload states are plain PageState values, not wrappers, so the error
                // message is read directly from it.
                when (it) {
                    PageState.LOADING -> {
                        frontUploaded = false
                        showLoading("正在上传人面像...")
                    }

                    PageState.SUCCESS -> {
                        frontUploaded = true
                        dismissLoading()
                        ToastUtils.show("人面像上传成功")
                        frontImageFile?.let { file ->
                            with(mDatabind) {
                                // The thumbnail is loaded only if the captured file still exists
                                // on disk; a missing file skips the preview without undoing the
                                // success state.
                                if (file.exists()) {
                                    ImageLoader.loadImage(this@XzUploadImgActivity, file, xzOrderUploadFirstImg)
                                }
                            }
                        }
                    }

                    PageState.ERROR -> {
                        frontUploaded = false
                        dismissLoading()
                        ToastUtils.show(it.errorInfo.errorMsg)
                    }

                    else -> {
                        frontUploaded = false
                        dismissLoading()
                    }
                }
            }
            //国徽像上传
            uploadBackUiState.observe(this@XzUploadImgActivity) {
                when (it) {
                    PageState.LOADING -> {
                        backUploaded = false
                        showLoading("正在上传国徽像...")
                    }

                    PageState.SUCCESS -> {
                        backUploaded = true
                        dismissLoading()
                        ToastUtils.show("国徽像上传成功")
                        backImageFile?.let { file ->
                            with(mDatabind) {
                                if (file.exists()) {
                                    ImageLoader.loadImage(this@XzUploadImgActivity, file, xzOrderUploadSecondImg)
                                }
                            }
                        }
                    }

                    PageState.ERROR -> {
                        backUploaded = false
                        dismissLoading()
                        ToastUtils.show(it.errorInfo.errorMsg)
                    }

                    else -> {
                        backUploaded = false
                        dismissLoading()
                    }
                }
            }
            //免冠照上传并且开卡
            xzUploadAllUiState.observe(this@XzUploadImgActivity) {
                when (it.pageState) {
                    PageState.LOADING -> {
                        allUploaded = false
                        showLoading("正在上传免冠照并且进行办理...")
                    }

                    PageState.SUCCESS -> {
                        allUploaded = true
                        dismissLoading()
                        ToastUtils.show("办理成功")
                        // Navigation is started before finish, so the next screen opens as this
                        // one closes. See navigateToActivity for how each place value is routed.
                        navigateToActivity(it.info.activityPopupImagesPlace,it.info.cardActivityId)
                        finish()
                    }

                    PageState.ERROR -> {
                        allUploaded = false
                        dismissLoading()
                        // The retry action goes straight to the half-body capture. This works
                        // because frontUploaded and backUploaded stay true from the earlier
                        // successes; the click-handler gate is bypassed.
                        openCardFailDialog
                            .setContent(
                                msg = it.pageState.errorInfo.errorMsg,
                                right = "重新上传"
                            ) {
                                startCapture(IdCardCaptureType.IMAGE_HALF_BODY)
                            }
                        with(openCardFailDialog) {
                            show()
                        }
                    }

                    // EMPTY counts as a completed application: it shows the same success toast and
                    // finishes, but opens no follow-up screen.
                    PageState.EMPTY -> {
                        allUploaded = true
                        dismissLoading()
                        ToastUtils.show("办理成功")
                        finish()
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * A null popupImagesPlace opens the plain order-package screen. "1" opens the promotion screen with
     * activityId. "2" and "3" open the order-package screen with activityId and source "act". Any
     * other value opens nothing, while the caller still finishes.
     */
    private fun navigateToActivity(popupImagesPlace: String?,activityId: String?) {
        if (popupImagesPlace == null){
            ActivityNavigator.start(
                this,
                OrderPackageNewActivity::class.java
            )
            return
        }
        when(popupImagesPlace){
            "1"->{
                val bundle = Bundle().apply {
                    // activityId may be null; it is put into the bundle as it stands.
                    putString("activityId", activityId)
                }
                ActivityNavigator.start(this, bundle, SalePromotionOneActivity::class.java)
            }
            "2", "3"->{
                val bundle = Bundle().apply {
                    putString("activityId", activityId)
                    putString("source", "act")
                }
                ActivityNavigator.start(this, bundle, OrderPackageNewActivity::class.java)

            }
        }
    }

    override fun initData() {
        super.initData()
        // Both requests start together without waiting on each other. The user can therefore tap a
        // capture before the config arrives, in which case the capture uses defaults.
        viewModel.queryCameraConfig()
        viewModel.searchIdCard(this, AppData.instance.iccid)
    }
}
