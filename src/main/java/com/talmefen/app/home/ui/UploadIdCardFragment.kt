/*
 * Lets the user photograph the front and back of an ID card, compresses each picture and uploads
 * it through UploadIdCardViewModel, then shows a success or failure mark per side. initData starts
 * an ID card lookup and a camera config request; the config observer fills captureConfig and
 * cardId, which the ProxyClick handlers later read when they launch capture, compress the returned
 * Uri and call the upload methods. Upload outcomes come back through frontPhotoLoading and
 * backPhotoLoading, whose observers close the loading dialog and draw the result. submit only
 * fires the real-name event once both of those values are true.
 */
package com.talmefen.app.home.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.databinding.FragmentUploadIdcardBinding
import com.talmefen.app.home.viewmodel.UploadIdCardViewModel
import com.talmefen.app.idcard.FileCallback
import com.talmefen.app.idcard.IdCardCaptureLauncher
import com.talmefen.app.idcard.IdCardCaptureType
import com.talmefen.app.idcard.IdCardFileProcessor
import com.talmefen.app.idcard.bean.IdCardCaptureConfig
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.RoundedCornersTransformation
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import java.io.File
import eventbus.EventBus
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * @className UploadIdCardFragment
 */
class UploadIdCardFragment : MviBaseFragment<UploadIdCardViewModel, FragmentUploadIdcardBinding>() {

    private val TAG = "UploadIdCardFragment"

    /**
     * Written only by the camera config observer. It is cleared on any state other than LOADING or
     * SUCCESS, and then the capture Bundle gets no quality or format keys and processUriAsync
     * receives a null storage size.
     */
    private var captureConfig: IdCardCaptureConfig? = null
    /**
     * Comes from the config id on success and is not cleared on failure, so it keeps its last
     * value. It stays null if a photo is picked before any config arrives.
     */
    private var cardId: String? = null

    /**
     * One launcher serves both sides; the capture type passed to startCapture tells front from
     * back.
     */
    private val captureLauncher = IdCardCaptureLauncher()

