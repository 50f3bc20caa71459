/*
 * Runs a CameraX capture screen that previews the camera at 4:3 and saves one photo to MediaStore,
 * then opens IdCardUploadActivity with the saved image's uri. Once camera permission is granted,
 * initCamera fetches the camera provider, picks a lens and calls bindCamera. bindCamera reads the
 * shared fields lensFacing, flashMode and imageQuality, so switching lens or flash only takes
 * effect by calling it again. bindCamera does nothing until initCamera has set cameraProvider and
 * a lens. Tap-to-focus needs cameraControl, and takePhoto needs imageCapture; both exist only
 * after a successful bind.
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
import com.talmefen.app.databinding.ActivityBareheadedCaptureBinding
import com.talmefen.app.idcard.viewmodel.BareheadedCaptureVm
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CameraPreView
import com.lormeren.bmy.R
import kotlinx.coroutines.launch
import topbar.TopBarProvider
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class BareheadedCaptureActivity : MviBaseActivity<BareheadedCaptureVm, ActivityBareheadedCaptureBinding>() {
    // 相机镜头方向
    private var lensFacing: Int? = null
    // 相机进程提供者
    private var cameraProvider: ProcessCameraProvider? = null
    // 为了方便使用viewFinder实例，尽量将创建和绑定到生命周期放在相同的生命周期中。
    // 将相机拍照的preview、imageCapture、camera声明为全局变量，创建和绑定到生命周期放在同一个生命周期中
    private var preview: Preview? = null
     var imageCapture: ImageCapture? = null
    private var camera: Camera? = null
    private var cameraControl: CameraControl? = null
    private var tag : String = "FrontIdCardCaptureActivity"
    private var imageType : ImageType = ImageType.JPEG
    /**
     * The JPEG quality used when ImageCapture is built; readIntentExtras can replace this default
     * of 70 before the first bind.
     */
    private var imageQuality = 70
    private var flashMode = ImageCapture.FLASH_MODE_OFF

    private val permissionLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onPermissionResult(result) }

    private fun onPermissionResult(result: Map<String, Boolean>) {
        // all on an empty map returns true, so an empty result map counts as granted.
        val granted = result.all { it.value }
        if (granted) {
            lifecycleScope.launch { initCamera() }
        } else {
            ToastUtils.show(getString(R.string.app_main_please_permission_denied))
        }
    }


    override fun useViewBinding(): Boolean = true
    override fun getLayoutId(): Int = R.layout.activity_bareheaded_capture

    override fun getTopBar(): TopBarProvider? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.push(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.remove(this)
    }

    private fun hasPermissions(): Boolean {
        // Returns true only when every permission in the API-dependent list is already granted.
        return requiredPermissions?.all {
            ContextCompat.checkSelfPermission(
                baseContext,
                it
            ) == PackageManager.PERMISSION_GRANTED
        } == true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.clickHandler = ClickHandler()
        readIntentExtras()
        if (hasPermissions()) {
            // The camera start is queued on viewFinder's message queue, so it runs after this
            // initView call has finished rather than inside it.
            mDatabind.viewFinder.post {
                lifecycleScope.launch {
                    initCamera()
                }
            }
        } else {
            permissionLauncher.launch(requiredPermissions)
        }
        // The on-screen position read here may not be final yet; onWindowFocusChanged sends it
        // again once the window has focus.
        updatePreviewOffset()
        setupPreviewListener()
    }

    override fun observeData() {
    }

    /**
     * Rebuilds both use cases on every call, so the current flashMode and imageQuality take effect
     * each time the camera is rebound.
     */
    private fun bindCamera() {
        val provider = cameraProvider ?: return
        val selector = lensFacing?.let { CameraSelector.Builder().requireLensFacing(it).build() } ?: return
        preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .build()

        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY)
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .setJpegQuality(imageQuality)
            .setFlashMode(flashMode)
            .build()

        try {
            // Unbinding first means only one Preview/ImageCapture pair is ever bound to this
            // activity's lifecycle.
            provider.unbindAll()
            preview?.setSurfaceProvider(mDatabind.viewFinder.surfaceProvider)
            camera = provider.bindToLifecycle(this, selector, preview!!, imageCapture!!)
            cameraControl = camera?.cameraControl
        } catch (exc: Exception) {
            // If binding fails, the error is only logged; camera and cameraControl keep whatever
            // values they had before.
            Log.e(tag, "Use case binding failed", exc)
        }
    }

    private suspend fun initCamera() {
        cameraProvider = ProcessCameraProvider.getInstance(this).await()
        // The back camera is preferred. The front camera is used only when there is no back
        // camera.
        lensFacing = when { hasBackCamera() -> CameraSelector.LENS_FACING_BACK
            hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
            else -> null }
        updateSwitchVisibility()
        bindCamera()
    }

    inner class ClickHandler {
        fun switchCamera() = this@BareheadedCaptureActivity.switchCamera()
        fun toggleFlash() = this@BareheadedCaptureActivity.toggleFlash()
        fun takePhoto() = this@BareheadedCaptureActivity.takePhoto()
        fun closePage() = this@BareheadedCaptureActivity.finish()
    }

    /**
     * 点击预览区域时在该位置对焦
     */
    private fun setupPreviewListener() {
        mDatabind.cameraPreView.setOnCameraPreViewListener(object :
            CameraPreView.OnCameraPreViewListener {
            override fun onPositionSelected(x: Float, y: Float) {
                focusAt(x, y, false)
            }
        })
    }

    private fun switchCamera() {
        // A null or back lens switches to front, and front switches to back. The switch button is
        // visible only when both cameras exist.
        lensFacing = if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            CameraSelector.LENS_FACING_BACK
        } else {
            CameraSelector.LENS_FACING_FRONT
        }
        bindCamera()
    }

    private fun hasBackCamera() = cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) == true
    private fun hasFrontCamera() = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true

    /**
     * Hides the switch button unless both a back and a front camera exist.
     */
    private fun updateSwitchVisibility() {
        mDatabind.switchButton.visibility =
            if (hasBackCamera() && hasFrontCamera()) View.VISIBLE else View.GONE
    }

    /**
     * 将预览控件在屏幕中的位置传给预览控件
     */
    private fun updatePreviewOffset() {
        val preView = mDatabind.cameraPreView
        val location = intArrayOf(0, 0)
        preView.getLocationOnScreen(location)
        // setHTopAndLeft takes top first, so location[1] (y) comes before location[0] (x).
        preView.setHTopAndLeft(location[1], location[0])
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            updatePreviewOffset()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun focusAt(x: Float, y: Float, isDisplayOrientedPoint: Boolean) {
        // Taps before the first successful bind are ignored because cameraControl is still null.
        val control = cameraControl ?: return
        // Cancels any focus action still running, so a new tap replaces it instead of competing
        // with it.
        control.cancelFocusAndMetering()
        val meteringPoint = if (isDisplayOrientedPoint) {
            DisplayOrientedMeteringPointFactory(
                mDatabind.viewFinder.display!!,
                camera?.cameraInfo!!,
                mDatabind.viewFinder.width.toFloat(),
                mDatabind.viewFinder.height.toFloat()
            ).createPoint(x, y)
        } else {
            // The preview listener always passes false, so tap coordinates are mapped through
            // viewFinder's own factory.
            mDatabind.viewFinder.meteringPointFactory.createPoint(x, y)
        }
        val action = FocusMeteringAction.Builder(meteringPoint, FocusMeteringAction.FLAG_AF)
            .setAutoCancelDuration(3, TimeUnit.SECONDS)
            .build()
        control.startFocusAndMetering(action)
    }

    private fun toggleFlash() {
        // Flips only between OFF and ON. The new mode reaches the camera only through the
        // ImageCapture rebuilt by bindCamera.
        flashMode = if(flashMode == ImageCapture.FLASH_MODE_OFF) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        mDatabind.flashButton.setImageResource(if (flashMode == ImageCapture.FLASH_MODE_ON) R.mipmap.flash_light_on else R.mipmap.flash_light_off)
        bindCamera()
    }

    private fun takePhoto() {
        // The local copy keeps this call on the ImageCapture that was current when the shutter was
        // pressed, even if a rebind replaces the field later.
        val imageCapture = imageCapture
        if (imageCapture == null) {
            ToastUtils.show(getString(R.string.app_main_camera_is_not_ready))
            return
        }
        // The name runs from year to milliseconds, so two shots taken in the same second still get
        // different display names.
        val name = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINA)
            .format(System.currentTimeMillis())
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, imageType.getMimeType())
            // RELATIVE_PATH is set only above API 28. Older versions save to the default location
            // and rely on the storage permission requested in the companion list.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/bmy")
            }
        }

        // Create output options object which contains the MediaStore target + metadata
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(contentResolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            .build()

        // 设置图片保存到文件时的回调
        showLoading("正在拍摄，请保持相机不动...")
        // The callbacks run on the main executor, so the toast, dismissLoading and startActivity
        // calls all happen on the UI thread.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e(tag, "Photo capture failed: ${exc.message}", exc)
                    ToastUtils.show("拍摄失败，请重试")
                    // The loading indicator is dismissed after a failure too, so the user can try
                    // again.
                    dismissLoading()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    dismissLoading()
                    val intent = Intent(this@BareheadedCaptureActivity, IdCardUploadActivity::class.java)
                    // The upload screen receives the MediaStore uri of the saved image as the
                    // intent data, not a file path.
                    intent.data = output.savedUri
                    startActivity(intent)
                }
            }
        )
    }

    private fun readIntentExtras() {
        intent.extras?.let {
            // If the extras are present but these keys are missing, quality falls back to 70 and
            // the type falls back to the JPEG code.
            imageQuality = it.getInt("imageCompressQuality", 70)
            val imageTypeCode = it.getInt("imageType", ImageType.INT_JPEG)
            this.imageType = ImageType.fromCode(imageTypeCode)
        }
    }

    companion object {
        /**
         * Up to API 28, saving through MediaStore needs WRITE_EXTERNAL_STORAGE as well as CAMERA.
         * From API 29 on, only CAMERA is requested.
         */
        private val requiredPermissions = if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            arrayOf(Manifest.permission.CAMERA)
        }
    }
}
