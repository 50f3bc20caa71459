package com.talmefen.app.market.viewmodel

import com.milarix.basemvvm.base.viewmodel.BaseViewModel

/** The market tab's view model; the page loads nothing yet. */
class MarketViewModel : BaseViewModel()
