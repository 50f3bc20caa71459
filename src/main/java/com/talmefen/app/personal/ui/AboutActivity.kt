/*
 * Fills the about screen in initData. The version text comes straight from AppData. The company
 * fields come from AboutRepository in a coroutine tied to the activity's lifecycle, so the request
 * ends with the screen. A failed request leaves the company fields as the layout set them and
 * shows the error message as a toast.
 */
package com.talmefen.app.personal.ui

import androidx.lifecycle.lifecycleScope
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityAboutBinding
import com.talmefen.app.personal.source.AboutRepository
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import kotlinx.coroutines.launch
import result.ApiResult
import topbar.TopBarProvider

/** 关于我们: the app's version and the company's name, phone number and address (company/info/get). */
class AboutActivity : MviBaseActivity<EmptyViewModel, ActivityAboutBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_about

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initData() {
        super.initData()
        mDatabind.aboutVersion.text = getString(R.string.app_about_version, AppData.instance.appVersion)
        lifecycleScope.launch {
            // A new repository is made per call and no view model keeps the result, so the company
            // info is fetched again each time initData runs.
            when (val info = AboutRepository().getInfo()) {
                is ApiResult.Success -> {
                    mDatabind.aboutCompanyName.text = info.data.companyName
                    mDatabind.aboutPhone.text = info.data.officalTel
                    mDatabind.aboutAddress.text = info.data.address
                }
                is ApiResult.Failure -> ToastUtils.show(info.throwable.message)
            }
        }
    }
}
