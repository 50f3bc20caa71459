/*
 * One-button information dialog: the constructor content is shown in initViews, setContentText can
 * replace it afterwards, and the dismiss button closes it.
 */
package com.talmefen.app.personal.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

class ToastDialog(act: AppCompatActivity, private var content: String?) : BaseDialog(act) {
    private var title: String? = null
    private var contentView: TextView? = null

    override fun getLayoutId(): Int = R.layout.dialog_toast
    override fun getDialogMode(): Int = 2


    override fun initViews() {

        val titleName = findViewById<TextView>(R.id.title_tips)
        contentView = findViewById(R.id.content_toast)
        val btnDismiss = findViewById<TextView>(R.id.tv_dismiss)
        titleName.text = title
        contentView?.text = content
        // 设置按钮点击事件
        btnDismiss.setOnClickListener { onDismissClick(it) }
    }

    /**
     * Has an effect only after initViews has set contentView; an earlier call is dropped, and the
     * constructor content is shown instead.
     */
    fun setContentText(content: String) {
        contentView?.text = content
    }

    private fun onDismissClick(view: View?) {
        dismiss()
    }


}
