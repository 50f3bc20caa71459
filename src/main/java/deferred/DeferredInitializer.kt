package deferred

import android.os.Looper
import com.talmefen.app.base.MyApplication

/**
 * Starts the optional services, those the app can run without (the Tencent X5 web core), once the
 * main thread is first idle, so they do not hold up the start.
 */
object DeferredInitializer {

    fun init() {
        Looper.myQueue().addIdleHandler {
            MyApplication.application.initX5Web()
            false
        }
    }
}
