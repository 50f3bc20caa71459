/*
 * Runs a CameraX capture screen that photographs the back of an ID card and passes the saved image
 * to IdCardUploadActivity. On start it checks or requests permissions, then initCamera picks a
 * lens, shows or hides the switch button and calls bindCameraUseCases to attach a 4:3 Preview and
 * ImageCapture to the activity lifecycle. Switching the lens and toggling the flash only change
 * fields and rebind, because both values are read when the use cases are built. Taps reported by
 * cameraPreView go to focusOnPoint, which needs cameraControl from a successful bind. takePhoto
 * writes to MediaStore and opens the upload screen with the saved URI.
 */
package com.talmefen.app.idcard

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.MeteringPoint
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityBackIdCardCaptureBinding
import com.talmefen.app.idcard.viewmodel.BackIdCardVm
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CameraPreView
import com.lormeren.bmy.R
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import topbar.TopBarProvider

class BackIdCardCaptureActivity : MviBaseActivity<BackIdCardVm, ActivityBackIdCardCaptureBinding>() {

    /**
     * Stays null until initCamera runs and is still null if the device has no back or front
     * camera, in which case bindCameraUseCases returns before binding.
     */
    private var lensFacing: Int? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    /**
     * Set after each successful bind; while it is null, focusOnPoint does nothing.
     */
    private var cameraControl: CameraControl? = null

    private var tag = "BackIdCardCaptureActivity"

    //图片格式
    private var imageType: ImageType = ImageType.JPEG

    //图片压缩质量等级
    private var imageCompressQuality: Int = 70

    //"1" 打开，"2" 关闭
    private var flashMode = ImageCapture.FLASH_MODE_OFF

    companion object {
        /**
         * The storage permission is requested only on API 28 and below, the same versions where
         * takePhoto leaves RELATIVE_PATH unset.
         */
        private val REQUIRED_PERMISSIONS =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            else
                arrayOf(Manifest.permission.CAMERA)
    }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // 权限申请完成
            var allGranted = true
            // ANDs every result, so one denial fails the whole request; for example CAMERA=true
            // and WRITE_EXTERNAL_STORAGE=false gives false and shows the toast. An empty result
            // map leaves it true.
            for (entry in it.entries) {
                allGranted = allGranted && entry.value
            }
            if (allGranted) {
                // initCamera suspends while it awaits the camera provider future, so it must run
                // inside a coroutine.
                lifecycleScope.launch { initCamera() }
            } else {
                ToastUtils.show(getString(R.string.app_main_please_permission_denied))
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_back_id_card_capture

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.setClick(ClickHandler())
        readIntentExtras()
        if (hasAllPermissions()) {
            // Posting to viewFinder delays the camera start until the view's queued work runs,
            // after it has been attached.
            mDatabind.viewFinder.post { lifecycleScope.launch { initCamera() } }
        } else {
            permissionLauncher.launch(REQUIRED_PERMISSIONS)
        }
        // Registered whether or not permission is granted; taps before binding finishes are
        // ignored because cameraControl is still null.
        setPreviewListener()
    }

    override fun initData() {

    }

    override fun isImmersive(): Boolean = true

    override fun getTopBar(): TopBarProvider? = null

    private fun hasAllPermissions() = REQUIRED_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(
            baseContext,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Must finish before takePhoto or focusOnPoint can do anything, since those depend on fields
     * that are set only by this path.
     */
    private suspend fun initCamera() {
        cameraProvider = ProcessCameraProvider.getInstance(this).await()
        //当前设备是否支持后置
        //当前设备是否支持前置
        lensFacing = when {
            hasBackCamera() -> {
                CameraSelector.LENS_FACING_BACK
            }
            hasFrontCamera() -> {
                CameraSelector.LENS_FACING_FRONT
            }
            else -> null
        }
        //展示或隐藏切换按钮
        updateSwitchVisibility()
        bindCameraUseCases()
    }

    private fun setPreviewListener() {
        mDatabind.cameraPreView.setOnCameraPreViewListener(object : CameraPreView.OnCameraPreViewListener {
            override fun onPositionSelected(x: Float, y: Float) {
                // False selects viewFinder's own metering point factory, which maps the tap
                // position in view coordinates.
                focusOnPoint(x, y, false)
            }
        })
    }

    /**
     * 更新预览控件的偏移量
     */
    private fun updatePreviewOffset() {
        with(mDatabind.cameraPreView) {
            val location = IntArray(2)
            getLocationOnScreen(location)
            // setHTopAndLeft takes the top (location[1], screen y) before the left (location[0],
            // screen x).
            setHTopAndLeft(location[1], location[0])
        }
    }

    private fun bindCameraUseCases() {
        // Either value missing means no camera is ready, and the method returns silently with
        // nothing bound.
        val localCameraProvider = cameraProvider ?: return
        val lensFacingValue = lensFacing ?: return
        // 用指定的相机（默认后置），配置 Preview 和 ImageCache.
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacingValue).build()
        // Preview
        preview = Preview.Builder().setTargetAspectRatio(AspectRatio.RATIO_4_3).build()
        // ImageCapture
        imageCapture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setJpegQuality(imageCompressQuality)
            .setFlashMode(flashMode)
            .build()
        //管理摄像头会话生命周期，处理重复的使用案例边框，保持与配置无关。
        try {
            // switchCamera and toggleFlash call this again with new use cases, so the earlier ones
            // are unbound before the new set is bound.
            localCameraProvider.unbindAll() //防止重复绑定至视图
            preview?.setSurfaceProvider(mDatabind.viewFinder.surfaceProvider)
            //绑定用例和生命周期
            camera = localCameraProvider.bindToLifecycle(
                this, cameraSelector, preview, imageCapture
            )
            //设置聚焦控制器
            cameraControl = camera?.cameraControl
        } catch (exc: Exception) {
            // Failures are only logged; the user gets no message.
            Log.e(tag, "Use case binding failed", exc)
        }
    }

