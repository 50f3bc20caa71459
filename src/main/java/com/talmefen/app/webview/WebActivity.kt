/*
 * Hosts a WebView with JavaScript on that loads the URL from the "url" intent extra. The top bar
 * is retitled each time the page reports its title.
 */
package com.talmefen.app.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talmefen.app.base.ui.mvi.MviBaseActivity
import com.talmefen.app.common.EmptyViewModel
import com.talmefen.app.databinding.ActivityWebBinding
import com.lormeren.bmy.R
import topbar.TopBarProvider

/** Shows the web page of the "url" extra (the agreements), titled with the page's title. */
class WebActivity : MviBaseActivity<EmptyViewModel, ActivityWebBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_web

    override fun getTopBar(): TopBarProvider? = mDatabind.topBar

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        val web = mDatabind.webview
        web.settings.javaScriptEnabled = true
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // A null title clears the top bar's title.
                mDatabind.topBar.setTitle(title.orEmpty())
            }
        }
        web.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
