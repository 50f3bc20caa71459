/*
 * Shows the account balance and, for prepaid cards, the card and coupon amounts, and lets the user
 * move the account balance onto a chosen card. initData asks the view model for the balance, and
 * balanceView then drives the status layout, the amount texts and the balance held by the transfer
 * dialog. The two dialogs work as a chain: the transfer dialog opens the card picker, the picker
 * passes the chosen card back to it, and confirming calls transferBalance. pageStateLiveData
 * reports the transfer result. On success, the dialog's card becomes AppData's current card,
 * events switch home to its first tab and refresh it, and the screen closes.
 */
package com.talmefen.app.personal.ui

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.view.isVisible
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityBalanceBinding
import com.talmefen.app.home.dialog.ChangeCardDialog
import com.talmefen.app.personal.dialog.BalanceTransferDialog
import com.talmefen.app.personal.source.BalanceViewModel
import com.talmefen.app.promotion.ui.PromotionListActivity
import com.talmefen.app.utils.ErrorHandler
import com.talmefen.app.utils.ImageLoader
import com.talmefen.app.utils.ResourceUtils
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.widget.CustomToast
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import eventbus.EventBus
import navigation.ActivityNavigator
import statuslayout.StatusClickListener
import statuslayout.StatusLayout
import topbar.TopBarMenu
import topbar.TopBarProvider

class BalanceActivity : MviBaseActivity<BalanceViewModel, ActivityBalanceBinding>() {
    /**
     * Looked up by id instead of through the binding, and used with safe calls, so a missing view
     * only skips the prepaid section toggle.
     */
    private var preCardWrapper: View? = null

    private val changeCardDialog by lazy {
        ChangeCardDialog(this)
    }

