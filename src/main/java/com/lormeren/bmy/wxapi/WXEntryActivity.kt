/*
 * Receives WeChat open SDK callbacks for both in-app WeChat pay and mini-program launches.
 * initView creates the IWXAPI and hands it the launching intent, and onNewIntent reuses that same
 * instance for later intents, so initView must have run first. onResp branches on the response
 * type. Pay results show a toast and finish at once. Mini-program results pick a toast from extMsg
 * and finish after a delay posted to the main-looper handler. Any other type finishes immediately.
 */
package com.lormeren.bmy.wxapi

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityWxEntryBinding
import com.talmefen.app.personal.viewmodel.WXEntryViewModel
import com.talmefen.app.utils.ToastUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lormeren.bmy.R
import toast.ToastHelper
import topbar.TopBarProvider

/**
 * 自定义微信支付回调页面
 */
class WXEntryActivity : MviBaseActivity<WXEntryViewModel, ActivityWxEntryBinding>(),
    IWXAPIEventHandler {

    /**
     * Set only in initView; onNewIntent dereferences it with !!, so it throws if a new intent
     * arrives before initView.
     */
    private var wxApi: IWXAPI? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "")
        // handleIntent dispatches the intent's request or response to onReq or onResp on this
        // activity.
        wxApi?.handleIntent(intent, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_wx_entry

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Storing the new intent first lets getIntent() pass the latest intent to the SDK.
        setIntent(intent)
        wxApi!!.handleIntent(getIntent(), this)
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        when(resp?.type){
            //支付
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                // The !! cannot fail here, because resp?.type only matches a constant when resp is
                // non-null. Error codes other than these three match no branch, so nothing is
                // shown and the activity stays open.
                when (resp!!.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        //充值成功
                        ToastHelper.show(this, "充值成功")
                        finish()
                    }

                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        //取消支付
                        ToastHelper.show(this, "取消支付")
                        finish()
                    }

                    BaseResp.ErrCode.ERR_COMM -> {
                        //签名错误或其他异常
                        finish()
                        // finish() only requests closing, so the toast call after it still runs.
                        ToastHelper.show(this, "签名错误或其他异常")
                    }
                }

            }
            //发起小程序跳回
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM->{
                // The cast check is needed to read extMsg; a response of another class matches
                // nothing and leaves the activity open.
                if(resp is WXLaunchMiniProgram.Resp){
                    // extMsg is compared as exact strings: "success" waits 3000 ms before
                    // finishing, the other three listed values wait 1500 ms, and null or any other
                    // value finishes at once.
                    when(resp.extMsg){
                        //支付成功
                        "success"-> {
                            ToastUtils.show("支付成功，跳转中...")
                            handler.postDelayed({ finishAfterSuccess() }, 3000)
                        }
                        //取消
                        "cancel"->{
                            ToastUtils.show("取消支付，跳转中...")
                            handler.postDelayed({ finishAfterCancel() }, 1500)
                        }
                        //失败
                        "fail"->{
                            ToastUtils.show("支付失败，跳转中...")
                            handler.postDelayed({ finishAfterFailure() }, 1500)
                        }
                        //其他
                        "default"->{
                            ToastUtils.show("其他错误，跳转中...")
                            handler.postDelayed({ finishAfterError() }, 1500)
                        }
                        else -> {
                            finish()
                        }
                    }
                }
            }
            else ->{
                // Every other response type, and a null resp, closes the screen without a message.
                finish()
            }
        }
    }

    /**
     * Each of the four finishAfter helpers only calls finish; the delay comes from the postDelayed
     * call that scheduled it.
     */
    private fun finishAfterSuccess() {
        finish()
    }

    private fun finishAfterFailure() {
        finish()
    }

    private fun finishAfterCancel() {
        finish()
    }

    private fun finishAfterError() {
        finish()
    }
}
