/*
 * Checks that each EventBus key is a separate channel and that a value set on a key reaches only
 * the observers already registered for it.
 */
package eventbus

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class EventBusTest {

    @Test
    fun aPostReachesTheObserversOfItsKeyAndIsNotReplayedToLaterOnes() {
        val early = mutableListOf<String?>()
        val late = mutableListOf<String?>()
        val other = mutableListOf<String?>()
        EventBus.get().with<String>("real_name_auth").observeForever { early += it }
        EventBus.get().with<String>("home").observeForever { other += it }

        EventBus.get().with<String>("real_name_auth").value = "2"
        // A plain LiveData hands its current value to a new observer; the empty late list shows
        // this bus does not.
        EventBus.get().with<String>("real_name_auth").observeForever { late += it }

        assertEquals(listOf("2"), early)
        assertEquals(emptyList<String?>(), late)
        assertEquals(emptyList<String?>(), other)
    }
}
