package com.talmefen.app.base.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

/**
 * The base of the app's dialogs: shows getLayoutId() and calls initViews() when first shown.
 * getGravity(): 1 at the bottom, 2 (default) in the middle. getDialogMode(): 1 (default) as wide
 * as the screen, 2 with a margin on each side.
 */
abstract class BaseDialog(activity: Activity) : Dialog(activity) {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    open fun getGravity(): Int = 2

    open fun getDialogMode(): Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(if (getGravity() == 1) Gravity.BOTTOM else Gravity.CENTER)
            val width = if (getDialogMode() == 2) context.resources.displayMetrics.widthPixels * 4 / 5 else ViewGroup.LayoutParams.MATCH_PARENT
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        initViews()
    }
}
