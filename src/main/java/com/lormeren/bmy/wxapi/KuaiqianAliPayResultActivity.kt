/*
 * Shows the outcome of a Kuaiqian fused-pay payment. Both onCreate and onNewIntent hand the
 * current intent to a new pay API, passing this activity as the handler whose onResponse receives
 * the result. onResponse turns the status code into a message, puts it in the pay_desc view and a
 * toast, then closes the screen 1.5 seconds later through the main-looper handler.
 */
package com.lormeren.bmy.wxapi

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.kuaiqian.fusedpay.entity.FusedPayResult
import com.kuaiqian.fusedpay.sdk.FusedPayApiFactory
import com.kuaiqian.fusedpay.sdk.IFusedPayEventHandler
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R

class KuaiqianAliPayResultActivity : AppCompatActivity(), IFusedPayEventHandler {
    private val handler = Handler(Looper.getMainLooper())

    // 标志是否为支付宝支付
    private var isAlipay = false
    private val alipayExtraKey = "IS_ALIPAY" // Key for Intent extra
    private var payDescView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kuaiqian_ali_pay_result)
        // The default is true, so an intent without this extra is treated as Alipay and shows the
        // "processing" text until a response arrives.
        isAlipay = intent.getBooleanExtra(alipayExtraKey, true)

        payDescView = findViewById(R.id.pay_desc)

        if (isAlipay) {
            payDescView?.text = "支付宝支付查询结果:交易处理中"
        }
        val api = FusedPayApiFactory.createPayApi(this)

        // 用于处理支付结果
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes getIntent() below return the new one instead of the
        // intent that first launched the activity.
        setIntent(intent)

        val api = FusedPayApiFactory.createPayApi(this)

        // 用于处理支付结果
        api.handleIntent(getIntent(), this)
    }

    override fun onResponse(resp: FusedPayResult?) {
        // A null response or an unlisted code falls to else; for example "300" gives "支付取消 , 跳转中".
        val resultText = when (resp?.resultStatus) {
            "00" -> "支付成功"
            "200" -> "支付失败"
            "300" -> "支付取消"
            "400" -> "参数解析问题"
            "500" -> "其他错误"
            else -> "未知错误"
        }

        val message = resultText + " , 跳转中"
        payDescView?.text = message
        ToastUtils.show(message)
        // The 1500 ms delay keeps the message on screen before closing.
        handler.postDelayed({ finishActivity() }, 1500)
    }

    fun finishActivity() {
        finish()
    }
}
