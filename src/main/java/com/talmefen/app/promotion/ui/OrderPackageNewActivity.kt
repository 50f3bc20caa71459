/*
 * Hosts a NewBindCarPackageFragment, built from the "source" and "activityId" extras, in the
 * order_fragment container. The activity closes itself when true is posted on the
 * "orderPackageActivityFinish" event channel.
 */
package com.talmefen.app.promotion.ui

import android.os.Bundle
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityOrderPackageNewBinding
import com.talmefen.app.promotion.viewmodel.OrderPackageNewViewModel
import com.lormeren.bmy.R
import topbar.TopBarProvider
import eventbus.EventBus

class OrderPackageNewActivity : MviBaseActivity<OrderPackageNewViewModel, ActivityOrderPackageNewBinding>() {
    private var source: String = ""
    private var activityId: String = ""


    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Missing extras become empty strings before they are handed to the fragment.
        source = intent.getStringExtra("source") ?: ""
        activityId = intent.getStringExtra("activityId") ?: ""
        val beginTransaction = supportFragmentManager.beginTransaction()
        // A recreated activity keeps the fragment its manager restores.
        if (savedInstanceState == null) beginTransaction.add(R.id.order_fragment, NewBindCarPackageFragment.newInstance(source, activityId))
        // On recreation the transaction is empty but is still committed.
        beginTransaction.commit()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_package_new
    }

    override fun observeData() {
        super.observeData()
        EventBus.get().with<Any>("orderPackageActivityFinish").observe(this){
            // Only a Boolean true closes the screen; any other posted value is ignored.
            if (it == true) finish()
        }
    }


}
