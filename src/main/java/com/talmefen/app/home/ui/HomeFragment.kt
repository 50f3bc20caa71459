/*
 * The pager's adapter depends on the UI mode and, in mode ONE, on a feature flag. The header's
 * card number is read from AppData rather than from the view model's state, so showCardNum runs at
 * start, after a switch, and on every homeUiState change. The switch-card dialog is refilled from
 * AppData.instance.cardList at each tap.
 */
package com.talmefen.app.home.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseFragment
import com.talmefen.app.common.DefaultUiConfig
import com.talmefen.app.common.UiMode
import com.talmefen.app.home.adapter.FlowStateAdapter
import com.talmefen.app.home.adapter.HomeFlowStateAdapter
import com.talmefen.app.home.adapter.HomeMlFlowStateAdapter
import com.talmefen.app.home.adapter.ProHomeFlowStateAdapter
import com.talmefen.app.home.dialog.ChangeCardDialog
import com.talmefen.app.home.viewmodel.HomeViewModel
import eventbus.EventBus

/**
 * The home tab: the current card's number, the card switch, and a pager with this period's usage
 * and next period's package. DefaultUiConfig picks the layout variant and its pages; the pages share
 * this fragment's HomeViewModel. "home" bus events (a card added, removed, or bought for) reload it.
 */
class HomeFragment : MviBaseFragment<HomeViewModel, ViewDataBinding>() {

    /**
     * The dialog is created with mActivity on first use, and later taps reuse it.
     */
    private val changeCardDialog by lazy { ChangeCardDialog(mActivity) }

    /**
     * This when has no else, so it compiles only while these three are every UiMode; a new mode
     * must be added here and in initView.
     */
    override fun getLayoutId(): Int = when (DefaultUiConfig.getUiMode()) {
        UiMode.ONE -> R.layout.fragment_home
        UiMode.TWO -> R.layout.fragment_home_pro
        UiMode.THREE -> R.layout.fragment_ml_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.root.findViewById<ViewPager2>(R.id.home_view_pager).adapter = when (DefaultUiConfig.getUiMode()) {
            UiMode.ONE -> if (DefaultUiConfig.isFeatureEnabled()) FlowStateAdapter(this) else HomeFlowStateAdapter(this)
            UiMode.TWO -> ProHomeFlowStateAdapter(this)
            UiMode.THREE -> HomeMlFlowStateAdapter(this)
        }
        changeCardDialog.setOnCardSelectedListener {
            viewModel.switchCard(it)
            // showCardNum reads AppData right after switchCard returns instead of waiting for
            // homeUiState.
            showCardNum()
        }
        switchButton().setOnClickListener {
            // The list is refilled on each tap, so the dialog shows the list as it is at that
            // moment.
            changeCardDialog.setCardList(AppData.instance.cardList)
            changeCardDialog.show()
        }
    }

    override fun createObserver() {
        viewModel.homeUiState.observe(viewLifecycleOwner) { showCardNum() }
        viewModel.switchButtonUiState.observe(viewLifecycleOwner) {
            // The button's clickable flag, text color and background all come from one
            // switchButtonUiState value.
            switchButton().isClickable = it.clickable
            switchButton().setTextColor(it.textColor)
            switchButton().setBackgroundResource(it.backgroundRes)
        }
        // The event's string payload is ignored; any "home" event triggers reload.
        EventBus.get().with<String>("home").observe(viewLifecycleOwner) { viewModel.reload() }
    }

    override fun initData() {
        showCardNum()
        viewModel.loadCardList()
    }

    private fun switchButton() = mDatabind.root.findViewById<TextView>(R.id.home_switch_card)

    private fun showCardNum() {
        // showCardNum is preferred and iccid is the fallback. With both empty, the header says
        // there is no card and the switch button is hidden.
        val cardNum = AppData.instance.showCardNum.ifEmpty { AppData.instance.iccid }
        mDatabind.root.findViewById<TextView>(R.id.home_card_num).text =
            if (cardNum.isEmpty()) getString(R.string.home_no_card) else getString(R.string.home_card_num, cardNum)
        switchButton().visibility = if (cardNum.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun newInstance() = HomeFragment()
    }
}
