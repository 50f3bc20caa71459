package support

import android.app.Application

/**
 * Holds the running Application for code that has no context of its own.
 */
class AppSupport private constructor() {

    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = AppSupport()

        @JvmStatic
        fun getInstance(): AppSupport = instance
    }
}
