/*
 * Sends every empty-view or error-view child click to SureOrderActivity.fetchOrderData, which
 * reloads the order.
 */
package com.talmefen.app.promotion.ui

import android.view.View
import statuslayout.StatusClickListener

class LayoutClickListener(private val activity: SureOrderActivity) : StatusClickListener {

    override fun onEmptyChildClick(target: View?) {
        activity.fetchOrderData()
    }

    override fun onErrorChildClick(target: View?) {
        activity.fetchOrderData()
    }
}
