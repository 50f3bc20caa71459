/*
 * Hosts CouponListFragment in coupon_container, with the shared top bar above it.
 */
package com.talmefen.app.personal.ui

import android.os.Bundle
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityCouponDetailBinding
import com.talmefen.app.home.ui.CouponListFragment
import com.lormeren.bmy.R
import topbar.TopBarProvider

/** The card's coupons (from the card balance screen). */
class CouponDetailActivity : MviBaseActivity<EmptyViewModel, ActivityCouponDetailBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_coupon_detail

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Added only on first creation. After recreation the fragment manager restores the
        // existing fragment, and adding again would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.coupon_container, CouponListFragment()).commit()
        }
    }
}
