/*
 * The GetContent callback stores the chosen photo's bytes and name in fields. submit sends them,
 * with the current card and activityId, to IdInfoViewModel.checkUser. idInfoLiveData then drives
 * the screen: loading, a toast for empty or error results, or on success the name and ID number. A
 * participating user goes on to PromotionWithCouponActivity; otherwise the reason is shown on
 * screen and as a toast.
 */
package com.talmefen.app.personal.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityIdentityInfoBinding
import com.talmefen.app.personal.viewmodel.IdInfoViewModel
import com.talmefen.app.promotion.ui.PromotionWithCouponActivity
import com.talmefen.app.utils.ToastUtils
import com.lormeren.bmy.R
import com.milarix.basemvvm.base.uistate.PageState
import navigation.ActivityNavigator
import topbar.TopBarProvider

/**
 * The identity check of a promotion (extra activityId): the user picks an ID card photo, the server
 * reads it; when the user may take part, the promotion's recharge opens with the certificate it gave.
 */
class IdInfoActivity : MviBaseActivity<IdInfoViewModel, ActivityIdentityInfoBinding>() {

    /**
     * Read from the intent in initView; an absent extra leaves it empty. It is passed both to
     * checkUser and to the recharge screen.
     */
    private var activityId = ""
    private var imageName = ""
    /**
     * Null until a photo is picked, and submit refuses to send while it is null. A later pick
     * replaces it along with imageName.
     */
    private var image: ByteArray? = null

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * activity result API requires.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val bytes = uri?.let { contentResolver.openInputStream(it)?.use { input -> input.readBytes() } }
        // A cancelled pick gives a null uri, and an unopenable stream gives null bytes. Either way
        // the previous photo, name and preview stay as they were.
        if (bytes != null) {
            // The uri's last path segment is used as the uploaded file name, with id_card.jpg when
            // the uri has none.
            imageName = uri.lastPathSegment ?: "id_card.jpg"
            image = bytes
            // decodeByteArray returns null for bytes it cannot decode, which leaves the preview
            // empty while the bytes are still kept for submit.
            mDatabind.idCardImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_identity_info

    override fun getTopBar(): TopBarProvider = mDatabind.topBar

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        activityId = intent.getStringExtra("activityId") ?: ""
        mDatabind.setHandler(IdInfoHandler())
    }

    override fun observeData() {
        super.observeData()
        viewModel.idInfoLiveData.observe(this) {
            when (it.pageState) {
                PageState.LOADING -> showLoading()
                PageState.SUCCESS -> {
                    dismissLoading()
                    // A SUCCESS without idInfo only hides the loading view.
                    val info = it.idInfo ?: return@observe
                    mDatabind.realNameText.text = info.realName
                    mDatabind.idCardNoText.text = info.idCardNo
                    if (info.participate) {
                        val bundle = Bundle()
                        bundle.putString("activityId", activityId)
                        bundle.putBoolean("needCheck", false)
                        // The bundle carries activityId, needCheck set to false, the certificate
                        // from this check, and whether AppData reports a real card. This screen
                        // then finishes, so going back from the recharge screen skips it.
                        bundle.putString("certificate", info.certificate)
                        bundle.putBoolean("isreal", AppData.instance.isRealCard())
                        ActivityNavigator.start(this, bundle, PromotionWithCouponActivity::class.java)
                        finish()
                    } else {
                        mDatabind.reasonText.text = info.reason
                        ToastUtils.show(info.reason)
                    }
                }

                PageState.EMPTY -> {
                    dismissLoading()
                    ToastUtils.show("获取的信息为空")
                }

                PageState.ERROR -> {
                    dismissLoading()
                    ToastUtils.show(it.pageState.errorInfo.errorMsg)
                }

                else -> {}
            }
        }
    }

    inner class IdInfoHandler {
        fun pickImage() {
            pickImage.launch("image/*")
        }

        fun submit() {
            val bytes = image
            if (bytes == null) {
                ToastUtils.show("请先选择身份证照片")
                return
            }
            viewModel.checkUser(AppData.instance.iccid, activityId, imageName, bytes)
        }
    }
}
