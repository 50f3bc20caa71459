/*
 * Collects the name, ID number and SMS code for the real-name step and passes them, with the
 * stored iccid, to RealNameInputViewModel. The send-code click validates the phone, sets
 * viewModel.countdown and starts a 60-second timer whose ticks write viewModel.countdownString.
 * The timer's onFinish clears the flag so a new code can be sent. A submit shows loading, which
 * the submitted observer hides.
 */
package com.talmefen.app.home.ui

import android.os.Bundle
import android.os.CountDownTimer
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.BaseFragment
import com.talmefen.app.databinding.FragmentRealNameInputBinding
import com.talmefen.app.home.viewmodel.RealNameInputViewModel
import com.talmefen.app.utils.FlowFormatter
import com.lormeren.bmy.R
import java.util.regex.Pattern

class RealNameInputFragment :
    BaseFragment<RealNameInputViewModel, FragmentRealNameInputBinding>() {

    /**
     * Built once in initView and restarted on each allowed send; cancelled and cleared in
     * onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        fun newInstance(): RealNameInputFragment {
            return RealNameInputFragment()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setClick(RealNameInputActionHandler())
        mDatabind.setViewModel(viewModel) // 绑定 ViewModel 到布局
        createCountDownTimer()

        // The user id fills the phone field, and that text is what onSendCodeClick validates and
        // sends.
        mDatabind.tvPhone.text = AppData.instance.userId
        mDatabind.tvCardNumber.text = AppData.instance.iccid

    }

    override fun getLayoutId(): Int = R.layout.fragment_real_name_input

    override fun createObserver() {
        viewModel.submitted.observe(viewLifecycleOwner) { hideLoading() }
    }

    /**
     * Cancelling here stops later ticks and onFinish from writing to viewModel after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    private fun createCountDownTimer() {
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                viewModel.countdown.set(false)
                viewModel.countdownString.set("60秒后")
            }

            override fun onTick(millisUntilFinished: Long) {
                if (!mActivity.isFinishing) {
                    // Shows one second less than the time remaining, padded to two digits: 59000
                    // ms left gives (59000-1000)/1000 = 58, so "58秒后"; 5000 ms gives "4", padded
                    // to "04秒后".
                    var countdownText = ((millisUntilFinished - 1000) / 1000).toString()
                    if (countdownText.length < 2) countdownText = "0$countdownText"
                    viewModel.countdownString.set("${countdownText}秒后")
                }
            }
        }
    }

    fun getCountDownTimer(): CountDownTimer? = countDownTimer

    /**
     * 点击回调
     */
    inner class RealNameInputActionHandler {

        /**
         * 发送验证码
         */
        fun onSendCodeClick() {
            if (isValidPhone(mDatabind.tvPhone.text.toString())) {
                // The timer starts and the code is requested only when no countdown is running.
                if (!viewModel.countdown.get()) { // 防止重复点击
                    viewModel.countdown.set(true)
                    getCountDownTimer()?.start()
                    viewModel.sendVerifyCode(mDatabind.tvPhone.text.toString())
                }
            }
        }

        /**
         * 提交信息
         */
        fun onSubmitClick() {
            // The loading dialog and the request happen only when FlowFormatter.canClick() returns
            // true.
            if (FlowFormatter.canClick()) {
                showLoading()
                viewModel.submitRealNameInfo(
                    AppData.instance.iccid,
                    mDatabind.etName.text.toString(),
                    mDatabind.tvCode.text.toString(),
                    mDatabind.tvPhone.text.toString(),
                    mDatabind.tvIdNumber.text.toString()
                )
            }
        }
    }

    fun isValidPhone(phone: String): Boolean {
        // Matches exactly 11 digits that start with 1 followed by a digit from 3 to 9:
        // "13000000000" passes, while "12000000000" and any 10-digit input fail.
        val pattern = Pattern.compile("^(1[3-9])\\d{9}$")
        return pattern.matcher(phone).find()
    }
}
