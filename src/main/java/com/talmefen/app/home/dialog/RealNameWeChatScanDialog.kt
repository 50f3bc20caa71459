/*
 * setUrl stores the url and loads the image at once if the dialog is already showing. Otherwise
 * onStart loads it when the dialog is shown. The only button dismisses the dialog.
 */
package com.talmefen.app.home.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.talmefen.app.base.ui.BaseDialog
import com.talmefen.app.utils.ImageLoader
import com.lormeren.bmy.R

/** Shows the operator's QR code image (its url) to scan in WeChat for real-name authentication. */
class RealNameWeChatScanDialog(private val activity: Activity) : BaseDialog(activity) {
    private var url: String? = null

    fun setUrl(url: String?) {
        this.url = url
        // Without this, a url set while the dialog is open would appear only on the next show.
        if (isShowing) showUrl()
    }

    override fun getLayoutId(): Int = R.layout.dialog_real_name_scan

    override fun getDialogMode(): Int = 2

    override fun initViews() {
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        showUrl()
    }

    private fun showUrl() {
        ImageLoader.loadImage(activity, url, findViewById<ImageView>(R.id.iv_qr))
    }
}
