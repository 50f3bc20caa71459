package com.talmefen.app.splash.ui

import android.os.Bundle
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityGuideBinding
import com.lormeren.bmy.R

/** The introduction page; its button goes on as the launcher does. */
class GuideActivity : MviBaseActivity<EmptyViewModel, ActivityGuideBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.guideStart.setOnClickListener {
            SplashActivity.openNext(this)
            finish()
        }
    }
}
