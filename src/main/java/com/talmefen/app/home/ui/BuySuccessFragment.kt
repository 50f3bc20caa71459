/*
 * Shows a pop-up after a purchase, chosen by the card info the ViewModel loads. A refresh tap
 * shows loading and asks the ViewModel to query the card for AppData's iccid. The cardInfo
 * observer hides loading and passes any non-null result to showPopDialog. That method switches on
 * popOperateType: types 1, 2 and 7 set up the shared TextDialog with a button action, type 3
 * starts real-name certification, and any other value runs the caller's callback.
 */
package com.talmefen.app.home.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.common.RealNameManager
import com.talmefen.app.databinding.FragmentBuySuccessBinding
import com.talmefen.app.home.bean.CardInfoBean
import com.talmefen.app.home.dialog.TextDialog
import com.talmefen.app.home.viewmodel.BuySuccessViewModel
import com.talmefen.app.promotion.ui.OrderPackageNewActivity
import com.talmefen.app.promotion.ui.SalePromotionOneActivity
import com.talmefen.app.xizang.XzOrderActivity
import com.lormeren.bmy.R
import kotlinx.coroutines.launch
import navigation.ActivityNavigator

class BuySuccessFragment :
    MviBaseFragment<BuySuccessViewModel, FragmentBuySuccessBinding>() {


    override fun getLayoutId(): Int = R.layout.fragment_buy_success

    override fun initView(savedInstanceState: Bundle?) {
        // The layout's refresh button calls into RetryHandler through this binding variable.
        mDatabind.handler = RetryHandler()
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.cardInfo.observe(viewLifecycleOwner) { cardInfo ->
            hideLoading()
            // A null cardInfo only hides loading; no dialog appears.
            cardInfo?.let { showPopDialog(it) }
        }
    }

    /**
     * Lazy, so mActivity is read on first use, once the fragment has an activity.
     */
    private val realNameManager by lazy {
        RealNameManager(mActivity, true)
    }

    /**
     * One dialog is reused: each setContent replaces the text and button action set by an earlier
     * pop-up.
     */
    private val textDialog by lazy {
        TextDialog(mActivity)
    }

    /**
     * callback runs only in the else branch, for example popOperateType "4", so the default does
     * nothing there.
     */
    fun showPopDialog(cardInfo: CardInfoBean, callback: () -> Unit = {}) {
        when (cardInfo.popOperateType) {
            POP_OP_TYPE_1 -> {    //促销弹窗
                textDialog.setContent(cardInfo.popText, cardInfo.popBtnName) {
                    // "1" opens SalePromotionOneActivity with the activity id. "2" or "3" opens
                    // OrderPackageNewActivity with that id and source "act". A null or any other
                    // value makes the button start nothing.
                    cardInfo.activityPopupImagesPlace?.let { tarPageType ->
                        when (tarPageType) {
                            "1" -> ActivityNavigator.start(
                                mActivity, Bundle().apply {
                                    putString("activityId", cardInfo.cardActivityId)
                                }, SalePromotionOneActivity::class.java
                            ) //单卡营销活动主页面
                            "2", "3" -> ActivityNavigator.start(
                                mActivity, Bundle().apply {
                                    putString("activityId", cardInfo.cardActivityId)
                                    putString("source", "act")
                                }, OrderPackageNewActivity::class.java
                            ) //跳到营销活动 -》看套餐
                        }
                    }
                }
                textDialog.show()
            }
            POP_OP_TYPE_2 -> {  //套餐续费
                textDialog.setContent(cardInfo.popText, cardInfo.popBtnName) {
                    ActivityNavigator.start(mActivity, OrderPackageNewActivity::class.java)
                }
                textDialog.show()
            }
            POP_OP_TYPE_3 -> {  //实名认证
                // The certification call runs in a coroutine in viewModelScope, so it is tied to
                // the ViewModel and not to the fragment's view.
                viewModel.viewModelScope.launch {
                    realNameManager.sendStopMsgAndRunCertification(cardInfo, true)
                }
            }
            POP_OP_TYPE_7 -> {
                textDialog.setContent(cardInfo.popText, cardInfo.popBtnName) {
                    ActivityNavigator.start(mActivity, XzOrderActivity::class.java)
                }
                textDialog.show()
            }
            else -> callback()
        }

    }

    inner class RetryHandler {
        fun onRefreshClick() {
            // Loading is hidden only in the cardInfo observer, after the query posts a value.
            showLoading()
            viewModel.queryCardMsg(AppData.instance.iccid)
        }
    }

    /**
     * Codes are compared as strings; values such as "4" to "6" have no branch and fall through to
     * the callback.
     */
    companion object {
        private const val POP_OP_TYPE_1 = "1"
        private const val POP_OP_TYPE_2 = "2"
        private const val POP_OP_TYPE_3 = "3"
        private const val POP_OP_TYPE_7 = "7"
    }
}
