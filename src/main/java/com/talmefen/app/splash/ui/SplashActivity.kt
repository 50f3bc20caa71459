package com.talmefen.app.splash.ui

import android.app.Activity
import app.network.ServerConfig
import com.talmefen.app.base.network.AppData
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.DomainCheckType
import com.talmefen.app.common.DomainChecker
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivitySplashBinding
import com.talmefen.app.login.ui.LoginActivity
import com.talmefen.app.main.MainActivity
import com.lormeren.bmy.R
import navigation.ActivityNavigator

/**
 * The launcher: probes the API domains, takes the one that answers as the base URL (else keeps the
 * configured one), then opens the login screen, or the main screen when a token is stored.
 */
class SplashActivity : MviBaseActivity<EmptyViewModel, ActivitySplashBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initData() {
        DomainChecker.checkDomainAsync { type, rootUrl ->
            if (type == DomainCheckType.NET_USABLE_DOMAIN) ServerConfig.setBaseUrl(rootUrl)
            if (!isFinishing) {
                openNext(this)
                finish()
            }
        }
    }

    companion object {
        /** Opens the login screen without a stored token, else the main screen. */
        fun openNext(activity: Activity) {
            val next = if (AppData.instance.token.isEmpty()) LoginActivity::class.java else MainActivity::class.java
            ActivityNavigator.start(activity, next)
        }
    }
}
