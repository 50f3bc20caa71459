/*
 * Starts payments in external apps and payment SDKs and reports results back through the listener
 * callbacks passed to the constructor. startPay reads payEnvironment and then orderReceiveType
 * from a PayInfoBean and routes to one launcher. The targets are a WeChat mini program, the WeChat
 * SDK or a web page, the Kuaiqian fused SDK, the Alipay SDK or alipays scheme, UnionPay, or the
 * balance listener. Most launchers that leave the app set a pending flag rather than wait for a
 * result; dispatchPendingCallbacks later clears each set flag and fires its listener once. The
 * Alipay SDK path instead runs payV2 on a worker thread and posts to a main-looper handler, and
 * UnionPay results arrive through handleCloudQuickResult.
 */
package com.talmefen.app.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.alibaba.fastjson.JSON
import com.kuaiqian.fusedpay.entity.FusedPayRequest
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory
import com.talmefen.app.home.bean.PayInfo
import com.talmefen.app.home.bean.PayInfoBean
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.unionpay.UPPayAssistEx

/**
 * aliPayListener is reached from three places: the main-looper handler, dispatchPendingCallbacks,
 * and the Alipay SDK path. balancePayListener defaults to an empty lambda, so environment 3 does
 * nothing unless the caller supplies one.
 */
