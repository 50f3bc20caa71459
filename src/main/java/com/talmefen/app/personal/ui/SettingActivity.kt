/*
 * Runs the settings screen: taps arrive through a SettingActions instance bound to the layout, and
 * they open dialogs, start web or about pages, or ask SettingViewModel for work. Results come back
 * through the view model's LiveData observed in observeData. Logout and account cancellation both
 * end in logout(), which clears AppData and the iccid preference, starts LoginActivity and
 * finishes this activity and MainActivity. A version check goes from getVersion to versionLiveData
 * to checkVersionUpdate, which shows either an upgrade dialog or a toast.
 */
package com.talmefen.app.personal.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.network.upgrade.VersionUpgrade
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivitySettingBinding
import com.talmefen.app.login.ui.LoginActivity
import com.talmefen.app.main.MainActivity
import com.talmefen.app.personal.bean.VersionBean
import com.talmefen.app.personal.dialog.CancellationDialog
import com.talmefen.app.personal.dialog.TitleDialog
import com.talmefen.app.personal.viewmodel.SettingViewModel
import com.talmefen.app.utils.AppVersionUtils
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.SpHelper
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.webview.WebActivity
import com.talmefen.app.widget.CustomToast
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import navigation.ActivityNavigator
import stack.ActivityStack
import topbar.TopBarProvider

