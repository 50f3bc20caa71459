package com.talmefen.app.personal.viewmodel

import androidx.lifecycle.ViewModel

/** The WeChat callback pages show a result and close; they hold no state. */
class WXEntryViewModel : ViewModel()
