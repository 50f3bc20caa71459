/*
 * setCallback takes the handler, which gets "cancle" or "pay" from the two buttons. Neither button
 * dismisses the dialog itself, so the callback decides.
 */
package com.talmefen.app.home.dialog

import android.app.Activity
import android.widget.TextView
import com.lormeren.bmy.R
import com.talmefen.app.base.ui.BaseDialog

/** The card has an unpaid order: close it ("cancle") or pay it now ("pay"). */
class RepayDialog(activity: Activity) : BaseDialog(activity) {
    private var amount: String? = null
    private var callback: (String) -> Unit = {}
    private var amountView: TextView? = null

    override fun getLayoutId(): Int = R.layout.dialog_repay

    override fun getDialogMode(): Int = 2

    override fun initViews() {
        amountView = findViewById(R.id.repay_dialog_amount)
        // amountView is null until here, so an earlier setAmount only stored the value; this call
        // puts it on screen.
        setAmount(amount)
        findViewById<TextView>(R.id.repay_dialog_cancel).setOnClickListener { callback("cancle") }
        findViewById<TextView>(R.id.repay_dialog_pay).setOnClickListener { callback("pay") }
    }

    fun setAmount(amount: String?) {
        this.amount = amount
        // A null amount is formatted as an empty string.
        amountView?.text = context.getString(R.string.repay_dialog_amount, amount.orEmpty())
    }

    fun setCallback(payCallback: (String) -> Unit) {
        callback = payCallback
    }
}
