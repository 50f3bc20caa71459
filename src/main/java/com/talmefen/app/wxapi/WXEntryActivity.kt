/*
 * Receives callbacks from the WeChat SDK for direct payments and for returns from a mini program.
 * initView creates the IWXAPI and gives it the launch intent. onNewIntent gives the replacement
 * intent to the same api, and the SDK then calls onResp. onResp branches on the response type,
 * then on the error code for a payment or on extMsg for a mini-program return. It shows a toast
 * and closes the activity either at once or after a delay posted on the main-thread handler. onReq
 * ignores incoming requests.
 */
package com.talmefen.app.wxapi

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

class WXEntryActivity : MviBaseActivity<WXEntryViewModel, ActivityWxEntryBinding>(),
    IWXAPIEventHandler {
    /**
     * This stays null until initView runs, and it also stays null if createWXAPI returns null,
     * because the result is taken through a safe call.
     */
    var api: IWXAPI? = null
    /**
     * Runs the delayed finish calls from the mini-program branch on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        // handleIntent runs inside apply, so the SDK dispatches to onReq or onResp only when an
        // api object was returned.
        api = WXAPIFactory.createWXAPI(this, "")?.apply {
            handleIntent(intent, this@WXEntryActivity)
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_wx_entry

    //需要重新设置 intent，否则 getIntent() 返回的还是旧的 Intent。
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Assumes initView has already set api, since a null api here throws.
        api!!.handleIntent(this.intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    /**
     * A null resp has a null type, so it falls to the else branch and finishes immediately.
     */
    override fun onResp(resp: BaseResp?) {
        when (resp?.type) {
            //微信支付返回码
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                // Error codes other than ERR_OK, ERR_USER_CANCEL and ERR_COMM match no branch, so
                // no toast appears and the activity stays open.
                when (resp?.errCode) {
                    //成功
                    BaseResp.ErrCode.ERR_OK -> {
                        ToastHelper.show(this, "充值成功")
                        finish()
                    }
                    //用户取消支付
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        ToastHelper.show(this, "取消支付")
                        finish()
                    }
                    BaseResp.ErrCode.ERR_COMM -> {
                        finish()
                        ToastHelper.show(this, "签名错误或其他异常")
                    }
                }
            }
            // 微信小程序回调
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                // A response of this type that is not a WXLaunchMiniProgram.Resp does nothing and
                // leaves the activity open.
                if (resp is WXLaunchMiniProgram.Resp) {
                    // extMsg is matched exactly. "success" waits 3000 ms, while "cancel", "fail"
                    // and "default" wait 1500 ms. A null or any other text finishes at once
                    // without a toast.
                    when (resp.extMsg) {
                        "success" -> {
                            // 支付成功后弹出提示
                            ToastUtils.show("支付成功，跳转中...")

                            // 3 秒后关闭当前页面
                            handler.postDelayed({
                                finish()
                            }, 3000)
                        }
                        "cancel" -> {
                            ToastUtils.show("取消支付，跳转中...")
                            handler.postDelayed({
                                finish()
                            }, 1500)
                        }
                        "fail" -> {
                            ToastUtils.show("支付失败，跳转中...")
                            handler.postDelayed({
                                finish()
                            }, 1500)
                        }
                        "default" -> {
                            ToastUtils.show("其他错误，跳转中...")
                            handler.postDelayed({
                                finish()
                            }, 1500)
                        }
                        else -> {
                            finish()
                        }
                    }
                }
            }
            else -> {
                // Any other response type closes the page immediately without a toast.
                finish()
            }
        }
    }
}
