/*
 * Supplies BaseListFragment with its layout, its list and refresh views, and a row adapter. The
 * layout is chosen by UI mode. The two views are looked up after the binding is inflated, and each
 * CouponBean is bound to one row of item_coupon.
 */
package com.talmefen.app.home.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talmefen.app.base.list.BaseListFragment
import com.talmefen.app.common.DefaultUiConfig
import com.talmefen.app.common.UiMode
import com.talmefen.app.home.viewmodel.CouponListViewModel
import com.talmefen.app.personal.bean.CouponBean
import com.lormeren.bmy.R

/** 我的优惠券: the current card's coupons, page by page; DefaultUiConfig picks the layout variant. */
class CouponListFragment : BaseListFragment<CouponListViewModel, ViewDataBinding, CouponBean, BaseViewHolder>() {

    override fun getLayoutId(): Int =
        if (DefaultUiConfig.getUiMode() == UiMode.TWO) R.layout.fragment_coupon_list_pro else R.layout.fragment_coupon_list

    /**
     * Because the overrides are lateinit, reading them before initView assigns them throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var recyclerView: RecyclerView

    override lateinit var smartRefreshLayout: SmartRefreshLayout

    override fun initView(savedInstanceState: Bundle?) {
        // Both layout variants need the ids rv and smart_refresh_layout; otherwise findViewById
        // returns null and the assignment to these non-null properties throws.
        recyclerView = mDatabind.root.findViewById(R.id.rv)
        smartRefreshLayout = mDatabind.root.findViewById(R.id.smart_refresh_layout)
    }

    override fun createAdapter(): BaseQuickAdapter<CouponBean, BaseViewHolder> =
        object : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon) {
            override fun convert(holder: BaseViewHolder, item: CouponBean) {
                // The amount gets a 元 suffix and the expiry a 有效期至 prefix; the name and status are
                // shown as given.
                holder.setText(R.id.coupon_amount, "${item.couponAmount}元")
                holder.setText(R.id.coupon_name, item.couponName)
                holder.setText(R.id.coupon_time, "有效期至${item.expireTime}")
                holder.setText(R.id.coupon_status, item.status)
            }
        }
}
