/*
 * Runs the video step of real-name verification: initData asks TakeVideoViewModel for the capture
 * config, and the videoConfigLiveData observer stores it in captureConfig and shows the read
 * number. A retake click launches video capture with the configured quality and passes the
 * returned Uri to IdCardFileProcessor, and VideoRecordCallback calls back into uploadVideo.
 * uploadVideo sends the file to the view model and draws a thumbnail; the uploadResult observer
 * then hides loading and enables or disables submit. Before the config arrives, quality is
 * omitted, the size limit is passed as null and the id becomes "-1".
 */
package com.talmefen.app.home.ui

import android.os.Bundle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.databinding.FragmentTakeVideoBinding
import com.talmefen.app.home.dialog.AuthSuccessDialog
import com.talmefen.app.home.viewmodel.TakeVideoViewModel
import com.talmefen.app.idcard.IdCardCaptureLauncher
import com.talmefen.app.idcard.IdCardCaptureType
import com.talmefen.app.idcard.IdCardFileProcessor
import com.talmefen.app.idcard.bean.IdCardCaptureConfig
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.RoundedCornersTransformation
import com.talmefen.app.utils.ToastUtils
import com.milarix.basemvvm.base.uistate.PageState
import java.io.File
import com.lormeren.bmy.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * 拍摄视频界面
 */
class TakeVideoFragment: MviBaseFragment<TakeVideoViewModel, FragmentTakeVideoBinding>() {

    private var captureConfig: IdCardCaptureConfig? = null
    val TAG = "TakeVideoFragment"
    private val recorder = IdCardCaptureLauncher()
    /**
     * Created on first use, so one dialog instance serves both a successful upload and the
     * handler's showSuccessDialog.
     */
    private val authSuccessDialog: AuthSuccessDialog by lazy {
        AuthSuccessDialog(
            mActivity
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_take_video
    }

    override fun isRecordable(): Boolean {
        return true
    }

    override fun initData() {
        super.initData()
        viewModel.queryVideoConfig(AppData.instance.iccid)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(TakeVideoActionHandler())
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.videoConfigLiveData.observe(
            viewLifecycleOwner
        ) { bean ->
            when (bean.pageState) {
                PageState.LOADING -> {
                    showLoading("正在查询配置信息...")
                }

                PageState.SUCCESS -> {
                    hideLoading()
                    // Later capture and upload read this config; it stays null until a SUCCESS
                    // state arrives.
                    captureConfig = bean.config
                    val readNum = bean.readNum
                    readNum?.let {
                        mDatabind.tvReadNum.text = it
                    }
                }

                PageState.ERROR -> {
                    hideLoading()
                    ToastUtils.show(bean.pageState.errorInfo.errorMsg)
                }

                else -> hideLoading()
            }
        }

        // hideLoading here ends the loading shown by VideoRecordCallback.onStart; a failed upload
        // leaves submit disabled and greyed.
        viewModel.uploadResult.observe(
            viewLifecycleOwner
        ) { isSuccess ->
            hideLoading()
            if (isSuccess) {
                authSuccessDialog.show()
                mDatabind.tvUploadStatus.text = "上传成功"
                mDatabind.btnSubmit.setBackgroundColor(FlowFormatter.getColor(R.color.app_color))
                mDatabind.btnSubmit.isEnabled = true
            } else {
                mDatabind.btnSubmit.setBackgroundColor(FlowFormatter.getColor(R.color.app_color_trans))
                mDatabind.btnSubmit.isEnabled = false
            }
        }
    }

    companion object {
        fun newInstance(): TakeVideoFragment {
            return TakeVideoFragment()
        }
    }

    // 点击回调
    inner class TakeVideoActionHandler {
        /**
         * 显示Dialog
         */
        fun showSuccessDialog() {
            authSuccessDialog.show()
        }

        fun onRetakeClick(){
            recordVideo()
        }
    }

    private fun recordVideo() {
        // 1. 创建呼叫参数
        val params = Bundle()

        // The quality key is set only when the config provides a value, converted with toInt().
        captureConfig?.videoQuality?.let {
            //视频质量
            params.putInt("videoQuality", it.toInt())
        }

        //2. 发起识别
        recorder.startCapture(
            mActivity,
            params,
            IdCardCaptureType.VIDEO
        ).setResultCallback {
            // A null result means no video Uri came back, so only a toast is shown and nothing is
            // uploaded.
            if (it == null) {
                ToastUtils.show(resources.getString(R.string.app_main_video_path_null))
            } else {
                //3. 文件处理
                IdCardFileProcessor.processUriWithListenerAsync(
                    captureConfig?.storageSize,
                    uri= it,
                    resolver = mActivity.contentResolver,
                    listener = VideoRecordCallback(this)
                )
            }
        }
    }

    fun uploadVideo(file: File) {
        val id = captureConfig?.id ?: "-1"
        viewModel.uploadVideo(AppData.instance.iccid, id, file)

        // 使用Glide加载视频缩略图
        if (!ActivityCompatHelper.assertValidRequest(mActivity)) {
            return
        }

        // CenterCrop runs before the 10f rounded corners, so the corners are cut on the cropped
        // image that fills ivCover.
        Glide.with(mActivity)
            .load(file)
            .apply(
                RequestOptions
                    .bitmapTransform(MultiTransformation(CenterCrop(), RoundedCornersTransformation(context, 10f)))
            )
            .into(mDatabind.ivCover)
    }
}
