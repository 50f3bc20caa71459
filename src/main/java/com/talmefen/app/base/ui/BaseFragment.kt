package com.talmefen.app.base.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.talmefen.app.base.ui.mvi.MviBaseFragment

/** The base of the main tabs' fragments; the same page setup as MviBaseFragment. */
abstract class BaseFragment<VM : ViewModel, DB : ViewDataBinding> : MviBaseFragment<VM, DB>()
