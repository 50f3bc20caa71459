/*
 * The login screen checks its inputs locally and hands them to LoginViewModel. It observes the
 * code and login states, showing a loading dialog while LOADING and a toast on any other
 * non-success state. Sending a code needs a non-empty phone, and logging in also needs a non-empty
 * code. On login success it opens MainActivity and finishes itself, so going back does not return
 * here.
 */
package com.talmefen.app.login.ui

import android.os.Bundle
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityLoginBinding
import com.talmefen.app.login.viewmodel.LoginViewModel
import com.talmefen.app.main.MainActivity
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import navigation.ActivityNavigator

/** Logs in with the phone number and the SMS code sent to it, then opens the main screen. */
class LoginActivity : MviBaseActivity<LoginViewModel, ActivityLoginBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        // phone() has already shown its message when the number is empty, so the listener just
        // stops.
        mDatabind.loginSendCode.setOnClickListener {
            val phone = phone() ?: return@setOnClickListener
            viewModel.sendCode(phone)
        }
        mDatabind.loginSubmit.setOnClickListener {
            val phone = phone() ?: return@setOnClickListener
            // Trimmed first, so a code of only spaces counts as empty.
            val code = mDatabind.loginCode.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtils.show(getString(R.string.login_code_empty))
                return@setOnClickListener
            }
            viewModel.login(phone, code)
        }
    }

    override fun observeData() {
        viewModel.codeState.observe(this) {
            onState(it) { ToastUtils.show(getString(R.string.login_code_sent)) }
        }
        viewModel.loginState.observe(this) {
            onState(it) {
                ActivityNavigator.start(this, MainActivity::class.java)
                finish()
            }
        }
    }

    /** The typed phone number, or null (with a message) when it is empty. */
    private fun phone(): String? {
        // Example: "  " trims to "", so the empty-phone toast is shown and null is returned.
        val phone = mDatabind.loginPhone.text.toString().trim()
        if (phone.isEmpty()) ToastUtils.show(getString(R.string.login_phone_empty))
        return phone.ifEmpty { null }
    }

    /**
     * Any state other than LOADING or SUCCESS dismisses the loading dialog and shows
     * state.errorInfo.errorMsg. LoginViewModel posts only LOADING, SUCCESS and ERROR.
     */
    private fun onState(state: PageState, success: () -> Unit) {
        when (state) {
            PageState.LOADING -> showLoading()
            PageState.SUCCESS -> {
                dismissLoading()
                success()
            }
            else -> {
                dismissLoading()
                ToastUtils.show(state.errorInfo.errorMsg)
            }
        }
    }
}
