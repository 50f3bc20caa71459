/*
 * Shows the old package, the new package and the effective time of a package change. The values
 * are read from the intent and formatted into string resources, and the done button just closes
 * the screen.
 */
package com.talmefen.app.personal.ui

import android.os.Bundle
import com.lormeren.bmy.R
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityChangePackageSuccessBinding
import com.talmefen.app.personal.bean.ChangePackageResultBean
import topbar.TopBarProvider

/** The outcome of a package change (extra "result": ChangePackageResultBean): old and new package, and when it applies. */
class ChangePackageSuccessActivity : MviBaseActivity<EmptyViewModel, ActivityChangePackageSuccessBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_change_package_success

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra or one of another type falls back to an empty ChangePackageResultBean.
        // Each null field then becomes an empty string, so the three labels render with blank
        // values instead of failing.
        val result = intent.getSerializableExtra("result") as? ChangePackageResultBean ?: ChangePackageResultBean()
        mDatabind.tvOldPackage.text = getString(R.string.home_old_package, result.oldPackageName.orEmpty())
        mDatabind.tvNewPackage.text = getString(R.string.home_new_package, result.newPackageName.orEmpty())
        mDatabind.tvEffectTime.text = getString(R.string.home_effect_time, result.effectTime.orEmpty())
        mDatabind.tvDone.setOnClickListener { finish() }
    }
}
