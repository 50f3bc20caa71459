/*
 * Dialog in which the user picks a payment method and confirms an amount. Callers set the amount,
 * the allowed methods and a listener; those setters only store values, and refreshPayWays copies
 * them into the views each time show runs after super.show. Tapping a method row ticks its image
 * and records it in selectedPayWay. The pay button then dismisses the dialog and passes that
 * choice to the listener, or shows a toast if nothing has been picked.
 */
package com.talmefen.app.pay

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.talmefen.app.base.ui.BaseDialog
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R

class PayDialog(activity: Activity): BaseDialog(activity){
    var payButton: Button? = null
    /**
     * Null until a row is tapped; refreshPayWays does not reset it, so a choice survives into a
     * later show.
     */
    var selectedPayWay: PayWayShow? = null
    private var money: String? = null
    var moneyText:TextView? = null
    var wechatPayLayout:RelativeLayout? = null
    var aliPayLayout:RelativeLayout? = null
    var cloudQuickPayLayout:RelativeLayout? = null
    /**
     * Null until setPayWays is called; refreshPayWays treats null and empty alike.
     */
    private var payWays: List<PayWayShow>? = null

    /**
     * Callback for the confirmed method; when null, paying only dismisses the dialog.
     */
    private var onPayWaySelected:((PayWayShow)->Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.pay_dialog
    }

    override fun initViews() {
        val closeIcon = findViewById<AppCompatImageView>(R.id.pay_dialog_close_iv)
        moneyText = findViewById(R.id.pay_dialog_close_pay_money_value)

        wechatPayLayout = findViewById(R.id.pay_dialog_wechat_pay)
        val wechatCb = findViewById<AppCompatImageView>(R.id.pay_dialog_cb_wechat)

        aliPayLayout = findViewById(R.id.pay_dialog_ali_pay)
        val aliCb = findViewById<AppCompatImageView>(R.id.pay_dialog_cb_ali)

        cloudQuickPayLayout = findViewById(R.id.cloud_quick_pay)
        val cloudQuickPayCb = findViewById<AppCompatImageView>(R.id.cb_cloud_quick_pay)

        payButton = findViewById(R.id.pay_dialog_pay_button)

        closeIcon.setOnClickListener {
            this.dismiss()
        }
        payButton?.setOnClickListener {
            // Copied into a local so the null check and the callback use the same value.
            val payWay = selectedPayWay
            if (payWay == null) {
                ToastUtils.show("请选择支付方式")
            } else {
                // Dismisses before calling the listener, so the listener runs with the dialog
                // already closing.
                this.dismiss()
                onPayWaySelected?.invoke(payWay)
            }
        }
        // Each row ticks its own image and clears the other two, so at most one row looks
        // selected, matching selectedPayWay.
        wechatPayLayout?.setOnClickListener {
            wechatCb.setImageResource(R.mipmap.bg_select_rb)
            aliCb.setImageResource(R.mipmap.bg_unselect_rb)
            cloudQuickPayCb.setImageResource(R.mipmap.bg_unselect_rb)
            selectedPayWay = PayWayShow.WX
        }
        aliPayLayout?.setOnClickListener {
            wechatCb.setImageResource(R.mipmap.bg_unselect_rb)
            aliCb.setImageResource(R.mipmap.bg_select_rb)
            cloudQuickPayCb.setImageResource(R.mipmap.bg_unselect_rb)
            selectedPayWay = PayWayShow.ALI
        }
        cloudQuickPayLayout?.setOnClickListener {
            wechatCb.setImageResource(R.mipmap.bg_unselect_rb)
            aliCb.setImageResource(R.mipmap.bg_unselect_rb)
            cloudQuickPayCb.setImageResource(R.mipmap.bg_select_rb)
            selectedPayWay = PayWayShow.CLOUD_QUICK_PAY
        }
    }

    override fun getGravity(): Int {
        return 1
    }

    /**
     * 设置支付的金额
     */
    fun setMoney(money:String?){
        this.money = money
    }

    fun setOnPayWaySelectedListener(listener: ((PayWayShow)->Unit)?){
        this.onPayWaySelected = listener
    }

    fun setPayWays(list: List<PayWayShow>){
        this.payWays = list
    }

    fun refreshPayWays(){
        // The amount is shown as given, with no formatting; for example, "9.90" gives the title
        // 去支付9.90元.
        val payTitle = "去支付${money}元"
        moneyText?.text = money
        payButton?.text = payTitle
        payWays?.let {
            // An empty list hides all three rows; otherwise each row is visible only if its
            // constant appears in the list, so [ALI] shows only the ALI row.
            if (it.isEmpty()){
                aliPayLayout?.visibility = View.GONE
                wechatPayLayout?.visibility = View.GONE
                cloudQuickPayLayout?.visibility = View.GONE
            }else{
                var showAliPay = false
                var showWxPay = false
                var showCloudQuickPay = false
                for (payWay in it){
                    // Identity comparison behaves like equality here because enum constants are
                    // single instances.
                    if (payWay === PayWayShow.ALI){
                        showAliPay = true
                    }
                    if (payWay === PayWayShow.WX){
                        showWxPay = true
                    }
                    if (payWay === PayWayShow.CLOUD_QUICK_PAY){
                        showCloudQuickPay = true
                    }
                }
                aliPayLayout?.visibility = if (showAliPay) View.VISIBLE else View.GONE
                wechatPayLayout?.visibility = if (showWxPay) View.VISIBLE else View.GONE
                cloudQuickPayLayout?.visibility = if (showCloudQuickPay) View.VISIBLE else View.GONE
            }
        }
        // When setPayWays was never called, all three rows are hidden as well.
        if (payWays == null){
            aliPayLayout?.visibility = View.GONE
            wechatPayLayout?.visibility = View.GONE
            cloudQuickPayLayout?.visibility = View.GONE
        }
    }

    override fun show() {
        super.show()
        // Runs on every show, so an amount or method list set between shows takes effect next
        // time.
        refreshPayWays()
    }
}
