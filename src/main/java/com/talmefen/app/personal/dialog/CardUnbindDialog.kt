/*
 * Confirms unbinding a device card, showing its iccid and, for prepaid cards, the remaining
 * balance. The constructor iccid fills the label in initViews, and updateDisplay can later replace
 * it along with the title and balance line. Confirm passes the stored iccid to callback without
 * dismissing, and cancel only dismisses.
 */
package com.talmefen.app.personal.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

class CardUnbindDialog(private var activity: Activity, var iccid: String) : BaseDialog(activity) {
    /**
     * Public and also settable through setSelectItemListener; both write this same field.
     */
    var callback: (String) -> Unit = {}
    private var unbindCardView: TextView? = null
    private var contentView: TextView? = null
    private var titleView: TextView? = null

    override fun getLayoutId(): Int = R.layout.dialog_unbing_card
    override fun getDialogMode(): Int = 2


    override fun initViews() {

        val btnCancel = findViewById<TextView>(R.id.tv_cancel)
        contentView = findViewById(R.id.content)
        titleView = findViewById(R.id.title_top)
        val btnSure = findViewById<TextView>(R.id.tv_sure)
        unbindCardView = findViewById(R.id.unbindcard)

        // Uses the constructor iccid; a later updateDisplay call overwrites this with the shorter
        // "设备卡号" label format.
        unbindCardView?.text = "您要解绑的设备卡号为：$iccid"
        // 设置按钮点击事件
        btnCancel.setOnClickListener { onCancelClick(it) }
        btnSure.setOnClickListener { onSureClick(it) }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    /**
     * Reports whatever iccid was last stored, so an updateDisplay call changes the value sent
     * here.
     */
    private fun onSureClick(view: View?) {
        callback(this.iccid)
    }

    fun setSelectItemListener(item: (String) -> Unit) {
        callback = item
    }

    /**
     * Called before initViews, the views are still null, so only iccid is stored and initViews
     * later shows it in its own format. Example: isPrepaid true with balanceValue "12.5" sets the
     * prepaid title and shows "本卡余额：12.5元…"; false or null hides the balance line.
     */
    fun updateDisplay(iccidValue: String, balanceValue: String? = "", isPrepaid: Boolean? = false) {
        iccid = iccidValue
        unbindCardView?.text = "设备卡号：$iccidValue"
        if (isPrepaid == true) {
            // 如果是预充值卡，显示相关信息
            titleView?.text = "您要解绑的是预充值卡"
            contentView?.visibility = View.VISIBLE
            contentView?.text = "本卡余额：${balanceValue}元，重新绑卡后可继续使用"


        } else {
            // 如果是普通卡，设置为普通卡提示
            titleView?.text = "您要解绑的是普通卡"
            contentView?.visibility = View.GONE
        }
        // 根据传入的 isPrepaid 动态更新界面内容

    }


}
