/*
 * Delivers each value only to observers that subscribed before it was set: every set bumps a
 * version, and each observer is wrapped with the version it joined at.
 */
package com.milarix.basemvvm.callback.livedata.unsticky

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for one-shot events: an observer gets only the values set after it subscribed, not
 * the last one again.
 */
open class UnStickyLiveData<T> : LiveData<T> {

    private var version = 0
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    constructor() : super()
    constructor(value: T) : super(value) {
        version++
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // LiveData holds the wrapper, not the caller's observer, so the wrapper is looked up in
        // the map and removed from it.
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    private fun wrap(observer: Observer<in T>): Observer<T> {
        val start = version
        // Observing at version 3, the value LiveData replays on start is skipped (3 > 3 is false);
        // the next setValue makes it 4, so it is delivered.
        val wrapper = Observer<T> { if (version > start) observer.onChanged(it) }
        wrappers[observer] = wrapper
        return wrapper
    }
}
