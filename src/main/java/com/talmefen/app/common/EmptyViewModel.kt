package com.talmefen.app.common

import com.milarix.basemvvm.base.viewmodel.BaseViewModel

/** The view model of a page that keeps no state of its own. */
class EmptyViewModel : BaseViewModel()
