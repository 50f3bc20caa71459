/*
 * Records video with CameraX into MediaStore's external video collection, passes the saved URI to
 * UriCallbackHolder, then closes. Startup reads a quality code from the intent. It then either
 * sets up the camera directly or requests permissions first; both paths end in initCamera, which
 * picks a lens and binds preview plus video capture. The record button alternates between starting
 * and stopping a Recording, and recorder events drive recordState, the timer label and the button
 * icon. Switching lenses rebinds every use case and is refused while recording. The activity
 * registers itself in ActivityStack on create and leaves it on destroy.
 */
package com.talmefen.app.idcard

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.MediaStoreOutputOptions
import androidx.camera.video.PendingRecording
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.concurrent.futures.await
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.util.Consumer
import androidx.lifecycle.lifecycleScope
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityVideoRecordBinding
import com.talmefen.app.idcard.viewmodel.VideoRecordVm
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import kotlinx.coroutines.launch
import topbar.TopBarProvider
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class VideoRecordActivity :
    MviBaseActivity<VideoRecordVm, ActivityVideoRecordBinding>() {

    companion object {
        private val TAG = VideoRecordActivity::class.java.simpleName
        /**
         * On API 28 and lower, storage write permission is requested as well; newer versions ask
         * only for camera and microphone.
         */
        private val REQUIRED_PERMISSIONS = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
            )
        }
    }

    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Stays null if the device has neither a back nor a front camera, in which case
     * bindCameraUseCases binds nothing.
     */
    private var lensFacing: Int? = null
    /**
     * Replaced on each bind; toggleRecording does nothing while this is null.
     */
    private var videoCapture: VideoCapture<Recorder>? = null
    /**
     * Its presence makes the next record tap stop the recording instead of starting one.
     */
    private var recording: Recording? = null

    /**
     * Null until the first recorder event; switchCamera refuses only while it equals RECORDING.
     */
    private var recordState: RecordState? = null

    // 默认视频质量为 HD
    private var videoQuality: Quality = Quality.HD

    // 权限申请（使用 Activity Result API）
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionResult(permissions)
    }

    override fun getLayoutId(): Int = R.layout.activity_video_record

    override fun getTopBar(): TopBarProvider? = null

    override fun isTopBarEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the removal in onDestroy, so ActivityStack.finishAll can close this screen.
        ActivityStack.push(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // 绑定 ViewActions
        mDatabind.setClickHandler(ViewActions())

        // 读取 Intent 视频质量参数
        readIntentQuality()

        // 权限 & 初始化
        if (hasPermissions()) {
            // Posting defers camera setup to a later message on the view finder's queue instead of
            // running it mid-initView.
            mDatabind.viewFinder.post {
                lifecycleScope.launch {
                    initCamera()
                }
            }
        } else {
            // Without every permission, setup waits for onPermissionResult.
            permissionLauncher.launch(REQUIRED_PERMISSIONS)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.remove(this) // 从堆栈中移除自己
    }

    /** ===================== 权限相关 ===================== */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        // all on an empty map is true, so an empty result still proceeds to initCamera.
        val allGranted = permissions.values.all { it }
        if (allGranted) {
            lifecycleScope.launch { initCamera() }
        } else {
            ToastUtils.show(getString(R.string.app_main_please_permission_denied))
        }
    }

    private fun hasPermissions(): Boolean {
        return REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(
                baseContext,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** ===================== 相机相关 ===================== */
    private suspend fun initCamera() {
        // await suspends until the provider is ready, so the lens checks below can use it.
        cameraProvider = ProcessCameraProvider.getInstance(this).await()
        // The back lens is preferred over the front one.
        lensFacing = when {
            hasBackCamera() -> CameraSelector.LENS_FACING_BACK
            hasFrontCamera() -> CameraSelector.LENS_FACING_FRONT
            else -> null
        }
        updateSwitchVisibility()
        bindCameraUseCases()
    }

    private fun updateSwitchVisibility() {
        // The switch button is shown only when both lenses exist; with a single lens it is hidden.
        val canSwitch = hasBackCamera() && hasFrontCamera()
        mDatabind.switchCameraButton.visibility = if (canSwitch) View.VISIBLE else View.GONE
    }

    private fun bindCameraUseCases() {
        // If either value is missing, nothing is bound and no videoCapture is created.
        val cameraProvider = cameraProvider ?: return
        val lensFacing: Int = lensFacing ?: return

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        val preview = Preview.Builder()
            .setTargetAspectRatio(AspectRatio.RATIO_4_3)
            .build().apply {
                setSurfaceProvider(mDatabind.viewFinder.surfaceProvider)
            }

        // If videoQuality is unsupported, the fallback strategy picks another supported quality
        // instead of failing.
        val videoCaptureUseCase = VideoCapture.withOutput(
            Recorder.Builder()
                .setQualitySelector(
                    QualitySelector.fromOrderedList(
                        listOf(videoQuality),
                        FallbackStrategy.lowerQualityOrHigherThan(Quality.HIGHEST)
                    )
                )
                .build()
        )

        // Stored before binding; toggleRecording prepares recordings from this instance.
        videoCapture = videoCaptureUseCase

        try {
            // Clearing the previous bindings first lets a lens switch bind fresh preview and
            // capture use cases to the new camera.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                videoCaptureUseCase
            )
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
            // On failure, the record controls return to the idle icon, timer and state.
            resetRecordUi()
        }
    }

    private val recordEventListener = Consumer<VideoRecordEvent> { event ->
        handleRecordEvent(event)
    }

    @SuppressLint("RestrictedApi")
    private fun handleRecordEvent(event: VideoRecordEvent) {
        // Every event refreshes the elapsed-time label. toSeconds truncates, so 2,500,000,000 ns
        // shows as 2秒.
        val stats = event.recordingStats
        val duration = TimeUnit.NANOSECONDS.toSeconds(stats.recordedDurationNanos)
        mDatabind.videoRecordTime.text = "${duration}秒"

        when (event) {
            is VideoRecordEvent.Start -> setRecordState(RecordState.RECORDING)
            is VideoRecordEvent.Finalize -> {
                setRecordState(RecordState.FINALIZED)
                // A failed recording is released so the next tap starts a new one, and the screen
                // stays open.
                if (event.hasError()) {
                    recording?.close()
                    recording = null
                } else {
                    // On success, the saved URI goes to the registered listener and the screen
                    // closes.
                    UriCallbackHolder.notifyResult(event.outputResults.outputUri)
                    finish()
                }
            }
        }
    }

    /** ===================== 点击事件类 ===================== */
    inner class ViewActions {
        /**
         * The layout uses this object as its click handler; each method forwards to the activity.
         */
        fun back() = finish()
        fun record() = toggleRecording()
        fun switchCamera() = this@VideoRecordActivity.switchCamera()
    }

    private fun hasBackCamera(): Boolean =
        cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false

    private fun hasFrontCamera(): Boolean =
        cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false

    // 读取 Intent 的视频质量参数
    private fun readIntentQuality() {
        // Without extras, the HD default from the field stays; a missing key also reads as 2,
        // which is HD.
        val extras: Bundle = intent.extras ?: return
        val code = extras.getInt("videoQuality", 2) // 默认 HD
        videoQuality = qualityFromCode(code)
    }

    /**
     * Codes 1 to 4 map to SD, HD, FHD and UHD; any other code, e.g. 0 or 5, gives HD.
     */
    private fun qualityFromCode(code: Int): Quality = when (code) {
        1 -> Quality.SD
        2 -> Quality.HD
        3 -> Quality.FHD
        4 -> Quality.UHD
        else -> Quality.HD
    }

    /** ===================== 录制相关 ===================== */
    @SuppressLint("MissingPermission")
    private fun toggleRecording() {
        // Before a camera is bound, a tap does nothing.
        val videoCapture = videoCapture ?: return
        // A tap while a recording exists stops it; the Finalize event that follows handles the
        // result.
        recording?.let {
            it.stop()
            recording = null
            return
        }

        // The millisecond timestamp keeps names from successive recordings distinct.
        val name =
            "bmy-recording-${SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINA).format(System.currentTimeMillis())}.mp4"
        val contentValues = ContentValues().apply { put(MediaStore.MediaColumns.DISPLAY_NAME, name) }
        val mediaStoreOutputOptions =
            MediaStoreOutputOptions.Builder(contentResolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                .setContentValues(contentValues)
                .build()

        val pendingRecording: PendingRecording =
            videoCapture.output.prepareRecording(this, mediaStoreOutputOptions)
        // Audio is added only if the microphone permission is held at this moment.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PermissionChecker.PERMISSION_GRANTED) {
            pendingRecording.withAudioEnabled()
        }
        // Events arrive on the main thread, so handleRecordEvent can update views directly.
        recording = pendingRecording.start(ContextCompat.getMainExecutor(this), recordEventListener)
    }

    /** ===================== 切换相机 ===================== */
    private fun switchCamera() {
        // Switching rebinds the use cases, so it is refused while a recording is active.
        if (recordState == RecordState.RECORDING) {
            ToastUtils.show("正在录制，不能切换摄像头")
            return
        }
        // Front changes to back; any other value, including null, changes to front.
        lensFacing = when (lensFacing) {
            CameraSelector.LENS_FACING_FRONT -> CameraSelector.LENS_FACING_BACK
            else -> CameraSelector.LENS_FACING_FRONT
        }
        bindCameraUseCases()
    }

    /** ===================== 录制状态切换 ===================== */
    private fun setRecordState(state: RecordState) {
        // IDLE and FINALIZED look the same: the timer resets to zero and the record icon is shown.
        recordState = state
        when (state) {
            RecordState.IDLE -> {
                mDatabind.videoRecordTime.text = "00:00:00"
                mDatabind.recordButton.setImageResource(R.mipmap.record)
            }
            RecordState.RECORDING -> {
                mDatabind.recordButton.setImageResource(R.mipmap.recording)
            }
            RecordState.FINALIZED -> {
                mDatabind.videoRecordTime.text = "00:00:00"
                mDatabind.recordButton.setImageResource(R.mipmap.record)
            }
        }
    }

    private fun resetRecordUi() {
        mDatabind.recordButton.setImageResource(R.mipmap.record)
        mDatabind.videoRecordTime.text = "00:00:00"
        // This leaves the same icon, label and state as setRecordState(IDLE).
        recordState = RecordState.IDLE
    }
}