class PayManager(
    private val activity: Activity,
    val aliPayListener: () -> Unit,
    private val wxPayListener: () -> Unit,
    private val cloudQuickPayListener: (CloudQuickPayResult) -> Unit,
    private val balancePayListener: () -> Unit = {}
) {

    // Set by every WeChat launcher (mini program, SDK, web, fused) and lowered again when WeChat
    // is not installed. It is cleared by setWxPayPending(false), or when dispatchPendingCallbacks
    // fires wxPayListener.
    private var wxPayPending = false
    // Set only by payAlipayQrCode. The Alipay SDK path reports through the handler instead and
    // never touches this flag.
    private var aliPayPending = false
    // Raised by payFusedAlipay. On dispatch it is reported through aliPayListener, like the other
    // Alipay-style flags.
    private var fusedAliPending = false
    // Raised by payCloudQuickWeb. dispatchPendingCallbacks reports it through aliPayListener, not
    // cloudQuickPayListener.
    private var cloudQuickPending = false
    // Message code that tags the Alipay SDK result posted from the worker thread. The handler acts
    // only on messages carrying this value.
    private val aliPayResultWhat = 1122
    // Bound to the main looper, so aliPayListener runs on the UI thread even though payV2 finishes
    // on a background thread.
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == aliPayResultWhat) {
                aliPayListener()
            }
        }
    }

    // Every matched branch returns, so the final toast is reached only when payEnvironment is none
    // of 1, 2, 3 or 6. Example: environment 2 with orderReceiveType "8" goes to payAlipayQrCode
    // with payInfo.body.
    fun startPay(context: Context, bean: PayInfoBean) {
        val environment = bean.payEnvironment
        when {
            environment == 1 -> {
                val orderReceiveType = bean.orderReceiveType
                val payUniCode = bean.payUniCode
                // payUniCode 1 takes priority over orderReceiveType, so the mini-program-path
                // launch runs even when the type is "29" or "12".
                if (payUniCode != null && payUniCode == 1) {
                    // 跳转微信小程序指定原始Id和指定路径页面
                    launchWxMiniProgramPath(
                        bean.wechatMiniAppOriginalId,
                        bean.wechatMiniAppPath
                    )
                    return
                } else {
                    // Types not listed here, including a null type, fall through to payWechatSdk
                    // below.
                    when (orderReceiveType) {
                        "29" -> {
                            payWechatWeb(bean.payInfo?.body)
                            return
                        }

                        "25" -> {
                            payFusedWechat(context, "4", bean.payInfo)
                            return
                        }

                        "12" -> {
                            // 直接跳转小程序，使用固定路径
                            launchWxMiniProgramOrder(
                                bean.wechatMiniAppOriginalId,
                                bean.orderNo
                            )
                            return
                        }

                        "13" -> {
                            // 创建订单返回的BO类的payInfo中给的path和g_id字段
                            launchWxMiniProgram(
                                bean.payInfo?.g_id,
                                bean.payInfo?.path
                            )
                            return
                        }
                    }
                    payWechatSdk(bean.payInfo)
                    return
                }
            }

            environment == 2 -> {
                // This null check guards every Alipay-style branch below, including the ones that
                // dereference payInfo directly.
                if (bean.payInfo == null) {
                    CustomToast(activity, "in PayManager payInfo is null").show()
                    return
                }
                val orderReceiveType = bean.orderReceiveType
                // Types "8" and "16" share the alipays scheme launch. Any unlisted type goes to
                // the Alipay SDK.
                when (orderReceiveType) {
                    "26" -> {
                        payFusedAlipay(context, "7", bean.payInfo)
                        return
                    }

                    "30" -> {
                        payCloudQuickWeb(bean.payInfo?.body)
                        return
                    }

                    "8" -> {
                        payAlipayQrCode(bean.payInfo!!.body)
                        return
                    }

                    "16" -> {
                        payAlipayQrCode(bean.payInfo!!.body)
                        return
                    }
                }
                payAlipaySdk(bean.payInfo!!.body)
                return
            }

            (environment == 3) -> {
                // Environment 3 launches nothing itself and hands control to the caller's balance
                // listener.
                balancePayListener()
                return
            }

            (environment == 6) -> {
                // Under environment 6 only type "24" starts UnionPay. Any other type returns
                // without a toast.
                if (bean.orderReceiveType == "24") {
                    payUnionPay(context, bean.payInfo?.tn)
                }
                return
            }
        }
        CustomToast(activity, "未适配该支付方式，payEnvironment = ${bean.payEnvironment}").show()
    }

    /**
     * 跳转微信小程序
     */
    fun launchWxMiniProgram(appId: String?, path: String?) {
        // An empty appId is rejected before the pending flag is raised, so no callback is
        // dispatched for it.
        if (TextUtils.isEmpty(appId)) {
            CustomToast(activity, "小程序原始Id为空，不能支付").show()
            return
        }
        // The flag is raised before the install check and lowered if WeChat is missing, so it
        // stays set only when a request is actually sent.
        wxPayPending = true
        val api = WXAPIFactory.createWXAPI(activity, "", false)
        if (!api.isWXAppInstalled) {
            ToastUtils.show("(>_>)请先安装微信~")
            wxPayPending = false
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = appId
        if (!TextUtils.isEmpty(path)) {
            req.path = path
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版
        api.sendReq(req)
    }

    /**
     * 跳转微信小程序（使用指定路径）
     */
    fun launchWxMiniProgramPath(appId: String?, path: String?) {
        // Performs the same checks and request as launchWxMiniProgram. startPay uses it when
        // payUniCode is 1.
        if (TextUtils.isEmpty(appId)) {
            CustomToast(activity, "小程序原始Id为空，不能支付").show()
            return
        }
        wxPayPending = true
        val api = WXAPIFactory.createWXAPI(activity, "", false)
        if (!api.isWXAppInstalled) {
            ToastUtils.show("(>_>)请先安装微信~")
            wxPayPending = false
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = appId
        if (!TextUtils.isEmpty(path)) {
            req.path = path
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版
        api.sendReq(req)
    }

    /**
     * 跳转微信小程序（携带订单号）
     */
    fun launchWxMiniProgramOrder(appId: String?, orderNo: String?) {
        // The mini program id and the order number must both be non-empty. If either is missing, a
        // toast is shown and no pending flag is set.
        if (TextUtils.isEmpty(appId)) {
            CustomToast(activity, "小程序原始Id为空，不能支付").show()
            return
        }
        if (TextUtils.isEmpty(orderNo)) {
            CustomToast(activity, "订单号为空，不能支付").show()
            return
        }
        wxPayPending = true
        val api = WXAPIFactory.createWXAPI(activity, "", false)
        if (!api.isWXAppInstalled) {
            ToastUtils.show("(>_>)请先安装微信~")
            wxPayPending = false
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = appId
        // The page path is fixed and the order number is appended as a query, e.g. orderNo A1
        // gives "pages/index/index?orderNo=A1".
        req.path = "pages/index/index?orderNo=$orderNo"
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版
        api.sendReq(req)
    }

    /**
     * 支付宝app调起支付宝
     */
    fun payAlipaySdk(payInfo: String?) {
        // The install check comes before the payload check, so a missing Alipay app is reported
        // even when payInfo is also empty.
        val installed = FlowFormatter.isAppInstalled("com.eg.android.AlipayGphone")
        // 检查目标程序是否存在
        if (!installed) {
            ToastUtils.show("(>_>)请先安装支付宝~")
            return
        }
        if (TextUtils.isEmpty(payInfo)) {
            CustomToast(activity, "支付宝参数为空").show()
            return
        }
        // payV2 blocks until Alipay returns, so it runs on a new thread and its result goes to the
        // main-looper handler, which calls aliPayListener. No pending flag is used on this path.
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            val result = alipay.payV2(payInfo, true)
            val msg = Message()
            msg.what = aliPayResultWhat
            msg.obj = result
            handler.sendMessage(msg)
        }
        // 启动支付宝支付
        Thread(payRunnable).start()
    }

    /**
     * 支付宝二维码调起支付宝
     */
    fun payAlipayQrCode(payInfo: String?) {
        val installed = FlowFormatter.isAppInstalled("com.eg.android.AlipayGphone")
        // 检查目标程序是否存在
        if (!installed) {
            ToastUtils.show("(>_>)请先安装支付宝~")
            return
        }
        if (TextUtils.isEmpty(payInfo)) {
            CustomToast(activity, "支付宝汇付参数为空").show()
            return
        }
        // Set only after both checks pass, so a rejected launch never triggers aliPayListener on
        // dispatch.
        aliPayPending = true
        // payInfo is encoded into the query, so characters such as '&' or '#' in it stay in the
        // qrcode parameter.
        val data = "alipays://platformapi/startapp?saId=10000007&qrcode=${Uri.encode(payInfo)}"
        val intent = Intent()
        intent.setAction("android.intent.action.VIEW")
        intent.setData(Uri.parse(data))
        activity.startActivity(intent)
    }

    /**
     * 跳转微信app支付
     */
    fun payWechatSdk(payInfo: PayInfo?) {
        // Null payInfo is rejected before the flag is raised. Each PayReq field is then copied
        // one-to-one from PayInfo.
        if (payInfo == null) {
            CustomToast(activity, "微信参数为空").show()
            return
        }
        wxPayPending = true
        val api = WXAPIFactory.createWXAPI(activity, "", false)
        if (!api.isWXAppInstalled) {
            ToastUtils.show("(>_>)请先安装微信~")
            wxPayPending = false
            return
        }
        val request = PayReq()
        request.appId = payInfo.appId
        request.partnerId = payInfo.partnerId
        request.prepayId = payInfo.prepayId
        request.packageValue = payInfo.packageValue
        request.nonceStr = payInfo.nonceStr
        request.timeStamp = payInfo.timeStamp
        request.sign = payInfo.sign
        api.sendReq(request)
    }

    /**
     * 跳转微信web支付
     */
    fun payWechatWeb(payInfo: String?) {
        if (TextUtils.isEmpty(payInfo)) {
            ToastUtils.show("支付信息为空")
            return
        }
        // Web WeChat payment reuses wxPayPending, so the caller learns of it through
        // wxPayListener, the same as the SDK path.
        wxPayPending = true
        FlowFormatter.openPayUrl(activity, payInfo)
    }

    /**
     * 调起快钱聚合微信app支付
     */
    fun payFusedWechat(context: Context, platform: String?, payInfo: PayInfo?) {
        if (payInfo == null) {
            ToastUtils.show("支付信息为空")
            return
        }
        // The whole PayInfo is serialized with fastjson as the fused SDK payload. The platform
        // value comes from startPay, which passes "4" for this path.
        wxPayPending = true
        val request = FusedPayRequest().apply {
            setPlatform(platform)
            setMpayInfo(JSON.toJSONString(payInfo))
            // The scheme id is derived from the package name, e.g. "com.talmefen.app" gives
            // "com.talmefen.app.wxapi.WXEntryActivity".
            setCallbackSchemeId("${context.packageName}.wxapi.WXEntryActivity")
        }

        val fuseApi = FusedPayApiFactory.createPayApi(activity)
        fuseApi.pay(request)
    }

    /**
     * 调起快钱聚合支付宝app支付
     */
    fun payFusedAlipay(context: Context, platform: String?, payInfo: PayInfo?) {
        if (payInfo == null) {
            ToastUtils.show("支付信息为空")
            return
        }
        // The outcome of this launch is reported only through fusedAliPending, which dispatches to
        // aliPayListener.
        fusedAliPending = true
        val request = FusedPayRequest().apply {
            setPlatform(platform)
            setMpayInfo(JSON.toJSONString(payInfo))
            // Uses the same package-derived pattern as the WeChat fused path, but targets
            // KuaiqianAliPayResultActivity under the wxapi package.
            setCallbackSchemeId("${context.packageName}.wxapi.KuaiqianAliPayResultActivity")
        }

        val fuseApi = FusedPayApiFactory.createPayApi(activity)
        fuseApi.pay(request)
    }

    /**
     * 调起云闪付支付
     */
    fun payUnionPay(context: Context, tn: String?) {
        // No pending flag is set here. The UnionPay outcome is reported only when the caller
        // passes the result Intent to handleCloudQuickResult.
        val installed = FlowFormatter.isAppInstalled("com.unionpay")
        // 检查目标程序是否存在
        if (!installed) {
            ToastUtils.show("(>_>)请先安装云闪付~")
            return
        }
        if (TextUtils.isEmpty(tn)) {
            ToastUtils.show("云闪付支付信息为空")
            return
        }
        UPPayAssistEx.startPay(
            context,
            null,
            null,
            tn,
            "00"
        )
    }

    /**
     * 处理云闪付支付回调
     */
    fun handleCloudQuickResult(data: Intent?) {
        // Matching ignores case, e.g. "SUCCESS" maps to SUCCESS. A null Intent, missing extras, a
        // missing key or any other string all map to UNKNOWN, and each call invokes the listener
        // exactly once.
        val payResult = data?.extras?.getString("pay_result")
        when {
            payResult == null -> {
                cloudQuickPayListener(CloudQuickPayResult.UNKNOWN)
            }
            payResult.equals("success", ignoreCase = true) -> {
                cloudQuickPayListener(CloudQuickPayResult.SUCCESS)
            }
            payResult.equals("fail", ignoreCase = true) -> {
                cloudQuickPayListener(CloudQuickPayResult.FAIL)
            }
            payResult.equals("cancel", ignoreCase = true) -> {
                cloudQuickPayListener(CloudQuickPayResult.CANCEL)
            }
            else -> {
                cloudQuickPayListener(CloudQuickPayResult.UNKNOWN)
            }
        }
    }

    /**
     * 设置微信支付待回调标记
     */
    fun setWxPayPending(pending: Boolean) {
        // Setting false before dispatchPendingCallbacks suppresses the next wxPayListener call.
        // Setting true makes the next dispatch fire it.
        wxPayPending = pending
    }

    /**
     * 调起云闪付web支付
     */
    fun payCloudQuickWeb(payInfo: String?) {
        if (TextUtils.isEmpty(payInfo)) {
            ToastUtils.show("支付信息为空")
            return
        }

        // Only this flag records the launch; no result is read back from the opened page.
        cloudQuickPending = true

        FlowFormatter.openPayUrl(activity, payInfo)
    }

    /**
     * 分发待处理的支付回调
     */
    fun dispatchPendingCallbacks() {
        // Flags are checked in a fixed order: WeChat, alipays scheme, fused Alipay, then cloud
        // quick. Each flag is cleared before its listener runs, so a reentrant dispatch cannot
        // repeat it. If several Alipay-style flags are set, aliPayListener fires once per flag.
        if (wxPayPending) {
            wxPayPending = false
            wxPayListener()
        }
        if (aliPayPending) {
            aliPayPending = false
            aliPayListener()
        }
        if (fusedAliPending) {
            fusedAliPending = false
            aliPayListener()
        }
        if (cloudQuickPending) {
            cloudQuickPending = false
            aliPayListener()
        }
    }
}
