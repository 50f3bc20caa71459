package com.talmefen.app.shopping.viewmodel

import com.milarix.basemvvm.base.viewmodel.BaseViewModel

/** The logistics query page keeps no state: it only hands the phone number to the list. */
class LogisticsPageVm : BaseViewModel()
