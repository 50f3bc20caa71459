package com.talmefen.app.home.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.talmefen.app.base.ui.BaseDialog
import com.lormeren.bmy.R

/**
 * A pop dialog with a picture, a text and one button; the button closes it and runs the action.
 * setContent may come before the first show: the views are filled when the dialog is shown.
 */
class ImageTextDialog(activity: Activity) : BaseDialog(activity) {

    @DrawableRes
    private var image = 0
    private var text: String? = null
    private var buttonText: String? = null
    private var action: () -> Unit = {}

    override fun getLayoutId(): Int = R.layout.dialog_image_text

    override fun initViews() {
        findViewById<TextView>(R.id.dialog_button).setOnClickListener {
            dismiss()
            action()
        }
    }

    fun setContent(@DrawableRes image: Int, text: String?, buttonText: String?, action: () -> Unit) {
        this.image = image
        this.text = text
        this.buttonText = buttonText
        this.action = action
    }

    override fun show() {
        super.show()
        findViewById<ImageView>(R.id.dialog_image).setImageResource(image)
        findViewById<TextView>(R.id.dialog_text).text = text
        findViewById<TextView>(R.id.dialog_button).text = buttonText
    }
}
