package com.talmefen.app.push

import android.app.Application
import android.content.Context
import pushdata.BrandConfig
import pushdata.PushMessage
import pushdata.UmengConfig
import pushservice.PushService

/**
 * The app's side of push: registers the device with the push service and hands each message to
 * the [MessageHandler].
 */
class UmengManager private constructor(private val application: Application) {

    interface MessageHandler {
        fun dealWithMessage(context: Context, type: String, message: PushMessage)
    }

    private var registerListener: ((Boolean, String) -> Unit)? = null

    private var messageHandler: MessageHandler? = null

    fun setRegisterListener(listener: (success: Boolean, deviceToken: String) -> Unit) {
        registerListener = listener
    }

    fun setMessageHandler(handler: MessageHandler) {
        messageHandler = handler
    }

    private fun register(config: UmengConfig) {
        val service = PushService.get(application)
        service.setMessageListener { type, json ->
            messageHandler?.dealWithMessage(application, type, PushMessage.fromJson(json))
        }
        service.register(config.appKey) { success, token -> registerListener?.invoke(success, token) }
    }

    companion object {
        private var instance: UmengManager? = null

        fun init(application: Application) {
            if (instance == null) instance = UmengManager(application)
        }

        fun getInstance(): UmengManager = instance ?: error("UmengManager.init was not called")

        /**
         * Registers with the app's account; the makers' channels ([brands]) carry messages only
         * once their keys are set, and none is here.
         */
        fun addPasthrough(config: UmengConfig, vararg brands: BrandConfig) {
            getInstance().register(config)
        }
    }
}
