/*
 * Collects a phone number from the input field, checks it, and opens LogisticsListActivity with
 * the number in a Bundle under "phone". PhoneHandler becomes the layout binding's handler in
 * initView. Its submitQuery reads the field, stops with a toast on empty or invalid input, and
 * only then navigates.
 */
package com.talmefen.app.shopping.ui

import android.os.Bundle
import android.text.TextUtils
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityLogisticsBinding
import com.talmefen.app.shopping.viewmodel.LogisticsPageVm
import com.talmefen.app.utils.FlowFormatter
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import navigation.ActivityNavigator
import topbar.TopBarProvider

class LogisticsActivity : MviBaseActivity<LogisticsPageVm, ActivityLogisticsBinding>() {
    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // PhoneHandler is an inner class, so it reads the field and starts navigation through this
        // activity's binding and context.
        mDatabind.handler = PhoneHandler()
    }

    override fun getLayoutId(): Int = R.layout.activity_logistics

    inner class PhoneHandler {
        fun submitQuery() {
            val phone = mDatabind.etPhone.text.toString()
            // The empty check runs before format validation, so an empty field gets its own toast,
            // and both failures return without navigating.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show("请填写手机号")
                return
            }

            if (!FlowFormatter.isValidPhone(phone)) {
                ToastUtils.show("请填写正确的手机号")
                return
            }

            // The key "phone" must match the extra that LogisticsListActivity.setupRecyclerView
            // reads, or the list gets an empty number.
            val data = Bundle().apply {
                putString("phone", phone)
            }
            ActivityNavigator.start(this@LogisticsActivity, data, LogisticsListActivity::class.java)
        }
    }
}
