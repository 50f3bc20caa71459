/*
 * Runs a CameraX preview plus still capture for photographing an ID card front, then hands the
 * saved image to IdCardUploadActivity. Startup goes from initView to a permission check or
 * request, then to initCamera, which gets the ProcessCameraProvider, picks a lens and calls
 * bindCamera. The provider, lens, flash mode and JPEG quality are held in fields, and each change
 * to lens or flash rebuilds and rebinds both use cases through bindCamera. Taps on the overlay
 * view become autofocus requests through the camera control saved at bind time, and takePhoto
 * writes into MediaStore before opening the upload screen.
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityFrontIdCardCaptureBinding
import com.talmefen.app.idcard.viewmodel.FrontIdCardVm
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CameraPreView
import com.lormeren.bmy.R
import kotlinx.coroutines.launch
import topbar.TopBarProvider
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class FrontIdCardCaptureActivity :
    MviBaseActivity<FrontIdCardVm, ActivityFrontIdCardCaptureBinding>() {

    /**
     * Null until initCamera runs, and stays null when the device has neither a back nor a front
     * camera, in which case bindCamera does nothing.
     */
    private var lensFacing: Int? = null
    private var cameraProvider: ProcessCameraProvider? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cameraControl: CameraControl? = null
    private var tag = "FrontIdCardCaptureActivity"

    private var imageType: ImageType = ImageType.JPEG
    /**
     * Passed to setJpegQuality on each rebuild; readIntentExtras may replace it from the
     * "imageCompressQuality" extra, default 70.
     */
    private var imageCompressQuality: Int = 70

    /**
     * Only OFF and ON are ever set; it is read when ImageCapture is built, so a change needs a
     * rebind to take effect.
     */
    private var flashMode = ImageCapture.FLASH_MODE_OFF


    /**
     * Registered as a field initializer, since the Activity Result API requires registration
     * before the activity is started.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.values.all { it }) {
            lifecycleScope.launch { initCamera() }
        } else {
            ToastUtils.show(getString(R.string.app_main_please_permission_denied))
        }
    }

    override fun getTopBar(): TopBarProvider? = null

    override fun isImmersive(): Boolean = true

    private fun hasPermissions(): Boolean {
        return requiredPermissions.all {
            ContextCompat.checkSelfPermission(baseContext, it) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Builds fresh Preview and ImageCapture use cases from the current lens, quality and flash
     * settings and binds them to this activity's lifecycle. Returns without doing anything while
     * the provider or lens is unknown, which leaves imageCapture null.
     */
    private fun bindCamera() {
        val provider = cameraProvider ?: return
        val targetLensFacing = lensFacing ?: return

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(targetLensFacing)
            .build()

        //选定4比3
        val aspectRatio = AspectRatio.RATIO_4_3
        preview = Preview.Builder()
            .setTargetAspectRatio(aspectRatio)
            .build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setTargetAspectRatio(aspectRatio)
            .setJpegQuality(imageCompressQuality)
            .setFlashMode(flashMode)
            .build()
        // unbindAll releases the previous pair so only the newly built use cases are bound, and
        // the surface provider is attached before binding so frames go to viewFinder. Failures are
        // only logged.
        try {
            // 重新绑定前先解除旧的
            provider.unbindAll()
            preview?.setSurfaceProvider(mDatabind.viewFinder.surfaceProvider)

            val cam = provider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                imageCapture
            )
            // Kept so focusAt can reach the camera info and control without rebinding.
            camera = cam
            cameraControl = cam.cameraControl
        } catch (exc: Exception) {
            Log.e(tag, "Use case binding failed", exc)
        }
    }

    /**
     * 点击预览区域对焦
     * isDisplayCoordinate为true，x y是相对整个屏幕。为false，xy是相对于viewFinder左上角
     */
    @SuppressLint("RestrictedApi")
    private fun focusAt(x: Float, y: Float, isDisplayCoordinate: Boolean) {
        val control = cameraControl ?: return
        // 避免叠加累积
        control.cancelFocusAndMetering()
        // The only caller, setupTapToFocus, passes false, so points come from viewFinder's own
        // factory in view coordinates.
        val focusPoint = if (isDisplayCoordinate) {
            DisplayOrientedMeteringPointFactory(
                mDatabind.viewFinder.display!!,
                camera?.cameraInfo!!,
                mDatabind.viewFinder.width.toFloat(),
                mDatabind.viewFinder.height.toFloat()
            ).createPoint(x, y)
        } else {
            mDatabind.viewFinder.meteringPointFactory.createPoint(x, y)
        }
        // Requests autofocus only, with no exposure or white balance region, and the focus lock is
        // released after 3 seconds.
        val action = FocusMeteringAction.Builder(
            focusPoint, FocusMeteringAction.FLAG_AF
        )
            .setAutoCancelDuration(3, TimeUnit.SECONDS)
            .build()
        control.startFocusAndMetering(action)
    }

    // 获取参数
    private fun readIntentExtras() {
        // With no extras at all, the defaults set in the field initializers stay.
        val extras = intent.extras ?: return
        //检查是否包含参数
        imageCompressQuality = extras.getInt("imageCompressQuality", 70)
        // Must run before the first bindCamera so the capture uses these values; initView ensures
        // this because camera setup is posted or waits for the permission result.
        val imageTypeValue = extras.getInt("imageType", ImageType.INT_JPEG)
        imageType = ImageType.fromCode(imageTypeValue)
    }

    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * The back lens is preferred; the front one is used only when no back camera exists, and null
     * when neither does. The switch button visibility is set here because it needs the provider
     * that was just obtained.
     */
    private suspend fun initCamera() {
        cameraProvider = ProcessCameraProvider
            .getInstance(this)
            .await()
        //检查是否存在后置摄像头，不存在切换为前置摄像头
        lensFacing = if (hasBackCamera()) {
            CameraSelector.LENS_FACING_BACK
        } else if (hasFrontCamera()) {
            CameraSelector.LENS_FACING_FRONT
        } else {
            null
        }
        updateSwitchVisibility()
        bindCamera()
    }

    private fun setupTapToFocus() {
        // Positions reported by cameraPreview are passed with isDisplayCoordinate false, so they
        // are treated as viewFinder-local coordinates.
        mDatabind.cameraPreview.setOnCameraPreViewListener(object : CameraPreView.OnCameraPreViewListener{
            override fun onPositionSelected(x: Float, y: Float) {
                focusAt(x,y,false)
            }

        })
    }

    /**
     * Tells cameraPreview where it sits on screen, top first then left; for example a view at x 0,
     * y 120 calls setHTopAndLeft(120, 0). In initView the layout may not have run yet, so
     * onWindowFocusChanged repeats this once real positions exist.
     */
    private fun updatePreviewOffset() {
        // 获取 cameraPreview 在屏幕中的绝对位置
        val previewLocation = IntArray(2)
        mDatabind.cameraPreview.getLocationOnScreen(previewLocation)
        // previewLocation[0] 是左边距，previewLocation[1] 是上边距
        mDatabind.cameraPreview.setHTopAndLeft(previewLocation[1],previewLocation[0])
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.handle = ClickHandler()

        readIntentExtras()

        // The camera start is posted to viewFinder so it runs after the view is attached and its
        // surface provider can be used.
        if (hasPermissions()) {
            //是否有权限
            mDatabind.viewFinder.post {
                lifecycleScope.launch { initCamera() }
            }
        } else {
            //没有则申请
            permissionLauncher.launch(requiredPermissions)
        }
        updatePreviewOffset()
        setupTapToFocus()
    }

    override fun getLayoutId(): Int = R.layout.activity_front_id_card_capture

    override fun onSetupComplete() {

    }

    //区分相机和存储权限
    companion object {
        /**
         * Up to API 28 a MediaStore image insert without RELATIVE_PATH also needs
         * WRITE_EXTERNAL_STORAGE; from API 29 takePhoto sets RELATIVE_PATH and only CAMERA is
         * requested.
         */
        private val requiredPermissions: Array<String> =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                arrayOf(Manifest.permission.CAMERA)
            }
    }

    private fun toggleLensFacing() {
        // Null or back goes to front, front goes to back; for example, starting from
        // LENS_FACING_BACK the first tap selects the front lens. The switch button is shown only
        // when both lenses exist, so the target lens is present.
        lensFacing = when {
            lensFacing == null || lensFacing != CameraSelector.LENS_FACING_FRONT -> CameraSelector.LENS_FACING_FRONT
            else -> CameraSelector.LENS_FACING_BACK
        }
        bindCamera()
    }

    /**
     * Each tap swaps OFF and ON and the icon to match, then rebinds because flash mode is fixed
     * into the ImageCapture built by bindCamera.
     */
    private fun toggleFlashMode() {
        if (flashMode == ImageCapture.FLASH_MODE_OFF) {
            flashMode = ImageCapture.FLASH_MODE_ON
            mDatabind.flashButton.setImageResource(R.mipmap.flash_light_on)
        } else {
            flashMode = ImageCapture.FLASH_MODE_OFF
            mDatabind.flashButton.setImageResource(R.mipmap.flash_light_off)
        }
        bindCamera()
    }

    //拍照
    private fun takePhoto() {
        // Null when binding never happened, such as with permissions denied or no camera present.
        val imageCapture = imageCapture ?: run {
            ToastUtils.show(getString(R.string.app_main_camera_is_not_ready))
            return
        }

        //名字
        val name = SimpleDateFormat(
            "yyyy-MM-dd-HH-mm-ss-SSS",
            Locale.CHINA
        ).format(System.currentTimeMillis())

        //文件信息
        val contentValues = ContentValues().apply {
            // The display name is the capture time down to milliseconds under a fixed locale, so
            // shots taken within the same second still get distinct names.
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, imageType.getMimeType())
            // The RELATIVE_PATH column exists only from API 29, so on older versions it is left
            // out and the Pictures/bmy folder is not requested.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    "Pictures/bmy"
                )
            }
        }

        // 设置图片路径
        val outputOptions =
            ImageCapture.OutputFileOptions.Builder(
                contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,//路径
                contentValues // 文件名等信息
            ).build()
        // 提示正在拍照
        showLoading("正在拍摄，请保持相机不动...")
        // Callbacks run on the main executor, so they can dismiss the loading dialog, show toasts
        // and start activities directly; the loading shown just before is dismissed on both paths.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e(tag, "Photo capture failed: ${exc.message}", exc)
                    ToastUtils.show("拍摄失败，请重试")
                    dismissLoading()// 关闭加载中
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    val savedUri = output.savedUri
                    dismissLoading()// 关闭加载中

                    //跳转到下一个页面展示图片
                    val intent = Intent(this@FrontIdCardCaptureActivity, IdCardUploadActivity::class.java)
                    // The saved MediaStore URI travels as the intent data, which
                    // IdCardUploadActivity reads back in initView, while this screen stays on the
                    // stack underneath it.
                    intent.data = savedUri
                    startActivity(intent)
                }
            }
        )
    }

    /**
     * Hidden unless both lenses exist, so toggleLensFacing is reachable only when either choice
     * can be bound.
     */
    private fun updateSwitchVisibility() {
        if (hasBackCamera() && hasFrontCamera()) {
            mDatabind.switchButton.visibility = View.VISIBLE
        } else {
            mDatabind.switchButton.visibility = View.GONE
        }
    }

    /**
     * Assigned to the binding's handle in initView, and each method only forwards to a private
     * action of the activity.
     */
    inner class ClickHandler {
        fun onSwitchCamera() {
            toggleLensFacing()
        }

        fun onToggleFlash() {
            toggleFlashMode()
        }

        fun onTakePhoto() {
            takePhoto()
        }

        fun onClose() {
            finish()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in ActivityStack on creation and removed in onDestroy, the same pairing
        // IdCardUploadActivity uses.
        ActivityStack.push(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.remove(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // By the time the window gains focus the layout has run, so the screen position read here
        // is current.
        if (hasFocus) {
            // 窗口获得焦点时更新偏移量
            updatePreviewOffset()
        }
    }
}
