package storage

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file, opened once at start-up; read and written through utils.SpHelper.
 */
object SpStore {

    private const val NAME = "app_sp"

    lateinit var prefs: SharedPreferences
        private set

    fun init(application: Application) {
        prefs = application.getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }
}
