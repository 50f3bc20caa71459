package com.talmefen.app.testing

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import app.network.ServerConfig
import com.talmefen.app.base.network.AppData
import com.talmefen.app.data.repository.request.HttpRequestManger
import com.talmefen.app.splash.source.TokenRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.ApiResult
import standin.StandIns
import java.util.concurrent.TimeUnit

/**
 * The stand-ins on free ports with ServerConfig pointed at them, and the seeded user logged in with the
 * first of their cards current, as the login and home screens leave the session. Start it in @Before,
 * stop it in @After.
 */
class StandInSession {

    val standIns = StandIns()
    val api get() = standIns.api
    val phone get() = standIns.api.seedUser.phone

    fun start(login: Boolean = true): StandInSession {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the Ktx provider (the utils' context) when its authority is first asked for
        app.contentResolver.acquireContentProviderClient("com.lormeren.bmy.KtxInstaller")?.close()
        // the device has WeChat, whose pay page the WeChat pay ways hand their orders to
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = WECHAT
            applicationInfo = ApplicationInfo().apply {
                packageName = WECHAT
                metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "$WECHAT.PayEntry") }
            }
        })
        standIns.start()
        ServerConfig.setBaseUrl(standIns.api.url)
        ServerConfig.setImBaseUrl(standIns.im.url)
        ServerConfig.setImSocketUrl(standIns.socket.url)
        AppData.instance.clear()
        if (login) login()
        return this
    }

    fun stop() = standIns.stop()

    /** Logs the seeded user in by SMS code, storing the session as the login screen does, and makes their first card current. */
    fun login() = runBlocking {
        val tokens = TokenRepository()
        tokens.sendVerificationCode(phone)
        check(tokens.login(phone, api.smsCode(phone)!!) is ApiResult.Success)
        val data = AppData.instance
        val service = HttpRequestManger.apiService
        val cards = service.getCardList().data.orEmpty()
        data.cardList = cards.toMutableList()
        cards.firstOrNull()?.let {
            data.iccid = it.iccid.orEmpty()
            data.iccidShort = it.iccidShort.orEmpty()
            data.setPrecharge(it.precharge == true)
            data.participateCardType = it.participateCardType ?: "0"
        }
    }

    companion object {
        const val WECHAT = "com.tencent.mm"

        /** Runs the main looper until [done] holds (the app's requests answer on OkHttp's threads). */
        fun idleUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
            val end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs)
            val looper = shadowOf(Looper.getMainLooper())
            while (true) {
                looper.idle()
                if (done()) return
                check(System.nanoTime() < end) { "timed out waiting on the main looper" }
                Thread.sleep(20)
            }
        }
    }
}
