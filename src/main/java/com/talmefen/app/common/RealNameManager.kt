/*
 * Steers a card's real-name verification. Based on a CardInfoBean it opens the auth screen,
 * launches a WeChat mini program, copies the ICCID and opens a link, shows a scan dialog, or opens
 * a link directly. sendStopMsgAndRunCertification first runs a stop check through the repository
 * and dispatches only when that succeeds. Dialogs are built lazily on the host activity, with
 * confirm handlers wired at construction, and cachedUrl carries the link from the dispatch to the
 * copy dialog. With finishAfterAction set, the paths that navigate away also finish the activity.
 */
package com.talmefen.app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.talmefen.app.base.MyApplication
import com.talmefen.app.base.network.AppData
import com.talmefen.app.home.bean.CardInfoBean
import com.talmefen.app.home.dialog.GoWechatDialog
import com.talmefen.app.home.dialog.GoWxMiniProgramDialog
import com.talmefen.app.home.dialog.RealNameWeChatScanDialog
import com.talmefen.app.home.ui.RealNameAuthActivity
import com.talmefen.app.repository.RealNameRepository
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lormeren.bmy.R
import result.ApiResult

class RealNameManager(private val activity: AppCompatActivity, private val finishAfterAction: Boolean = false) {
    private val repository = RealNameRepository()
    private val logTag = "RealNameManager"
    private var cachedUrl: String = ""
    /**
     * Because init touches two of these, they are built at construction, so only wechatScanDialog
     * waits until first use.
     */
    private val miniProgramDialog by lazy { GoWxMiniProgramDialog(activity) }
    private val copyCardNumDialog by lazy { GoWechatDialog(activity) }
    private val wechatScanDialog by lazy { RealNameWeChatScanDialog(activity) }

    init {
        // The ICCID is put on the clipboard under the label "iccid" before the cached link opens.
        copyCardNumDialog.setOnConfirmListener {
            val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("iccid", AppData.instance.iccid)
            cm.setPrimaryClip(clipData)
            openUrl(cachedUrl)
            copyCardNumDialog.dismiss()
        }

        miniProgramDialog.setOnConfirmListener {
            miniProgramDialog.dismiss()
            launchMiniProgram()
        }
    }

    private fun openUrl(url: String) {
        FlowFormatter.openPayUrl(activity, url)
        if (finishAfterAction) {
            activity.finish()
        }
    }

    private fun launchMiniProgram() {
        val api = WXAPIFactory.createWXAPI(activity, "", false)
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"
        // The ICCID is appended unencoded as the login page's query parameter.
        req.path = "pages/login/index?iccid=" + "${AppData.instance.iccid}"
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
        // The activity finishes right after sending, without checking the result of sendReq.
        if (finishAfterAction) {
            activity.finish()
        }
    }

    fun navigateTo(target: Class<*>) {
        val i = Intent()
        i.setClass(activity, target)
        activity.startActivity(i)
    }

    fun handleRealNameTag(bean: CardInfoBean, isStopService: Boolean) {
        if (bean.realNameTag == 0) {
            navigateTo(RealNameAuthActivity::class.java)
            if (finishAfterAction) {
                activity.finish()
            }
        } else if (bean.realNameTag == 1 && (bean.realNameStatus == "1" || bean.realNameStatus == "3")) {
            val operatorAuthWay = bean.operatorAuthWay
            if (operatorAuthWay == null) {
                CustomToast(MyApplication.context, ResourceUtils.getString(R.string.app_main_real_name_info_empty)).show()
                return
            }

            when (operatorAuthWay.authWay) {
                1 -> {
                    // During a service stop, the dialog asks first and launches only on confirm.
                    if (isStopService) {
                        miniProgramDialog.show()
                    } else {
                        launchMiniProgram()
                    }
                }
                2 -> {
                    // A null url leaves the previous cachedUrl, which the copy dialog's confirm
                    // then opens.
                    operatorAuthWay.url?.let { cachedUrl = it }
                    copyCardNumDialog.show()
                }
                3 -> {
                    wechatScanDialog.setUrl(operatorAuthWay.url)
                    wechatScanDialog.show()
                }
                4 -> {
                    val linkFlag = operatorAuthWay.linkFlag
                    val url = operatorAuthWay.url
                    // linkFlag is nullable, so null counts as false and shows the error text if
                    // one is present.
                    if (linkFlag == true) {
                        url?.let { openUrl(it) }
                    } else {
                        operatorAuthWay.errorDescription?.let {
                            ToastUtils.show(it)
                        }
                    }
                }
                else -> {
                    Log.e(logTag, "error authWay = " + operatorAuthWay.authWay)
                }
            }
        }
    }

    suspend fun sendStopMsgAndRunCertification(bean: CardInfoBean, isStopService: Boolean, onStart: () -> Unit = {}, onFinish: () -> Unit = {}) {
        onStart.invoke()
        val result = repository.checkRealNameStop(AppData.instance.iccid)
        // onFinish runs as soon as the request returns, before the result is checked.
        onFinish.invoke()
        // Any non-Success result shows a fixed failure toast and skips the dispatch.
        if (result is ApiResult.Success) {
            handleRealNameTag(bean, isStopService)
        } else {
            ToastUtils.show("执行实名停机检查接口请求失败")
        }
    }
}
