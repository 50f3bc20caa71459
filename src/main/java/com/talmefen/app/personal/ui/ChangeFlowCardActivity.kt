/*
 * Runs the card swap as a two-step form. next() checks both card fields before revealing the
 * confirm layout. confirm() checks the phone and hands all three values to
 * ChangeFlowCardViewModel. observeData turns replaceState into loading, a toast or finishing. By
 * the time SUCCESS arrives, the view model has already switched AppData to the new card if the old
 * one was current.
 */
package com.talmefen.app.personal.ui

import android.os.Bundle
import android.view.View
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityChangeFlowCardBinding
import com.talmefen.app.personal.viewmodel.ChangeFlowCardViewModel
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ToastUtils
import eventbus.EventBus
import topbar.TopBarProvider

/**
 * Replaces a card: the old card's number (the current card's at first) and the new one's, then
 * the account's phone number to confirm. On success home reloads with the new card.
 */
class ChangeFlowCardActivity : MviBaseActivity<ChangeFlowCardViewModel, ActivityChangeFlowCardBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_change_flow_card

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.callback = ChangeFlowCardCallback()
        mDatabind.viewModel = viewModel
        // Prefills the current card, but the user may overwrite it. The view model only switches
        // AppData's card when the submitted old number still matches AppData's full or short card
        // number.
        mDatabind.oldIccid.setText(AppData.instance.iccid)
    }

    override fun observeData() {
        viewModel.replaceState.observe(this) { state ->
            when (state) {
                PageState.LOADING -> showLoading()
                PageState.SUCCESS -> {
                    dismissLoading()
                    ToastUtils.show("换卡成功")
                    // Posted before finish so the home screen reloads using the card AppData now
                    // holds.
                    EventBus.get().with<String>("home").setValue("refresh")
                    finish()
                }
                PageState.ERROR -> {
                    dismissLoading()
                    ToastUtils.show(state.errorInfo.errorMsg)
                }
                else -> dismissLoading()
            }
        }
    }

    inner class ChangeFlowCardCallback {
        /**
         * The old field is checked before the new one, so with both empty only the old-card toast
         * shows. When both are filled, the confirm layout only becomes visible; nothing is sent
         * until confirm() runs.
         */
        fun next() {
            when {
                mDatabind.oldIccid.text.isNullOrBlank() -> ToastUtils.show("请输入原卡号")
                mDatabind.newIccid.text.isNullOrBlank() -> ToastUtils.show("请输入新卡号")
                else -> findViewById<View>(R.id.confirm_layout).visibility = View.VISIBLE
            }
        }

        fun confirm() {
            val phone = mDatabind.phone.text.toString().trim()
            if (!FlowFormatter.isValidPhone(phone)) {
                ToastUtils.show("请输入正确的手机号")
                return
            }
            // Arguments go in the order phone, new, old, matching replaceCard's parameters. Both
            // card numbers are trimmed here, while next() only rejected blank text.
            viewModel.replaceCard(phone, mDatabind.newIccid.text.toString().trim(), mDatabind.oldIccid.text.toString().trim())
        }
    }
}
