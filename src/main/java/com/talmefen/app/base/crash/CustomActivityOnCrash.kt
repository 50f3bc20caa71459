/*
 * Installs a process-wide uncaught-exception handler that records the crash time in shared
 * preferences, opens ErrorActivity in a cleared task with the stack trace as text, and then ends
 * the process. install keeps the handler that was set before, which gets any crash coming within
 * MIN_INTERVAL_MS of the last recorded one. ErrorActivity builds its views in code and restarts
 * the app through the package's launch intent.
 */
package com.talmefen.app.base.crash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.util.Log
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.lormeren.bmy.R
import kotlin.system.exitProcess

/**
 * Replaces the crash dialog with the app's own screen: an uncaught exception opens [ErrorActivity]
 * with the error, and the failed process ends. A second crash within [MIN_INTERVAL_MS] goes to the
 * handler that was there before, so a screen that fails at once does not loop.
 */
object CustomActivityOnCrash {

    const val EXTRA_STACK_TRACE = "crash_stack_trace"
    private const val MIN_INTERVAL_MS = 3000L
    private const val PREFS = "custom_activity_on_crash"
    private const val LAST_CRASH = "last_crash_time"

    fun install(application: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // If a CrashHandler is already installed, nothing is wrapped again, so a second install
        // cannot make the handler its own previous one.
        if (previous !is CrashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler(application, previous))
        }
    }

    class CrashHandler(
        private val application: Application,
        private val previous: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {

        override fun uncaughtException(thread: Thread, e: Throwable) {
            val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val now = System.currentTimeMillis()
            // The first crash reads 0, so it is always past the interval. With the last crash at
            // 10,000 ms and a new one at 12,000 ms, 2,000 < 3,000, so the earlier handler takes it
            // instead of the error screen.
            if (now - prefs.getLong(LAST_CRASH, 0) < MIN_INTERVAL_MS) {
                previous?.uncaughtException(thread, e)
                return
            }
            // commit writes synchronously, so the time is stored before the process is killed a
            // few lines below; an apply could still be pending then.
            prefs.edit().putLong(LAST_CRASH, now).commit()
            // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK drops
            // the crashed activities from that task.
            application.startActivity(
                Intent(application, ErrorActivity::class.java)
                    .putExtra(EXTRA_STACK_TRACE, Log.getStackTraceString(e))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }
    }

    /** Says that the app stopped, shows the error and restarts the app on request. */
    class ErrorActivity : Activity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val restart = Button(this).apply {
                setText(R.string.crash_restart)
                setOnClickListener {
                    // With no launch intent, only the error screen closes.
                    packageManager.getLaunchIntentForPackage(packageName)?.let {
                        startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                    }
                    finish()
                }
            }
            val message = TextView(this).apply { setText(R.string.crash_message) }
            val trace = TextView(this).apply { text = intent.getStringExtra(EXTRA_STACK_TRACE) }
            setContentView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(message)
                addView(restart)
                // The trace sits in a ScrollView because a stack trace can be longer than the
                // screen.
                addView(ScrollView(context).apply { addView(trace) })
            })
        }
    }
}
