package com.talmefen.app.home.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.list.DefaultBaseListFragment
import com.talmefen.app.home.viewmodel.CouponListViewModel
import com.talmefen.app.personal.bean.CouponBean
import com.lormeren.bmy.R

/** 我的优惠券: the current card's coupons, page by page. */
class CouponListFragment : DefaultBaseListFragment<CouponListViewModel, CouponBean, BaseViewHolder>() {

    override fun createAdapter(): BaseQuickAdapter<CouponBean, BaseViewHolder> =
        object : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon) {
            override fun convert(holder: BaseViewHolder, item: CouponBean) {
                holder.setText(R.id.coupon_amount, "${item.couponAmount}元")
                holder.setText(R.id.coupon_name, item.couponName)
                holder.setText(R.id.coupon_time, "有效期至${item.expireTime}")
                holder.setText(R.id.coupon_status, item.status)
            }
        }
}
