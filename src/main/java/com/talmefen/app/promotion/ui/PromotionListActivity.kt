/*
 * Sets only the title and the row adapter. The list itself comes from PromotionListViewModel
 * through the generic base list activity.
 */
package com.talmefen.app.promotion.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.base.list.DefaultSimpleBaseListActivity
import com.talmefen.app.promotion.adapter.ActivityListAdapter
import com.talmefen.app.promotion.bean.PromotionListBean
import com.talmefen.app.promotion.viewmodel.PromotionListViewModel

/** 我的活动: the promotions the current card has joined. */
class PromotionListActivity :
    DefaultSimpleBaseListActivity<PromotionListViewModel, PromotionListBean, BaseViewHolder>() {

    override val pageTitle: String = "我的活动"

    override fun createAdapter(): BaseQuickAdapter<PromotionListBean, BaseViewHolder> = ActivityListAdapter()
}
