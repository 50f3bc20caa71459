package eventbus

import com.milarix.basemvvm.callback.livedata.unsticky.MutableUnStickyLiveData

/**
 * The app's one event bus: a channel per key, shared by every page. A value reaches the
 * observers registered on that key before it was set; a later observer does not get it again.
 */
class EventBus private constructor() {

    private val channels = HashMap<String, MutableUnStickyLiveData<Any?>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): MutableUnStickyLiveData<T> =
        channels.getOrPut(key) { MutableUnStickyLiveData() } as MutableUnStickyLiveData<T>

    companion object {
        private val bus = EventBus()

        @JvmStatic
        fun get(): EventBus = bus
    }
}
