/*
 * Confirmation shown after feedback is sent; its button only finishes it. Since the form finished
 * itself, leaving here returns to whatever opened the form.
 */
package com.talmefen.app.personal.ui

import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityComplaintsSuccessBinding
import com.lormeren.bmy.R
import topbar.TopBarProvider

/** The feedback has been sent. */
class ComplaintsSuccessActivity : MviBaseActivity<EmptyViewModel, ActivityComplaintsSuccessBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_complaints_success

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: android.os.Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.successDone.setOnClickListener { finish() }
    }
}
