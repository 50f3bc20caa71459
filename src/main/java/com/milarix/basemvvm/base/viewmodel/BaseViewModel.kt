package com.milarix.basemvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The base of the app's view models; requests run in its viewModelScope (see ext.request).
 */
open class BaseViewModel : ViewModel()
