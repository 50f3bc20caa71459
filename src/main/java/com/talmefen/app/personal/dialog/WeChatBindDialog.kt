/*
 * Shows a WeChat account name with copy, close and follow actions. Copy puts the name on the
 * system clipboard as plain text and shows a short toast. Close dismisses the dialog. Follow
 * passes "follow" to the listener and leaves the dialog open.
 */
package com.talmefen.app.personal.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.talmefen.app.widget.CustomToast
import com.lormeren.bmy.R

class WeChatBindDialog(activity: Activity, private var weChatName: String) : BaseDialog(activity) {
    private var activity: Activity = activity

    private var callback: (String) -> Unit = {}

    override fun getLayoutId(): Int = R.layout.dialog_wechat_bind
    override fun getDialogMode(): Int = 2

    /**
     * Suppresses lint's view-cast check for the findViewById calls below.
     */
    @SuppressLint("WrongViewCast")
    override fun initViews() {

        val btnCopy = findViewById<TextView>(R.id.tv_copy)
        val weChatNameTv = findViewById<TextView>(R.id.tv_name)
        val btnClose = findViewById<TextView>(R.id.tv_cancel)
        val btnFollow = findViewById<RelativeLayout>(R.id.rl_follow)

        // 设置按钮点击事件
        btnCopy.setOnClickListener { onCopyClick(it) }
        weChatNameTv.text = weChatName
        btnClose.setOnClickListener { onCloseClick(it) }
        btnFollow.setOnClickListener { onFollowClick(it) }
    }

    private fun onCopyClick(view: View?) {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is fixed; only weChatName is copied.
        val clip: ClipData = ClipData.newPlainText("Label", weChatName)
        val customToast =
            CustomToast(activity, "复制成功")
        customToast.show() // 显示弹窗
        clipboard.setPrimaryClip(clip)
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * Follow performs no action itself; with no listener set, the empty default ignores the tap.
     */
    private fun onFollowClick(view: View?) {
        callback.invoke("follow")
    }

    fun setSelectItemListener(item: (String) -> Unit) {
        callback = item
    }
}
