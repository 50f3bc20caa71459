/*
 * Vouchers fill a RecyclerView, and the card header is inflated as the adapter's header view so it
 * scrolls with the list. getDetail for the current card runs in initData and again from the
 * header's sign action. Each PageState of detailLiveData shows loading, fills header and list, or
 * shows a toast. The header's edit action opens PreCardRechargeActivity.
 */
package com.talmefen.app.personal.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talmefen.app.BR
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityPreCardDetailBinding
import com.talmefen.app.databinding.ActivityPreCardTopBinding
import com.talmefen.app.personal.bean.PreCardVoucherBean
import com.talmefen.app.personal.viewmodel.PreCardDetailViewModel
import com.talmefen.app.promotion.ui.PreCardRechargeActivity
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import navigation.ActivityNavigator
import topbar.TopBarProvider

/** 预充值卡详情: the card, its balance, its automatic order times and its vouchers. */
class PreCardDetailActivity : MviBaseActivity<PreCardDetailViewModel, ActivityPreCardDetailBinding>() {

    /**
     * Assigned in initView and written in the SUCCESS branch, so initView must have run before any
     * detail arrives.
     */
    private lateinit var top: ActivityPreCardTopBinding

    private val voucherAdapter =
        object : BaseQuickAdapter<PreCardVoucherBean, BaseViewHolder>(R.layout.item_pre_card_detail) {
            override fun convert(holder: BaseViewHolder, item: PreCardVoucherBean) {
                // Name and expiry share one text view on two lines, and a null field prints as the
                // text "null".
                holder.setText(R.id.item_name, "${item.name}\n${item.expireTime}到期")
                // The amount gets a yuan suffix; e.g. an amount of "10" shows as "10元".
                holder.setText(R.id.item_amount, "${item.amount}元")
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_pre_card_detail

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.rv.layoutManager = LinearLayoutManager(this)
        // Inflated against the RecyclerView with attachToRoot false. The view gets the list's
        // layout params, and the adapter attaches it as the header.
        top = DataBindingUtil.inflate(layoutInflater, R.layout.activity_pre_card_top, mDatabind.rv, false)
        // The header layout reaches onEdit and onSign through its click variable, bound here via
        // BR.click.
        top.setVariable(BR.click, DetailClickHandler())
        mDatabind.rv.adapter = voucherAdapter
        voucherAdapter.addHeaderView(top.root)
    }

    override fun observeData() {
        super.observeData()
        viewModel.detailLiveData.observe(this) {
            when (it.pageState) {
                PageState.LOADING -> showLoading()
                PageState.SUCCESS -> {
                    dismissLoading()
                    // The card number is formatted by FlowFormatter together with AppData's short
                    // card number. Balance and times are shown as the server sent them.
                    top.tvIccid.text = FlowFormatter.getShowCardNum(it.bean.iccid, AppData.instance.iccidShort)
                    top.tvAvailableBalance.text = it.bean.balance
                    top.tvSignTime.text = it.bean.signTime
                    top.nextOrderTime.text = it.bean.nextOrderTime
                    // Replaces only the voucher rows; the header view added in initView stays.
                    voucherAdapter.setList(it.bean.bigDataVoList)
                }

                PageState.EMPTY -> {
                    dismissLoading()
                    ToastUtils.show("获取的信息为空")
                }

                PageState.ERROR -> {
                    dismissLoading()
                    ToastUtils.show(it.pageState.errorInfo.errorMsg)
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.getDetail(AppData.instance.iccid)
    }

    inner class DetailClickHandler {
        /** Tops the card's balance up. */
        fun onEdit() {
            ActivityNavigator.start(this@PreCardDetailActivity, PreCardRechargeActivity::class.java)
        }

        /** Loads the detail again, with the sign and next order times. */
        fun onSign() {
            viewModel.getDetail(AppData.instance.iccid)
        }
    }
}
