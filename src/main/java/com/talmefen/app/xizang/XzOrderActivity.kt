/*
 * Collects the order fields from data-bound inputs and hands the submission to XzOrderViewModel.
 * initData starts loading the area tree and the stored details. The first observer feeds the tree
 * to a three-level picker and prefills the name, ID and address. Requesting an SMS code disables
 * its button for a 60-second countdown. On submit the fields are checked in order and the first
 * prompt that applies is shown; otherwise the button goes into loading. The certificate observer
 * then either restores the button and shows the message, or opens the photo upload page with the
 * certificate.
 */
package com.talmefen.app.xizang

import android.os.Bundle
import android.os.CountDownTimer
import com.lormeren.bmy.R
import com.talmefen.app.area.bean.AreaBean
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityXzOrderBinding
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ToastUtils
import com.talmefen.app.xizang.viewmodel.XzOrderViewModel
import com.milarix.basemvvm.base.uistate.PageState
import navigation.ActivityNavigator
import org.jaaksi.pickerview.dataset.OptionDataSet
import org.jaaksi.pickerview.picker.OptionPicker
import topbar.TopBarProvider

/**
 * The Tibet card order form: name, ID number, phone with its SMS code, area and address. An accepted
 * order gives a certificate, with which the ID photos are uploaded next (XzUploadImgActivity).
 */
class XzOrderActivity : MviBaseActivity<XzOrderViewModel, ActivityXzOrderBinding>(), OptionPicker.OnOptionSelectListener {

    /**
     * Set only when the picker returns three levels. submit refuses to go on until it is set, and
     * reads the province, city and county from it in that order.
     */
    private var area: List<AreaBean>? = null
    /**
     * Built lazily on first use, with three levels and this activity as its select listener.
     */
    private val areaPicker by lazy { OptionPicker.Builder(this, 3, this).create() }
    /**
     * Counts down 60 seconds in 1-second ticks and shows the remaining seconds on the code button.
     * onDestroy cancels it, so it stops updating the button once the page is gone.
     */
    private val codeTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            mDatabind.sendCodeButton.text = "${millisUntilFinished / 1000}秒后"
        }

        override fun onFinish() {
            // This is the only place the code button is enabled again.
            mDatabind.sendCodeButton.isEnabled = true
            mDatabind.sendCodeButton.setText(R.string.real_get_code)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_xz_order

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.setClickHandler(XzOrderClickHandler())
        mDatabind.setViewModel(viewModel)
        // The phone field is prefilled with AppData's userId, the same value initData passes as
        // the phone to loadOrderAndArea.
        mDatabind.thirdInput.setText(AppData.instance.userId)
    }

    override fun observeData() {
        super.observeData()
        viewModel.orderAndArea.observe(this) { state ->
            when (state.pageState) {
                PageState.SUCCESS -> {
                    // The picker gets the area data even when no stored record came back.
                    areaPicker.setData(state.list)
                    // When there is no stored record, the inputs keep whatever the user has typed.
                    state.cardBoardInfo?.let {
                        mDatabind.firstInput.setText(it.realName)
                        mDatabind.secondInput.setText(it.idCardNo)
                        mDatabind.fifthInput.setText(it.address)
                    }
                }
                PageState.ERROR -> ToastUtils.show(state.pageState.errorInfo.errorMsg)
                else -> Unit
            }
        }
        viewModel.certificate.observe(this) { (certificate, msg) ->
            mDatabind.submitButton.stopLoading(certificate == null)
            if (certificate == null) {
                ToastUtils.show(msg)
            } else {
                // The certificate is passed under the extra key certificate.
                ActivityNavigator.start(this, Bundle().apply { putString("certificate", certificate) }, XzUploadImgActivity::class.java)
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.loadOrderAndArea(AppData.instance.userId)
    }

    override fun onDestroy() {
        codeTimer.cancel()
        super.onDestroy()
    }

    override fun onOptionSelect(picker: OptionPicker?, selectedPosition: IntArray?, selectedOptions: Array<out OptionDataSet>?) {
        // If fewer than three options are selected, the previous area and its label stay
        // unchanged.
        if (selectedOptions != null && selectedOptions.size >= 3) {
            // The cast relies on the picker holding the AreaBean list it was given.
            area = selectedOptions.map { it as AreaBean }
            mDatabind.sixthLabel.text = area!!.joinToString(" ") { it.label.orEmpty() }
        }
    }

    inner class XzOrderClickHandler {

        fun sendCode() {
            val phone = mDatabind.thirdInput.text.toString().trim()
            // An empty phone returns here, before the button is disabled or the timer starts.
            if (phone.isEmpty()) {
                ToastUtils.show("请输入手机号")
                return
            }
            // The button is disabled and the timer started before the request is sent, whatever
            // its outcome.
            mDatabind.sendCodeButton.isEnabled = false
            codeTimer.start()
            viewModel.sendCode(phone)
        }

        fun selectArea() {
            areaPicker.show()
        }

        fun submit() {
            // Returns at once, before any field is read, when FlowFormatter.canClick refuses the
            // tap.
            if (!FlowFormatter.canClick()) return
            val name = mDatabind.firstInput.text.toString().trim()
            val idNumber = mDatabind.secondInput.text.toString().trim()
            val phone = mDatabind.thirdInput.text.toString().trim()
            val code = mDatabind.fourthInput.text.toString().trim()
            val address = mDatabind.fifthInput.text.toString().trim()
            // The checks run in form order, so only the first missing field is reported: an empty
            // name hides a missing code.
            val refused = when {
                name.isEmpty() -> "请输入姓名"
                idNumber.isEmpty() -> "请输入身份证号"
                phone.isEmpty() -> "请输入手机号"
                code.isEmpty() -> "请输入验证码"
                area == null -> "请选择所在地区"
                address.isEmpty() -> "请输入详细地址"
                else -> null
            }
            if (refused != null) {
                ToastUtils.show(refused)
                return
            }
            // Destructuring takes the first three ids in order, and a null id becomes an empty
            // string.
            val (province, city, county) = area!!.map { it.id.orEmpty() }
            mDatabind.submitButton.startLoading()
            // The iccid comes from AppData, not from the form. The arguments follow the view
            // model's parameter order rather than the form's order.
            viewModel.submit(address, city, code, county, AppData.instance.iccid, idNumber, phone, name, province)
        }
    }
}
