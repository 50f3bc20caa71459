/*
 * Sets up process-wide services when the application starts. Once the class loads, the companion's
 * init block registers default header and footer builders for every SmartRefreshLayout. onCreate
 * stores the instance and base context in the companion, then sets up storage, scanner display,
 * push, crash handling, image preview loading, optional deferred services and picker styles, in
 * that order. Push setup adds a listener that saves the device token and a handler that logs
 * incoming messages. The class also supplies the CameraX configuration as a
 * CameraXConfig.Provider.
 */
package com.talmefen.app.base

import android.app.Application
import android.content.Context
import android.os.Build
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.talmefen.app.base.crash.CustomActivityOnCrash
import com.talmefen.app.base.network.AppData
import com.talmefen.app.push.PushBrand
import com.talmefen.app.push.UmengManager
import com.talmefen.app.utils.InitPolicy
import com.talmefen.app.utils.SpHelper
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lormeren.bmy.R
import com.vyiot.imagepreview.ZoomMediaLoader
import com.vyiot.libzxing.activity.ZXingLibrary
import com.milarix.basemvvm.base.BaseApplication
import deferred.DeferredInitializer
import org.jaaksi.pickerview.widget.DefaultCenterDecoration
import org.jaaksi.pickerview.widget.PickerView
import pushdata.BrandConfig
import pushdata.PushMessage
import pushdata.UmengConfig
import storage.SpStore
import support.AppSupport
import support.ZoomImageLoader

class MyApplication : BaseApplication(),CameraXConfig.Provider {

    companion object {
        /**
         * Assigned in onCreate; as lateinit, reading it or context before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var application: MyApplication
        lateinit var context: Context
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                //把全局的背景色设置为 app_color 颜色
                //把全局的主题色设置为 白色
                layout.setPrimaryColorsId(R.color.app_color, R.color.white)
                // The colour call above runs inside this builder, so it applies to the layout this
                // header is built for.
                MaterialHeader(context)
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ ->
                //指定为经典Footer
                ClassicsFooter(context).setDrawableSize(20f)
            }
        }
    }

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    /**
     * CameraX asks the application for this because it implements CameraXConfig.Provider, and gets
     * the Camera2-based setup.
     */
    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
    }

    override fun onCreate() {
        super.onCreate()
        application = this
        // baseContext is the context handed to attachBaseContext, not the Application object
        // itself.
        context = baseContext

        //==========初始化:sp===============
        SpStore.init(application)
        AppData.instance.init(this)

        ZXingLibrary.initDisplayOpinion(this)
        // init upush sdk
        initUmengPush(this)
        //崩溃处理
        CustomActivityOnCrash.install(application)
        AppSupport.getInstance().init(this)
        ZoomMediaLoader.getInstance().init(ZoomImageLoader()) // 图片加载
        initOptionalServices()
        initPickerDefaults()
    }

    fun initOptionalServices() {
        // When InitPolicy refuses, this call does nothing; it is public, so it can be called again
        // later.
        if (InitPolicy.canInit()) {
            DeferredInitializer.init()
        }
    }

    fun initPickerDefaults() {
        // These are static fields, so they set defaults for every PickerView created afterwards.
        PickerView.sOutTextSize = 14
        PickerView.sCenterTextSize = 16
        // Context.getColor(int) exists only from API 23; on older devices the pickers keep their
        // own default colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val color = getColor(R.color.app_color)
            PickerView.sCenterColor = color
            DefaultCenterDecoration.sDefaultLineColor = color
        }
    }

    /**
     * 友盟配置，初始化
     * */
    fun initUmengPush(application: Application) {
        // One BrandConfig per vendor channel; all four go with pushConfig to addPasthrough below.
        val xiaomi = BrandConfig(
            PushBrand.XIAOMI,
            "",
            "",
            ""
        )
        val vivo = BrandConfig(
            PushBrand.VIVO,
            "",
            "",
            ""
        )
        val oppo = BrandConfig(
            PushBrand.OPPO,
            "",
            "",
            ""
        )
        val huawei = BrandConfig(
            PushBrand.HUAWEI,
            "",
            "",
            ""
        )
        val pushConfig = UmengConfig(
            "YOUR_UMENG_APP_KEY",
            "YOUR_UMENG_MESSAGE_SECRET",
            "office",
            false
        )
        // 初始化一次即可
        UmengManager.init(application)
        // 拿到单例
        UmengManager.getInstance().apply {
            // Stores the token under umeng_device_token whatever the value of success.
            setRegisterListener { success, deviceToken ->
                println("--------push:$success    token:$deviceToken")
                //将token保存到本地
                SpHelper.put("umeng_device_token", deviceToken)
            }
            // MessageLogger only prints the type and the body's custom field.
            setMessageHandler(MessageLogger())
        }

        // Runs after init and after the listener and handler are set, so they are in place when
        // the channels are added.
        UmengManager.addPasthrough(pushConfig, xiaomi, vivo, oppo, huawei)
    }

    class MessageLogger : UmengManager.MessageHandler {
        override fun dealWithMessage(context: Context, type: String, message: PushMessage) {
            val custom = message.body.custom
            println("--------:dealWithMessage type:$type    msg:$custom")
        }
    }

    /**
     * Both callbacks are empty, so the X5 initialisation result is not acted on.
     */
    class X5PreInitCallback :
        com.tencent.smtt.sdk.QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {
            // 内核初始化完成回调
        }

        override fun onViewInitFinished(initialized: Boolean) {
            // X5是否初始化成功
        }
    }

    /**
     * Allows the X5 core to download without Wi-Fi, then starts its initialisation with
     * X5PreInitCallback.
     */
    fun initX5Web() {
        // 非wifi情况下，主动下载x5内核
        com.tencent.smtt.sdk.QbSdk.setDownloadWithoutWifi(true)
        // x5内核初始化接口
        com.tencent.smtt.sdk.QbSdk.initX5Environment(this,
            X5PreInitCallback()
        )
    }
}
