/*
 * Shows the name, price and validity period of a purchased package, read once from the shared
 * AppData singleton when the view is set up. After filling the fields it posts "refresh" on the
 * EventBus "home" key. The back handler only finishes the activity. onDestroy then clears the
 * order fields this screen used.
 */
package com.talmefen.app.home.ui

import android.os.Bundle
import android.util.Log
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityBuyOrderpackageSuccessBinding
import com.lormeren.bmy.R
import eventbus.EventBus
import topbar.TopBarProvider

class BuyOrderPackageSuccessActivity :
    MviBaseActivity<EmptyViewModel, ActivityBuyOrderpackageSuccessBinding>() {


    override fun getLayoutId(): Int = R.layout.activity_buy_orderpackage_success

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    var statusText = ""

    inner class CloseHandler {
        fun onBackClick() {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.callback = CloseHandler()

        // The values are copied at setup, so later changes to AppData do not reach these views.
        mDatabind.packageName.text = AppData.instance.packageName
        mDatabind.packagePrice.text = AppData.instance.price
        mDatabind.packageDesc.text = AppData.instance.validityPeriod

        Log.e("devuser", "in BuyOrderPackageSuccessActivity refresh")

        // Posted from initView, so it fires every time initView runs, not once per purchase.
        EventBus.get().with<String>("home").setValue("refresh")

    }

    /**
     * Resets the shared order fields when this screen goes away, not when it is recreated for a
     * configuration change; packageDesc is left as it is.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isChangingConfigurations) return

        AppData.instance.orderNo = ""
        AppData.instance.packageName = ""
        AppData.instance.price = ""
        AppData.instance.extra = ""
    }
}
