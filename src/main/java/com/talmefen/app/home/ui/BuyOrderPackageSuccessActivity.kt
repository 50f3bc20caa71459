package com.talmefen.app.home.ui

import android.os.Bundle
import android.util.Log
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityBuyOrderpackageSuccessBinding
import com.lormeren.bmy.R
import eventbus.EventBus
import titlebar.TopBarProvider

class BuyOrderPackageSuccessActivity :
    MviBaseActivity<EmptyViewModel, ActivityBuyOrderpackageSuccessBinding>() {


    override val layoutId: Int
        get() = R.layout.activity_buy_orderpackage_success

    override fun createTopBar(): TopBarProvider = binding.topBar

    var statusText = ""

    inner class CloseHandler {
        fun onBackClick() {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.handler = CloseHandler()

        // The order details come from shared AppData, not from intent extras.
        binding.packageName.text = AppData.instance.get().packageName
        binding.packagePrice.text = AppData.instance.get().packagePrice
        binding.packageDesc.text = AppData.instance.get().packageDesc

        Log.e("devuser", "in BuyOrderPackageSuccessActivity refresh")

        // Posts "refresh" to the home listener every time initView runs.
        EventBus.getInstance().with<String>("home").setValue("refresh")

    }

    /**
     * Resets the shared order fields when this screen goes away; packageDesc is left as it is.
     */
    override fun onDestroy() {
        super.onDestroy()

        AppData.instance.get().orderId = ""
        AppData.instance.get().packageName = ""
        AppData.instance.get().packagePrice = ""
        AppData.instance.get().extra = ""
    }
}
