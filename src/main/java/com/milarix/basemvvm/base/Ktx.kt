/*
 * Uses a ContentProvider's onCreate as a startup hook for app-wide services: when the system
 * creates the provider, onCreate passes the application to init. init stores the Application in
 * the companion's app, registers a connectivity-change receiver, and, depending on two companion
 * flags, attaches activity lifecycle callbacks and a process lifecycle observer. The data methods
 * all return null or 0, so the provider serves no data.
 */
package com.milarix.basemvvm.base

import android.annotation.SuppressLint
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import androidx.lifecycle.ProcessLifecycleOwner
import com.milarix.basemvvm.ext.lifecycle.KtxAppLifeObserver
import com.milarix.basemvvm.network.manager.NetworkStateReceive
import lifecycle.AppLifecycleCallbacks

class Ktx : ContentProvider() {

    companion object {
        /**
         * 是否启用全局Activity生命周期监听
         */
        private var activityCallbacksEnabled = true

        /**
         * 是否启用全局App生命周期监听
         */
        private var lifecycleObserverEnabled = true

        /**
         * 网络监听广播
         */
        private var networkReceiver: NetworkStateReceive? = null

        /**
         * Application全局唯一上下文
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var app: Application

    }

    override fun onCreate(): Boolean {
        // The cast assumes the application context is an Application instance.
        val application: Application = context!!.applicationContext as Application
        init(application)
        // Returning true reports that the provider loaded.
        return true
    }

    fun init(application: Application) {
        // Assigned first so app is set before the registrations below use it.
        app = application
        //注册网络监听广播
        networkReceiver = NetworkStateReceive()
        // The receiver is kept in networkReceiver and gets broadcasts for connectivity changes.
        app.registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        //全局注册Activity生命周期监听
        if (activityCallbacksEnabled) {
            // Both flags are private and never changed in this class, so both registrations always
            // run.
            application.registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
        }
        //全局App生命周期监听
        if (lifecycleObserverEnabled) {
            // ProcessLifecycleOwner reports foreground and background changes for the whole
            // process rather than for one activity.
            ProcessLifecycleOwner.get().lifecycle.addObserver(KtxAppLifeObserver)
        }
    }

    /**
     * insert, query, update, delete and getType only return null or 0.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }
}
