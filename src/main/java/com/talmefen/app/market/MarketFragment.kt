/*
 * Fragment bound to MarketViewModel and its generated binding; it supplies only the market layout
 * to its base class and loads no data itself.
 */
package com.talmefen.app.market

import android.os.Bundle
import com.talmefen.app.base.ui.BaseFragment
import com.talmefen.app.databinding.FragmentMarketBinding
import com.talmefen.app.market.viewmodel.MarketViewModel
import com.lormeren.bmy.R

class MarketFragment : BaseFragment<MarketViewModel, FragmentMarketBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_market
    }

    override fun initData() {

    }

    companion object
}
