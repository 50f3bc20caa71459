/*
 * Records connectivity in a process-wide flag: on each connectivity broadcast it asks
 * ConnectivityManager whether the active network is connected.
 */
package com.milarix.basemvvm.network.manager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Keeps whether the device has a network connection, on each connectivity broadcast.
 */
class NetworkStateReceive : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, activeNetworkInfo is null, so the flag becomes false.
            @Suppress("DEPRECATION")
            isConnected = manager.activeNetworkInfo?.isConnected == true
        }
    }

    companion object {
        /**
         * Reads true until the first broadcast arrives.
         */
        var isConnected = true
            private set
    }
}
