package com.talmefen.app.home.ui

import android.os.Bundle
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityPaymentBinding
import com.lormeren.bmy.R
import topbar.TopBarProvider

class PaymentActivity : MviBaseActivity<EmptyViewModel, ActivityPaymentBinding>() {



    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.setClick(PaymentClickHandler())
        // 添加新的 Fragment
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // PaymentFragment is created with the argument "activity" and added into payment_fragment
        // on the first start; a recreated activity keeps the fragment its manager restores.
        if (savedInstanceState == null) transaction.add(R.id.payment_fragment, PaymentFragment.newInstance("activity"))
        transaction.commit()
    }

    override fun getLayoutId() = R.layout.activity_payment

    override fun getTopBar(): TopBarProvider {
        return mDatabind.topBar
    }

    inner class PaymentClickHandler {

    }

}
