/*
 * Shows the outcome of a fused-pay payment. onCreate and onNewIntent both pass the current intent
 * to the pay SDK with this activity as the event handler, and the SDK reports back through
 * onResponse. onResponse turns the status code into a message, puts it in the description view and
 * a toast, and then posts a delayed finish on the main-thread handler. The description view is
 * looked up once in onCreate, so every later response updates it through payDescView.
 */
package com.talmefen.app.wxapi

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

// 快钱通道 --- 支付宝支付结果页
class KuaiqianAliPayResultActivity : AppCompatActivity(), IFusedPayEventHandler {
    
    // Intent key，用于判断支付来源
    val ALIPAY_EXTRA_KEY = "IS_ALIPAY"
    // 标记是否为支付宝支付
    var isAlipay: Boolean = false
    // 用于延迟关闭页面
    var backHandler = Handler(Looper.getMainLooper())
    // 用于更新页面描述文字
    var payDescView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kuaiqian_ali_pay_result)

        // 获取支付来源
        isAlipay = intent.getBooleanExtra(ALIPAY_EXTRA_KEY, true)

        // 初始化 view
        payDescView = findViewById<TextView?>(R.id.pay_desc)?.also { desc ->
            if (isAlipay) {
                // The extra defaults to true when it is absent, so this pending text shows unless
                // a caller passes false, and onResponse later overwrites it.
                desc.text = "支付宝支付查询结果:交易处理中"
            }
        }

        // 处理支付结果回调
        FusedPayApiFactory.createPayApi(this).handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // 重新处理支付结果回调
        setIntent(intent)
        // setIntent must run first so that getIntent returns the new intent with the fresh result,
        // not the original launch intent.
        FusedPayApiFactory.createPayApi(this).handleIntent(getIntent(), this)
    }

    /**
     * 处理支付SDK的回调结果
    */
    override fun onResponse(result: FusedPayResult?) {
        // 内部支付结果码转换为描述信息
        val status = when (result?.getResultStatus()) {
            // 00 支付成功
            "00" -> "支付成功"
            // 200 支付失败
            "200" -> "支付失败"
            // 300 支付取消
            "300" -> "支付取消"
            // 400 参数解析问题
            "400" -> "参数解析问题"
            // 500 其他错误
            "500" -> "其他错误"
            else -> "未知错误"
        } + " , 跳转中"

        // 更新页面描述且弹出 Toast
        payDescView?.text = status
        // Codes are compared as strings, so a null result or any code outside the five listed
        // gives "未知错误". For example, "300" yields "支付取消 , 跳转中".
        ToastUtils.show(status)

        // 1.5s后关闭当前页面
        backHandler.postDelayed({
            // Each onResponse posts its own delayed finish, so two responses schedule two finish
            // calls.
            finish()
        }, 1500)
    }
}
