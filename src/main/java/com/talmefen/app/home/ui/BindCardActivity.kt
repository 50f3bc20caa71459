/*
 * Lets the user type or scan a card number and bind it to the current user. A scan tap checks the
 * Android version, asks for camera permission through cameraPermissionLauncher, and on grant opens
 * CaptureActivity through scanLauncher. onScanResult copies a decoded number into cardNoEt. submit
 * passes that text and AppData's userId to the ViewModel's bindCard, and observeData turns the
 * uiState it publishes into a loading indicator, toasts, or on success two EventBus posts and
 * finish(). Both launchers are field initializers because the Activity Result API needs them
 * registered before the activity starts.
 */
package com.talmefen.app.home.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityBindCardBinding
import com.talmefen.app.home.viewmodel.BindCardViewModel
import com.talmefen.app.main.MainActivity
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import com.vyiot.libzxing.activity.CaptureActivity
import com.milarix.basemvvm.base.uistate.PageState
import eventbus.EventBus
import topbar.TopBarProvider

class BindCardActivity :
    MviBaseActivity<BindCardViewModel, ActivityBindCardBinding>() {


    override fun getLayoutId(): Int = R.layout.activity_bind_card

    /**
     * Its callback hands each result to onScanResult, including cancelled ones, which that method
     * filters out.
     */
    private val scanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScanResult(result)
        }

    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onCameraPermissionResult(granted)
        }

    /**
     * A refusal only shows a toast; the permission is asked for again on the next scan tap.
     */
    private fun onCameraPermissionResult(granted: Boolean) {
        if (granted) {
            val cameraIntent = Intent(this, CaptureActivity::class.java)
            scanLauncher.launch(cameraIntent)
        } else {
            ToastUtils.show("没有相机权限，请去系统设置里设置打开相机权限")
        }
    }

    /**
     * A cancelled scan, or a result without an Intent or extras, returns silently. result_type 1
     * means result_string holds the decoded text, which fills the field so the user can check it
     * before submitting. Type 2 and any other value show failure toasts.
     */
    private fun onScanResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data ?: return
            val bundle = data.extras ?: return
            when (bundle.getInt("result_type")) {
                1 -> {
                    val cardNo = bundle.getString("result_string")
                    mDatabind.cardNoEt.setText(cardNo)
                }
                2 -> ToastUtils.show("解析失败")
                else -> ToastUtils.show("解析失败，未知错误")
            }
        }
    }


    /**
     * Set as the binding's callback in initView, so the layout's click bindings call these methods
     * on this activity.
     */
    inner class ClickHandler {
        fun submit() {
            val cardNo = mDatabind.cardNoEt.text.toString()
            // Only an empty field is rejected; whitespace-only or padded text is sent as typed.
            if (cardNo.isEmpty()) {
                ToastUtils.show("请输入卡号")
                return
            }
            viewModel.bindCard(cardNo, AppData.instance.userId)
        }

        fun onScanClick() {
            requestCameraPermission()
        }
    }

    fun requestCameraPermission() {
        // Scanning works only above API 23 (M); on 23 or lower the user is told to type the number
        // and no permission is requested.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            ToastUtils.show("该手机版本暂不支持扫码，请您手动输入设备卡号")
            return
        }

        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.callback = ClickHandler()
    }

    override fun observeData() {
        super.observeData()
        viewModel.uiState.observe(this) { state ->
            when (state.pageState)  {
                PageState.LOADING -> {
                    showLoading()
                }
                PageState.SUCCESS -> {
                    dismissLoading()
                    // Comparing with true makes a null bindSuccess a failure, so failDes is shown.
                    if (state.bindSuccess == true) {
                        // Posts TAB_HOME on the "index" key and "add" on the "home" key before
                        // finishing; the listeners for those keys are outside this activity.
                        EventBus.get().with<Int>("index").setValue(MainActivity.TAB_HOME)
                        EventBus.get().with<String>("home").setValue("add")
                        ToastUtils.show("绑定成功")
                        finish()
                    } else {
                        ToastUtils.show(state.failDes)
                    }
                }
                PageState.EMPTY -> {
                    dismissLoading()
                }
                PageState.ERROR -> {
                    dismissLoading()
                    ToastUtils.show(state.pageState.errorInfo.errorMsg)
                }
                else -> {}
            }
        }
    }
}
