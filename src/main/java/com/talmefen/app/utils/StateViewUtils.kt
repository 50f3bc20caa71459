package com.talmefen.app.utils

import android.view.View
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.widget.CustomToast

/** Tells the user about an empty or failed result of an action on a page that keeps its content. */
object StateViewUtils {
    @JvmStatic
    fun showEmpty(view: View, msg: String) = CustomToast(view.context, msg).show()

    @JvmStatic
    fun showError(view: View, state: PageState?) = CustomToast(
        view.context,
        state?.errorInfo?.errorMsg?.ifEmpty { null } ?: ResourceUtils.getString(R.string.base_error)
    ).show()
}
