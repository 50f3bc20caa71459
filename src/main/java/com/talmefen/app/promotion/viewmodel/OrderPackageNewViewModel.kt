package com.talmefen.app.promotion.viewmodel

import androidx.lifecycle.ViewModel

/** The package page's host holds no state of its own: its fragment has the lists. */
class OrderPackageNewViewModel : ViewModel()
