/*
 * Lets the user change the current card's package to one from the list the view model loads.
 * initData shows the loading view and requests the packages, and the adapter's choice is kept in
 * selected. The change button opens SureChangeDialog, and only its "sure" answer sends the change.
 * The returned result opens ChangePackageSuccessActivity as an extra, after home is asked to
 * refresh, and this screen then finishes.
 */
package com.talmefen.app.personal.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lormeren.bmy.R
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityChangePackageBinding
import com.talmefen.app.personal.dialog.SureChangeDialog
import com.talmefen.app.personal.viewmodel.ChangePackageViewModel
import com.talmefen.app.promotion.adapter.ChangeListAdapter
import com.talmefen.app.promotion.bean.PromotionPackageBean
import com.talmefen.app.utils.ToastUtils
import eventbus.EventBus
import topbar.TopBarProvider

/** Changes the current card's package to one of the list, after a confirmation; then shows the result. */
class ChangePackageActivity : MviBaseActivity<ChangePackageViewModel, ActivityChangePackageBinding>() {

    private val adapter = ChangeListAdapter()
    /**
     * Written only by the adapter's select listener. It stays null until a row is picked, which
     * blocks the change button and the dialog's send.
     */
    private var selected: PromotionPackageBean? = null
    private val sureDialog by lazy { SureChangeDialog(this) }

    override fun getLayoutId(): Int = R.layout.activity_change_package

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.callback = ChangePackageCallback()
        // Any answer closes the dialog. Only "sure" with a selection sends the change, and a null
        // agentPackageId is sent as an empty string.
        sureDialog.setSelectItemListener {
            sureDialog.dismiss()
            val pkg = selected ?: return@setSelectItemListener
            if (it == "sure") {
                showLoading()
                viewModel.changePackage(AppData.instance.iccid, pkg.agentPackageId.orEmpty())
            }
        }
    }

    override fun setupRecyclerView(bundle: Bundle?) {
        mDatabind.orderGrid.layoutManager = LinearLayoutManager(this)
        mDatabind.orderGrid.adapter = adapter
        adapter.setOnSelectListener { selected = it }
    }

    override fun observeData() {
        viewModel.packageInfo.observe(this) {
            // Each of the three observers dismisses the loading view, which was shown either by
            // initData or by the dialog's "sure".
            dismissLoading()
            mDatabind.packageNow.text = it.inUserPackageName
            mDatabind.packageMoney.text = getString(R.string.home_package_price, it.inUserPackagePrice.orEmpty())
            adapter.setList(it.changePackageList)
        }
        viewModel.changeResult.observe(this) {
            dismissLoading()
            EventBus.get().with<String>("home").setValue("refresh")
            // The success screen reads this extra back under the same "result" key with
            // getSerializableExtra.
            startActivity(Intent(this, ChangePackageSuccessActivity::class.java).putExtra("result", it))
            finish()
        }
        viewModel.failure.observe(this) {
            dismissLoading()
            ToastUtils.show(it.errorMsg)
        }
    }

    override fun initData() {
        showLoading()
        viewModel.queryPackages(AppData.instance.iccid)
    }

    inner class ChangePackageCallback {
        fun onChangeClick() {
            if (selected == null) {
                ToastUtils.show("请选择要更改的套餐")
                return
            }
            sureDialog.show()
        }
    }
}
