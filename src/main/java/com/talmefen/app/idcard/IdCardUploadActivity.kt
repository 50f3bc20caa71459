/*
 * Shows the photo whose URI arrives as intent data and lets the user confirm it or go back.
 * Confirm passes the URI to UriCallbackHolder.notifyResult and then calls ActivityStack.finishAll,
 * while close finishes only this screen.
 */
package com.talmefen.app.idcard

import android.net.Uri
import android.os.Bundle
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.databinding.ActivityIdCardUploadBinding
import com.talmefen.app.idcard.viewmodel.IdCardUploadVm
import com.talmefen.app.utils.ImageLoader
import com.lormeren.bmy.R
import topbar.TopBarProvider

class IdCardUploadActivity : MviBaseActivity<IdCardUploadVm, ActivityIdCardUploadBinding>() {

    private var imageUri:Uri? = null
    override fun getTopBar(): TopBarProvider {
        return mDatabind.topBar
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.handle = ClickHandler()
        //获取上个页面的file数据
        imageUri = intent.data
        //动态加载进页面
        mDatabind.idCardUploadImg.post {
            imageUri?.let {
                ImageLoader.loadImage(this,it,mDatabind.idCardUploadImg)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_id_card_upload


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.push(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.remove(this)
    }

    inner class ClickHandler {
        fun onConfirm() {
            // The result is sent before the stack is cleared, and it may be null.
            UriCallbackHolder.notifyResult(imageUri)
            ActivityStack.finishAll()
        }

        fun onClose() {
            // Returns to the capture screen below, which stayed open after starting this one.
            finish()
        }
    }
}