    companion object {
        fun newInstance(): UploadIdCardFragment {
            return UploadIdCardFragment()
        }
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.run {
            // LOADING is ignored, so the previous config stays usable while a new request is in
            // flight.
            cameraConfigUiState.observe(viewLifecycleOwner) { state ->
                when (state.pageState) {
                    PageState.LOADING -> Unit
                    PageState.SUCCESS -> {
                        captureConfig = state.config
                        cardId = state.config?.id
                    }
                    else -> {
                        captureConfig = null
                    }
                }
            }
            // When this state succeeds with a file, the image is shown as the front preview and
            // uploaded. The loading dialog opened on LOADING is then closed by the
            // frontPhotoLoading observer; with no file, or on any other state, it is closed here.
            frontImgUiState.observe(viewLifecycleOwner) { frontImgState ->
                when (frontImgState.pageState) {
                    PageState.LOADING -> {
                        showLoading()
                    }

                    PageState.SUCCESS -> {
                        frontImgState.file?.let { file ->
                            Glide.with(mActivity).load(file)
                                .apply(
                                    RequestOptions.bitmapTransform(
                                        MultiTransformation(
                                            CenterCrop(), RoundedCornersTransformation(context, 10f)
                                        )
                                    )
                                )
                                .into(mDatabind.frontImage)
                            // Unlike the click path, this upload passes a null card id instead of
                            // cardId.
                            viewModel.uploadFrontPhoto(
                                AppData.instance.iccid, null, file
                            )
                        } ?: kotlin.run {
                            hideLoading()
                        }
                    }

                    else -> {
                        hideLoading()
                    }
                }
            }
            // Carries the front upload result, true meaning success, and submit reads the same
            // value. Both branches hide the dialog opened before the upload and make the result
            // icon visible; only the failure branch shows frontFailHint.
            frontPhotoLoading.observe(viewLifecycleOwner) {
                hideLoading()
                if (it) {
                    mDatabind.frontResultIcon.visibility = View.VISIBLE
                    mDatabind.frontResultIcon.setImageResource(R.mipmap.icon_upload_success)
                    mDatabind.frontResultText.setText("上传成功")
                    mDatabind.frontResultText.setTextColor(Color.parseColor("#3CD868"))
                } else {
                    mDatabind.frontResultIcon.setImageResource(R.mipmap.icon_upload_fail)
                    mDatabind.frontResultIcon.visibility = View.VISIBLE
                    mDatabind.frontResultText.setText("上传失败")
                    mDatabind.frontFailHint.visibility = View.VISIBLE
                    mDatabind.frontResultText.setTextColor(Color.parseColor("#FF0000"))
                }
            }
            // Mirrors the front observer for the back side, using the back icon, text and fail
            // hint views.
            backPhotoLoading.observe(viewLifecycleOwner) {
                hideLoading()
                if (it) {
                    mDatabind.backResultIcon.setImageResource(R.mipmap.icon_upload_success)
                    mDatabind.backResultIcon.visibility = View.VISIBLE
                    mDatabind.backResultText.setText("上传成功")
                    mDatabind.backResultText.setTextColor(Color.parseColor("#3CD868"))
                } else {
                    mDatabind.backResultIcon.setImageResource(R.mipmap.icon_upload_fail)
                    mDatabind.backResultIcon.visibility = View.VISIBLE
                    mDatabind.backResultText.setText("上传失败")
                    mDatabind.backFailHint.visibility = View.VISIBLE
                    mDatabind.backResultText.setTextColor(Color.parseColor("#FF0000"))
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The layout's click bindings call into this ProxyClick instance, so its methods are the
        // entry points for capture and submit.
        mDatabind.setClick(ProxyClick())
    }

    override fun getLayoutId(): Int = R.layout.fragment_upload_idcard

    override fun initData() {
        super.initData()
        // Both requests are started together without waiting on each other, so the config may
        // still be missing when the user taps a capture button.
        viewModel.searchIdCard(this, AppData.instance.iccid)
        viewModel.queryCameraConfig()
    }

    override fun isImmersive(): Boolean {
        return true
    }

    inner class ProxyClick {

        //正面
        fun selectFrontImage() {
            // Keys read by the capture screen. Each is set only when the config has that value,
            // converted with toInt; otherwise the key is absent.
            val params = Bundle()
            captureConfig?.let {
                it.quality?.let { v -> params.putInt("imageCompressQuality", v.toInt()) }
                it.format?.let { v -> params.putInt("imageType", v.toInt()) }
            }
            // startCapture returns the object on which the result handler is registered. A null
            // Uri means no image came back, and only a toast is shown.
            captureLauncher.startCapture(
                mActivity, params, IdCardCaptureType.IMAGE_ID_CARD_FRONT
            ).setResultCallback { uri ->
                if (uri == null) {
                    ToastUtils.show(
                        resources.getString(
                            R.string.app_main_img_path_null
                        )
                    )
                } else {
                    Glide.with(mActivity).load(uri).apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(), RoundedCornersTransformation(context, 10f)
                            )
                        )
                    ).into(mDatabind.frontImage)
                    // Opened before the async compression. It is closed either in onFileReady when
                    // conversion yields no file, or by the frontPhotoLoading observer after the
                    // upload finishes.
                    showLoading("压缩图片并上传中...")
                    // The size limit comes from the config and is null if none has arrived. The
                    // finished File is delivered through the FileCallback below.
                    IdCardFileProcessor.processUriAsync(
                        captureConfig?.storageSize,
                        uri,
                        mActivity.contentResolver,
                        object : FileCallback {
                            override fun onFileReady(file: File?) {
                                if (file == null) {
                                    ToastUtils.show("图片转换失败")
                                    hideLoading()
                                } else {
                                    // Sends the compressed file with the current cardId; the
                                    // outcome arrives through frontPhotoLoading.
                                    viewModel.uploadFrontPhoto(
                                        AppData.instance.iccid, cardId, file
                                    )
                                }
                            }
                        })
                }
            }
        }

        //反面
        fun selectBackImage() {
            // Same key rules as the front handler, taken from the same captureConfig.
            val params = Bundle()
            captureConfig?.let {
                it.quality?.let { v -> params.putInt("imageCompressQuality", v.toInt()) }
                it.format?.let { v -> params.putInt("imageType", v.toInt()) }
            }
            captureLauncher.startCapture(
                mActivity, params, IdCardCaptureType.IMAGE_ID_CARD_BACK
            ).setResultCallback { uri ->
                if (uri == null) {
                    ToastUtils.show(resources.getString(R.string.app_main_img_path_null))
                } else {
                    Glide.with(mActivity).load(uri).apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(CenterCrop(), RoundedCornersTransformation(context, 10f))
                        )
                    ).into(mDatabind.backImage)
                    showLoading("压缩图片并上传中...")
                    // Same compress-then-upload path as the front, but the result arrives through
                    // backPhotoLoading.
                    IdCardFileProcessor.processUriAsync(
                        captureConfig?.storageSize,
                        uri,
                        mActivity.contentResolver,
                        object : FileCallback {
                            override fun onFileReady(file: File?) {
                                if (file == null) {
                                    ToastUtils.show("图片转换失败")
                                    hideLoading()
                                } else {
                                    viewModel.uploadBackPhoto(
                                        AppData.instance.iccid, cardId, file
                                    )
                                }
                            }
                        })
                }
            }
        }

        fun submit() {
            // canClick filters repeated taps, so a double tap posts the event at most once.
            if (FlowFormatter.canClick()) {
                // Both values must be exactly true. A side never uploaded (null) or a failed one
                // (false) shows the prompt to upload photos instead.
                if (viewModel.frontPhotoLoading.value == true && viewModel.backPhotoLoading.value == true) {
                    // Posts "2" on the "real_name_auth" channel for any listener of that key.
                    EventBus.get().with<String>("real_name_auth").setValue("2")
                } else {
                    CustomToast(mActivity, "请上传照片").show()
                }
            }

        }

    }

}
