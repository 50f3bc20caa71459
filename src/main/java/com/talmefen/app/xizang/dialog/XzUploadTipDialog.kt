/*
 * Shows an upload tip dialog whose close image dismisses it; the overrides give BaseDialog its
 * layout, gravity and view setup.
 */
package com.talmefen.app.xizang.dialog

import android.app.Activity
import android.widget.ImageView
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

class XzUploadTipDialog(activity: Activity) :
    BaseDialog(activity) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_xz_upload_tip
    }

    override fun getGravity(): Int {
        return 1
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.xz_upload_dialog_close_img).setOnClickListener { dismiss() }
    }
}
