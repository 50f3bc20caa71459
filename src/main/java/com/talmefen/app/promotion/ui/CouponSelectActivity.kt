/*
 * Shows the usable coupons for the current agent package, iccid and user, lets the user pick some,
 * and posts the chosen list on the "coupon" event channel before closing. Preselected ids from the
 * "couponId" extra are kept in a comma-joined string. The adapter's selection listener rewrites
 * both that string and the chosen list. The string is re-applied to the adapter each time new data
 * arrives. On confirm with ids but no chosen items, the ids are matched against the loaded items
 * to build the result.
 */
package com.talmefen.app.promotion.ui

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityCouponSelectBinding
import com.talmefen.app.promotion.adapter.NewCouponSelectAdapter
import com.talmefen.app.promotion.bean.CouponUsableListBean
import com.talmefen.app.promotion.bean.UsableCouponListV3VO
import com.talmefen.app.promotion.viewmodel.CouponSelectViewModel
import com.lormeren.bmy.R
import topbar.TopBarProvider
import eventbus.EventBus

class CouponSelectActivity : MviBaseActivity<CouponSelectViewModel, ActivityCouponSelectBinding>() {
    /**
     * Comma-separated coupon ids such as "a,b". It starts as the "couponId" extra and is rebuilt
     * on every selection change.
     */
    var selectedCouponIds: String = ""
    var selectedCoupons: MutableList<UsableCouponListV3VO> = arrayListOf()
    val couponListAdapter by lazy { NewCouponSelectAdapter() }

    inner class CouponConfirmer {
        fun confirmSelection() {
            // Nothing picked here yet: fall back to the coupons preselected by id
            if (!TextUtils.isEmpty(selectedCouponIds) && selectedCoupons.size == 0) {
                val list = couponListAdapter.data
                for (item in list) {
                    val ids = selectedCouponIds.split(",")
                    for (id in ids) {
                        // Exact, case-sensitive match, so an item whose couponId is null never
                        // matches.
                        if (item.couponId.equals(id, ignoreCase = false)) {
                            selectedCoupons.add(item)
                        }
                    }
                }
                // The posted list is empty when no loaded item matched any id.
                EventBus.get().with<Any>("coupon").value = selectedCoupons
                finish()
            } else {
                EventBus.get().with<Any>("coupon").value = selectedCoupons
                finish()
            }

        }
    }


    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The layout's click binding reaches confirmSelection through this inner instance, which
        // reads the activity's current selection state.
        mDatabind.clickProxy = CouponConfirmer()

        val couponId = intent.getStringExtra("couponId")
        selectedCouponIds = couponId ?: ""

        val recyclerView = mDatabind.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = couponListAdapter
        // Replaces the chosen list with a copy of the adapter's selection and rebuilds the id
        // string from it.
        couponListAdapter.setSelectionListener {
            selectedCoupons = it.toMutableList()
            selectedCouponIds = ""
            for (item in selectedCoupons) {
                // For picks with ids a then b, the loop yields "a" and then "a,b".
                selectedCouponIds =
                    if (TextUtils.isEmpty(selectedCouponIds)) {
                        item.couponId ?: ""
                    } else {
                        selectedCouponIds + "," + item.couponId
                    }

            }
        }

    }

    override fun initData() {
        super.initData()
        viewModel.getCouponUsableList(
            AppData.instance.agentPackageId,
            AppData.instance.iccid,
            AppData.instance.userId,
        )
    }

    override fun observeData() {
        super.observeData()
        // The binding's lifecycleOwner must already be set, or the non-null assertion throws.
        viewModel.couponUsableList.observe(mDatabind.lifecycleOwner!!) { bean: CouponUsableListBean ->
            bindCouponData(bean)
        }
    }

    private fun bindCouponData(result: CouponUsableListBean) {
        // When the response has no rules, the adapter keeps whatever rules it had.
        result.couponRuleV3VOList?.let { rules -> couponListAdapter.setCouponRules(rules) }
        couponListAdapter.setNewInstance(result.usableCouponListV3VOList)
        // Runs after setNewInstance so the preselected ids mark the freshly loaded items.
        couponListAdapter.applySelectedCoupons(selectedCouponIds)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_select
    }
}