    @SuppressLint("RestrictedApi")
    fun focusOnPoint(x: Float, y: Float, isDisplayCoordinate: Boolean) {

        cameraControl?.also { control ->
            control.cancelFocusAndMetering()
            // The display-coordinate branch asserts that the view's display and the camera info
            // are non-null, so it needs a bound camera and an attached view.
            val meteringPoint: MeteringPoint = if (isDisplayCoordinate) {
                DisplayOrientedMeteringPointFactory(
                    mDatabind.viewFinder.display!!,
                    camera?.cameraInfo!!,
                    mDatabind.viewFinder.width.toFloat(),
                    mDatabind.viewFinder.height.toFloat()
                ).createPoint(x, y)
            } else {
                mDatabind.viewFinder.meteringPointFactory.createPoint(x, y)
            }

            val meteringAction = FocusMeteringAction.Builder(
                meteringPoint,
                FocusMeteringAction.FLAG_AF
            ).setAutoCancelDuration(3, TimeUnit.SECONDS).build()
            control.startFocusAndMetering(meteringAction)
        }
    }

    private fun readIntentExtras() {
        // With no extras, the defaults stay in place: quality 70 and JPEG.
        val bundle = intent.extras ?: return
        imageCompressQuality = bundle.getInt("imageCompressQuality", 70)
        imageType = ImageType.fromCode(bundle.getInt("imageType", ImageType.INT_JPEG))
    }

    /**
     * 是否存在后置摄像头
     */
    private fun hasBackCamera(): Boolean = if (cameraProvider != null) {
        cameraProvider!!.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
    } else false


    /**
     * 是否存在前置摄像头
     */
    private fun hasFrontCamera(): Boolean = if (cameraProvider != null) {
        cameraProvider!!.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
    } else false

    /**
     * 拍照
     */
    private fun takePhoto() {
        // imageCapture is null until bindCameraUseCases has run once.
        if (imageCapture == null) {
            ToastUtils.show(getString(R.string.app_main_camera_is_not_ready))
            return
        }
        //文件名称
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINA)
            .format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, imageType.getMimeType())
            // RELATIVE_PATH is a MediaStore column only from API 29, so older versions save to the
            // default image location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/bmy")
            }
        }
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(
                contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            ).build()
        // Shown before the capture starts and dismissed in both callbacks, so neither success nor
        // failure leaves it on screen.
        showLoading("正在拍摄，请保持相机不动...")
        // The main executor makes the callbacks run on the UI thread, where they show toasts,
        // dismiss the loading dialog and start activities.
        imageCapture!!.takePicture(
            outputOptions, ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {

                override fun onError(exc: ImageCaptureException) {
                    Log.e(tag, "Photo capture failed: ${exc.message}", exc)
                    ToastUtils.show("拍摄失败，请重试")
                    dismissLoading()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    dismissLoading()
                    // The saved content URI becomes the intent's data. This activity is not
                    // finished, so it stays on the back stack.
                    startActivity(Intent(this@BackIdCardCaptureActivity, IdCardUploadActivity::class.java).apply {
                        data = output.savedUri
                    })
                }
            })
    }

    /**
     * 更新切换按钮显隐
     */
    private fun updateSwitchVisibility() {
        // The button shows only when both lenses exist, so switchCamera can only be reached on
        // such devices.
        if (hasBackCamera() && hasFrontCamera()) {
            mDatabind.switchButton.visibility = View.VISIBLE
        } else {
            mDatabind.switchButton.visibility = View.GONE
        }
    }

    /**
     * 摄像头切换
     */
    private fun switchCamera() {
        // Null or back becomes front, and front becomes back. After initCamera picks the back
        // lens, the first tap gives front and the second gives back.
        lensFacing =
            if (lensFacing == null || lensFacing != CameraSelector.LENS_FACING_FRONT) {
                CameraSelector.LENS_FACING_FRONT
            } else {
                CameraSelector.LENS_FACING_BACK
            }
        bindCameraUseCases()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushed in onCreate and removed in onDestroy, so each instance is added once and removed
        // once.
        ActivityStack.push(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.remove(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The view's screen position is known only after layout, so the offset is read again each
        // time the window gains focus.
        if (hasFocus) {
            updatePreviewOffset()
        }
    }

    /**
     * 切换闪光灯状态
     */
    private fun toggleFlash() {
        if (flashMode == ImageCapture.FLASH_MODE_OFF) {
            flashMode = ImageCapture.FLASH_MODE_ON
            mDatabind.flashButton.setImageResource(R.mipmap.flash_light_on)
        } else {
            flashMode = ImageCapture.FLASH_MODE_OFF
            mDatabind.flashButton.setImageResource(R.mipmap.flash_light_off)
        }
        // Each toggle rebuilds and rebinds every use case, which also restarts the preview.
        bindCameraUseCases()
    }

    /**
     * Passed to the layout through setClick, and the binding's click attributes call these
     * methods.
     */
    inner class ClickHandler {
        /**
         * 点击切换摄像头
         */
        fun onSwitchCamera() = switchCamera()

        /**
         * 闪光灯切换
         */
        fun onToggleFlash() = toggleFlash()

        /**
         * 点击拍摄
         */
        fun onTakePhoto() = takePhoto()

        /**
         * 关闭
         */
        fun onClose() = finish()
    }

}
