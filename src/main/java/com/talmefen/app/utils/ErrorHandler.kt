package com.talmefen.app.utils

import android.view.View
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import statuslayout.StatusLayout

/** Puts a failed state's message on a status layout, and sizes status-bar spacers. */
object ErrorHandler {
    @JvmStatic
    fun handle(layout: StatusLayout, state: PageState) {
        layout.setErrorText(state.errorInfo.errorMsg.ifEmpty { ResourceUtils.getString(R.string.base_error) })
    }

    /** Gives a spacer view the height of the status bar, for pages drawn under it. */
    @JvmStatic
    fun setStatusBarPadding(view: View) {
        val res = view.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        view.layoutParams = view.layoutParams.apply { height = if (id > 0) res.getDimensionPixelSize(id) else 0 }
    }
}
