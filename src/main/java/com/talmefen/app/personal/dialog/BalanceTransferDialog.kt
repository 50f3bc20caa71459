/*
 * Shows a balance-transfer confirmation with the current card number and a balance text supplied
 * by the caller. Each time it is shown, it reloads the card identifiers from AppData and formats
 * them through FlowFormatter. Tapping the card area goes to an outside click listener, which can
 * call updateIccid to switch to another card. Confirming dismisses the dialog and passes the
 * current iccid to the confirm callback.
 */
package com.talmefen.app.personal.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.BaseDialog
import com.talmefen.app.utils.FlowFormatter
import com.lormeren.bmy.R

class BalanceTransferDialog(activity: Activity) : BaseDialog(activity) {

    private var clickListener: View.OnClickListener? = null
    private var cardNumberView: TextView? = null
    private var balanceView: TextView? = null
    /**
     * Only read in show, so it must be assigned before show to appear; changes made while the
     * dialog is open are not displayed until the next show.
     */
    var balance: String? = null
    var iccid: String? = null
        private set
    var iccidShort: String? = null
        private set
    private var resultCallback: ((String) -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_transfer_balance
    override fun getDialogMode(): Int = 2

    override fun initViews() {
        // 初始化 TextView
        cardNumberView = findViewById(R.id.dialog_transfer_card_num)

        // 包装选择的点击事件
        val cardSelectWrapper =
            findViewById<ConstraintLayout>(R.id.dialog_transfer_card_select_wrapper)
        balanceView = findViewById(R.id.dialog_transfer_balance_value)

        // 初始化按钮
        val btnCancel = findViewById<TextView>(R.id.tv_cancel)
        val btnSure = findViewById<TextView>(R.id.tv_sure)

        // 设置按钮点击事件
        btnCancel.setOnClickListener { onCancelClick(it) }
        btnSure.setOnClickListener { onSureClick(it) }

        // The dialog does not pick a card itself; without setCardSelectClickListener, tapping this
        // area does nothing.
        cardSelectWrapper.setOnClickListener { onSelectWrapperClick(it) }
    }

    private fun onSelectWrapperClick(view: View) {
        clickListener?.onClick(view)
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    /**
     * Confirm dismisses first, then checks the iccid; with no iccid the callback is skipped, but
     * the dialog has already closed.
     */
    private fun onSureClick(view: View?) {
        dismiss()
        val current = iccid
        if (current == null) {
            return
        }
        resultCallback?.invoke(current)
    }

    /**
     * Stores both the full and short identifiers and redraws the label at once, so a card chosen
     * through the select listener shows immediately.
     */
    fun updateIccid(value: String, tail: String) {
        iccid = value
        iccidShort = tail
        refreshCardNumber()
    }

    /**
     * cardNumberView is null until initViews assigns it, so before then this call leaves nothing
     * displayed.
     */
    fun refreshCardNumber() {
        cardNumberView?.text = FlowFormatter.getShowCardNum(iccid, iccidShort)
    }

    fun setCardSelectClickListener(listener: View.OnClickListener) {
        clickListener = listener
    }

    fun setConfirmListener(listener: (String) -> Unit) {
        resultCallback = listener
    }

    /**
     * Each show replaces any card chosen earlier with the values held in AppData, after super.show
     * has run.
     */
    override fun show() {
        super.show()
        updateIccid(AppData.instance.iccid, AppData.instance.iccidShort)
        balanceView?.text = balance
    }
}
