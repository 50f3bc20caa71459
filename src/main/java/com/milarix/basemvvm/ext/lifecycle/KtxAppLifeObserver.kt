package com.milarix.basemvvm.ext.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Tells whether the whole app is in the foreground (observes the process lifecycle).
 */
object KtxAppLifeObserver : DefaultLifecycleObserver {

    var isForeground = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
    }
}