class SettingActivity :
    MviBaseActivity<SettingViewModel, ActivitySettingBinding>() {
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 退出登录对话框
     */
    val logoutDialog by lazy {
        // The dialogs are lazy, but initView sets a listener on all four, so every one of them is
        // built there.
        TitleDialog(this, "是否退出登录", "确认退出", "取消")
    }

    /**
     * 注销对话框
     */
    private val cancellationDialog by lazy {
        TitleDialog(this, "请确认是否注销账户", "取消", "确认注销")
    }

    /**
     * 确认注销对话框
     */
    val confirmCancellationDialog by lazy {
        // This is the first step of cancellation: any choice here closes it and opens
        // cancellationDialog.
        CancellationDialog(this)
    }

    /**
     * 清除缓存
     */
    private val clearCacheDialog by lazy {
        TitleDialog(this, "确认清除缓存？", "确认", "取消")
    }

    /**
     * 标题栏
     */
    override fun getTopBar(): TopBarProvider? {
        return mDatabind.topBar
    }
    //处理按钮点击事件
    inner class SettingActions {
        //查看协议
        fun openUserAgreement() {
            // WebActivity receives the page address under the "url" key.
            val bundle = Bundle()
            bundle.putString("url", "https://app.example/agreement.html")
            ActivityNavigator.start(
                this@SettingActivity,
                bundle,
                WebActivity::class.java
            )
        }
        //查看注销信息
        fun showCancellationDialog() {
            // This only shows the info dialog; the network request is sent later from
            // cancellationDialog's listener.
            confirmCancellationDialog.show()
        }
        //查看关于
        fun openAbout() {
            ActivityNavigator.start(this@SettingActivity, AboutActivity::class.java)
        }
        //弹出退出窗口
        fun showLogoutDialog() {
            logoutDialog.show()
        }
        //查看隐私
        fun openPrivacyPolicy() {
            val bundle = Bundle()
            bundle.putString("url", "https://app.example/privacy.html")
            ActivityNavigator.start(
                this@SettingActivity,
                bundle,
                WebActivity::class.java
            )
        }
        //清除缓存
        fun showClearCacheDialog() {
            clearCacheDialog.show()
        }
        //检查版本更新
        fun checkVersion() {
            // The answer arrives on versionLiveData, and observeData passes it to
            // checkVersionUpdate.
            viewModel.getVersion()
        }
    }
    /**
     * 退出登录
     */
    private fun logout() {
        // The session data and the iccid preference are emptied before the login page starts.
        AppData.instance.clear()
        SpHelper.put("iccid", "")
        ActivityNavigator.start(this, LoginActivity::class.java)

        // LoginActivity is started before these two finish, so the login page is the screen left
        // on top.
        ActivityStack.finishActivity(SettingActivity::class.java)
        ActivityStack.finishActivity(MainActivity::class.java)
    }
    /**
     * 执行"退出登录 + 清空本地状态 + 跳登录页"完整流程。
     */

    private fun doLogoutAndExit() {
        // The device-token report is requested before the local session is wiped. Cancellation
        // success calls logout() directly and skips this report.
        viewModel.reportDeviceToken()
        logout()
    }

    /**
     * 清除会话状态
     */
    private fun clearSession(result: Boolean?) {
        // This runs on every booleanLiveData emission, whatever the value.
        AppData.instance.clear()
        SpHelper.put("iccid", "")
    }

    /**
     * 检查版本更新
     */
    private fun checkVersionUpdate(bean: VersionBean) {
        // versionCode must be non-null and numeric, or this line throws.
        val remoteVersion = bean.versionCode?.toDouble()!!
        val localVersion = AppVersionUtils.getCurrentVersion(this)
        // Only a strictly higher remote version shows the dialog. For example, remote 3.0 against
        // local 2.0 shows the upgrade, while an equal value only shows the toast.
        if (remoteVersion > localVersion) {
            val upgrade = VersionUpgrade(this)
            // The APK file name is the short English app name plus ".apk".
            val apkName = "${ResourceUtils.getString(R.string.app_name_en_simple)}.apk"
            upgrade.setup(
                bean.forceUpdateFlag,
                "新版本更新通知",
                bean.updateContent,
                bean.updateUrl,
                apkName
            )
            upgrade.show()
        } else {
            CustomToast(this, "已经为最新版本").show()
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.run {
            booleanLiveData.observe(this@SettingActivity) {
                clearSession(it)
            }
            versionLiveData.observe(this@SettingActivity) {
                checkVersionUpdate(it)
            }
            logoutState.observe(this@SettingActivity, { state ->
                when (state) {
                    // Each branch except LOADING hides the loading view, so the spinner can't stay
                    // up after any other state.
                    PageState.LOADING -> showLoading("正在退出登录...")
                    PageState.SUCCESS -> {
                        dismissLoading()
                        // 退出成功
                        doLogoutAndExit()
                    }

                    PageState.ERROR -> {
                        dismissLoading()
                        // ERROR reads its message from state.errorInfo.
                        ToastUtils.show(state.errorInfo.errorMsg)
                    }

                    else -> {
                        dismissLoading()
                    }
                }
            })
            cancellationState.observe(this@SettingActivity, { state ->
                when (state) {
                    PageState.LOADING -> showLoading("正在注销账号...")
                    PageState.SUCCESS -> {
                        dismissLoading()
                        ToastUtils.show("注销成功")
                        // The "this@" qualifier picks the activity's own logout() over the view
                        // model's logout() inside this run block.
                        this@SettingActivity.logout()
                    }

                    PageState.ERROR -> {
                        dismissLoading()
                        ToastUtils.show(state.errorInfo.errorMsg)
                    }

                    else -> {
                        dismissLoading()
                    }
                }
            })
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The layout calls the SettingActions methods through this binding variable.
        mDatabind.actions = SettingActions()
        // The label shows the stored AppData version string, not one read from the package.
        mDatabind.versionText.text = AppData.instance.appVersion
        logoutDialog.setSelectItemListener {
            // The dialog reports "cancel" or "sure". Only "sure" sends the logout request, and the
            // dialog stays open until the state observer reacts.
            if (it == "cancel") logoutDialog.dismiss()
            if (it == "sure") viewModel.logout()
        }
        clearCacheDialog.setSelectItemListener {
            if (it == "cancel") clearCacheDialog.dismiss()
            if (it == "sure") {
                // The dialog is dismissed before the files are deleted, and the toast follows
                // without waiting on any result.
                clearCacheDialog.dismiss()
                clearCache()
                ToastUtils.show("清除成功")
            }
        }
        confirmCancellationDialog.setSelectItemListener {
            confirmCancellationDialog.dismiss()
            cancellationDialog.show()
        }
        cancellationDialog.setSelectItemListener {
            // The "cancel" item is the one that sends the cancellation request here.
            if (it == "cancel") {
                //调用接口注销
                viewModel.cancellation()
                cancellationDialog.dismiss()
            }
            if (it == "sure") {
                cancellationDialog.dismiss()
            }
        }
    }

    private fun clearCache() {
        // Only the contents are deleted and the cache directories themselves remain. A null
        // listing, or a missing external cache dir, skips that step.
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }
}
