package stack

import lifecycle.AppLifecycleCallbacks

/**
 * The app's open screens, as the Ktx provider's AppLifecycleCallbacks keeps them.
 */
object ActivityStack {

    /** Finishes every open screen of this class. */
    fun finishActivity(cls: Class<*>) {
        AppLifecycleCallbacks.activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }
}
