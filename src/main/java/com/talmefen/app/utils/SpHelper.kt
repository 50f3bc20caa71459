package com.talmefen.app.utils

import storage.SpStore

/**
 * Reads and writes single values of the app's preferences (storage.SpStore).
 */
object SpHelper {

    fun put(key: String, value: String?) {
        SpStore.prefs.edit().putString(key, value).apply()
    }

    fun getString(key: String): String? = SpStore.prefs.getString(key, null)

    fun putBoolean(key: String, value: Boolean) {
        SpStore.prefs.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String): Boolean = SpStore.prefs.getBoolean(key, false)
}
