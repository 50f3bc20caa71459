/*
 * Uses Robolectric to check that MutableUnStickyLiveData does not replay a value set before an
 * observer registered.
 */
package com.milarix.basemvvm.callback.livedata.unsticky

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnStickyLiveDataTest {

    @Test
    fun aNewObserverGetsOnlyLaterValues() {
        val liveData = MutableUnStickyLiveData<String>()
        liveData.setValue("old")
        val seen = mutableListOf<String>()

        // observeForever needs no lifecycle owner, so the observer is active at once; a sticky
        // LiveData would deliver old here.
        liveData.observeForever { seen.add(it) }
        liveData.setValue("new")

        assertEquals(listOf("new"), seen)
    }
}
