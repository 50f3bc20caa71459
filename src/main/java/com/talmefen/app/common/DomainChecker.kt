/*
 * Finds a working API host. After confirming the device is online, it probes a fixed list of hosts
 * over HTTPS and keeps the first that answers HTTP 200, trying the last saved host first.
 * checkDomainAsync starts a thread that runs the blocking checkDomain, then posts the outcome to
 * the main looper. There invokeCallback builds the root URL. The chosen host is kept in
 * currentDomain and saved in SpHelper under "domain", so later checks and getCurrentDomain reuse
 * it.
 */
package com.talmefen.app.common

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.talmefen.app.base.MyApplication
import com.talmefen.app.utils.SpHelper
import network.NetworkUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object DomainChecker {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val domains = listOf("api-a.host.example", "api-b.host.example", "api-c.host.example")
    /**
     * Short timeouts bound how long each blocking probe can wait before the next host is tried.
     */
    private val httpClient = OkHttpClient().newBuilder()
        .connectTimeout(3, TimeUnit.SECONDS)
        .readTimeout(2, TimeUnit.SECONDS)
        .writeTimeout(2, TimeUnit.SECONDS)
        .build()
    /**
     * Only checkDomain sets this; when it is empty, getCurrentDomain falls back to the first list
     * entry.
     */
    private var currentDomain: String = ""

    /**
     * 在后台线程中执行检测过程，检测最终结果在主线程中回调
     */
    fun checkAndPostResult(mainThreadCallback: (DomainCheckType, String) -> Unit) {
        // The probes run on the calling thread, so this call blocks until the whole check ends;
        // only the callback moves to the main thread.
        val domainCheck = checkDomain()
        mainHandler.post {
            invokeCallback(mainThreadCallback, domainCheck)
        }
    }

    fun invokeCallback(mainThreadCallback: (DomainCheckType, String) -> Unit, domainCheck: DomainCheckType) {
        val rootUrl = "https://${getCurrentDomain()}/"
        mainThreadCallback.invoke(domainCheck, rootUrl)
    }

    /**
     * 请在后台线程中执行检测过程，检测最终结果在主线程中回调
     */
    fun checkDomainAsync(mainThreadCallback: (DomainCheckType, String) -> Unit) {
        Thread {
            checkAndPostResult(mainThreadCallback)
        }.start()
    }

    /**
     * 请在子线程中执行该方法，因为里面使用到了同步的请求网络的方法
     */
    fun checkDomain(): DomainCheckType {
        if (!NetworkUtils.isConnected(MyApplication.context)) {
            currentDomain = ""
            return DomainCheckType.NET_UN_CONNECTION
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 检测是否能访问外网
            if (!NetworkUtils.isHostReachable("www.baidu.com")) {
                // Unlike the no-connection case, currentDomain is kept here, so the callback still
                // receives the last chosen host; below Android Q this reachability step is skipped
                // entirely.
                return DomainCheckType.NET_UN_REACHABLE
            }
        }
        var default = domains[0]
        val spDomain = SpHelper.getString("domain")
        if (!TextUtils.isEmpty(spDomain)) {
            default = spDomain!!
        }
        //优先ping默认的域名
        if (pingDomain(default)) {
            currentDomain = default
            // Skips the write when the saved host was reused; on a first run with nothing saved,
            // the first list entry gets stored.
            if (default != spDomain) {
                SpHelper.put("domain", default)
            }
            return DomainCheckType.NET_USABLE_DOMAIN
        }
        //默认域名不能用，则使用其他两个备用域名
        for (domain in domains) {
            if (domain != default) {
                if (pingDomain(domain)) {
                    currentDomain = domain
                    SpHelper.put("domain", domain)
                    return DomainCheckType.NET_USABLE_DOMAIN
                }
            }
        }

        return DomainCheckType.NET_UN_USABLE_DOMAIN
    }

    fun getCurrentDomain(): String {
        return if (TextUtils.isEmpty(currentDomain)) {
            domains[0]
        } else {
            currentDomain
        }
    }

    private fun pingDomain(domain: String): Boolean {
        val url = "https://${domain}/appConfig/test/info"
        val request = Request.Builder().url(url).get().build()
        return try {
            // Only HTTP 200 counts as usable; any other code or any exception means the domain
            // fails. The response is closed once its code is read.
            httpClient.newCall(request).execute().use { it.code == 200 }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