    private val transferDialog by lazy {
        BalanceTransferDialog(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_balance
    }

    /**
     * Built on first use, which is inside the balance observer after the binding exists. Clicks on
     * the empty or error state reload the balance.
     */
    private val statusLayout by lazy {
        StatusLayout.StatusLayoutBuilder(mDatabind.stateContainer)
            .setOnStatusClickListener(BalanceLayoutListener(this))
            .build()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        preCardWrapper = findViewById<View?>(R.id.balance_pre_card_wrapper)
        mDatabind.setCallback(BalanceClickHandler())
        // The picker gets AppData's card list once, when the view is set up.
        changeCardDialog.setCardList(AppData.instance.cardList)
        setupDialogListeners()
    }

    override fun initData() {
        super.initData()
        showTransferNotice()
        loadBalance()
    }

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun getRightMenu(): TopBarMenu = TopBarMenu(
        ResourceUtils.getString(R.string.app_main_balance_detail),
    ) {
        ActivityNavigator.start(
            this@BalanceActivity,
            ReChargeListActivity::class.java
        )
    }

    private fun showTransferNotice() {
        val notice =
            "各位用户你们好，基于业务调整，我们将于2023.10.1日下线账户余额功能，只保留卡内余额充值，届时您通用余额原有的资金我们将原封不动的转移到您的卡内余额中，在此之前你可以手动将账户余额转移到你常用的卡上去，对您造成的不便我们深感抱歉！！"
        val spanNotice = SpannableStringBuilder(notice)
        // The red range starts where the phrase sits in the notice and spans the phrase's length.
        // EXCLUSIVE_INCLUSIVE lets text inserted right after the phrase take the colour too.
        val index = notice.indexOf("2023.10.1日下线账户余额功能")
        spanNotice.setSpan(
            ForegroundColorSpan(Color.RED),
            index,
            index + "2023.10.1日下线账户余额功能".length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        mDatabind.tipText.text = spanNotice
    }

    private fun loadBalance() {
        // The prepaid flag and iccid are read from AppData on each call, so a retry from the
        // status layout uses the current values.
        viewModel.getMoney(AppData.instance.isPrecharge(), AppData.instance.iccid)
    }

    private fun setupDialogListeners() {
        // A selection with an empty iccid is ignored. Otherwise the transfer dialog shows the
        // card, using an empty short form when the card has none.
        changeCardDialog.setOnCardSelectedListener {
            val iccid = it.iccid.toString()
            if (TextUtils.isEmpty(iccid)) return@setOnCardSelectedListener
            transferDialog.updateIccid(iccid, it.iccidShort ?: "")
        }

        transferDialog.setCardSelectClickListener { changeCardDialog.show() }
        // The dialog supplies the iccid it currently holds, and the user id comes from AppData.
        transferDialog.setConfirmListener { iccid ->
            viewModel.transferBalance(iccid, AppData.instance.userId)
        }
    }

    override fun observeData() {
        super.observeData()
        viewModel.balanceView.observe(this) {
            when (it.getPageState()) {
                PageState.LOADING -> {
                    statusLayout.showLoading()
                }

                PageState.SUCCESS -> {
                    statusLayout.showContent()
                    mDatabind.balanceText.text = it.getBalanceInfo().moneyPlatform
                    // The platform amount is copied into the transfer dialog so the dialog has the
                    // sum to be moved.
                    transferDialog.balance = it.getBalanceInfo().moneyPlatform
                    // The card and coupon amounts are shown only for prepaid results. Otherwise
                    // the whole wrapper is hidden.
                    if (it.isPrecharge()) {
                        preCardWrapper?.isVisible = true
                        mDatabind.preCardMoneyText.text = it.getBalanceInfo().moneyCard
                        mDatabind.preCardCouponText.text = it.getBalanceInfo().moneyCoupon
                    } else {
                        preCardWrapper?.isVisible = false
                    }

                    updateActivityImage()
                }

                PageState.ERROR -> {
                    ErrorHandler.handle(statusLayout, it.getPageState())
                    statusLayout.showError()
                }

                PageState.EMPTY -> statusLayout.showError()

                else -> {}
            }
        }

        // This stream tracks the transfer request, separate from the balance load, so it uses the
        // blocking loading dialog rather than the status layout.
        viewModel.pageStateLiveData.observe(this) {
            when (it) {
                PageState.LOADING -> {
                    showLoading()
                }

                PageState.SUCCESS -> {
                    dismissLoading()
                    // The picked card becomes the app's current card only after a successful
                    // transfer. Null fields leave AppData unchanged.
                    transferDialog.iccid?.let { iccid ->
                        AppData.instance.iccid = iccid
                    }

                    transferDialog.iccidShort?.let { iccidShort ->
                        AppData.instance.iccidShort = iccidShort
                    }
                    ToastUtils.show("转移成功，跳转中")
                    // Switch to the first tab and refresh the home page
                    EventBus.get()
                        .with<Int>("index")
                        .setValue(0)
                    EventBus.get().with<String>("home").setValue("refresh")
                    // Closes only after both events are posted, so home receives the tab switch
                    // and the refresh even though this screen is gone.
                    finish()
                }

                PageState.ERROR -> {
                    dismissLoading()
                    ToastUtils.show(it.errorInfo.errorMsg)
                }

                else -> dismissLoading()
            }
        }
    }

    inner class BalanceClickHandler {
        fun showTransferOrBind() {
            // Transfers and promotions both need a bound card first. Here the tip is a plain
            // toast, while promotions use CustomToast.
            if (AppData.instance.needBindCard()) {
                ToastUtils.show(getString(R.string.app_main_bind_card_tip))
            } else {
                transferDialog.show()
            }
        }

        fun openPreCardDetail() {
            ActivityNavigator.start(
                this@BalanceActivity,
                PreCardDetailActivity::class.java
            )
        }

        fun openPromotionList() {
            if (AppData.instance.needBindCard()) {
                CustomToast(
                    this@BalanceActivity,
                    ResourceUtils.getString(R.string.app_main_bind_card_tip)
                ).show()
            } else {
                ActivityNavigator.start(this@BalanceActivity, PromotionListActivity::class.java)
            }
        }
    }

    /**
     * Static nested class holding the activity. It can call the private loadBalance because it is
     * nested inside BalanceActivity.
     */
    class BalanceLayoutListener(private val activity: BalanceActivity) : StatusClickListener {
        override fun onEmptyClick(view: View) {
            activity.loadBalance()
        }

        override fun onErrorClick(view: View) {
            activity.loadBalance()
        }
    }

    private fun loadActivityImage() {
        mDatabind.balanceActImg.visibility = View.VISIBLE;
        ImageLoader.loadImage(this, AppData.instance.balanceActImgUrl, mDatabind.balanceActImg)
    }

    /**
     * Runs after each successful balance load. An empty or null URL hides the image; otherwise the
     * image is made visible and loaded.
     */
    private fun updateActivityImage() {
        if (TextUtils.isEmpty(AppData.instance.balanceActImgUrl)) {
            mDatabind.balanceActImg.visibility = View.GONE;
        } else {
            loadActivityImage()
        }
    }
}
