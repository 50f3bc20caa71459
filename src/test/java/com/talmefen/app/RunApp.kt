package com.talmefen.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.network.ServerConfig
import com.talmefen.app.splash.ui.SplashActivity
import com.talmefen.app.testing.StandInSession
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.StandIns
import java.io.File

/**
 * The run command (README): starts the stand-ins on their fixed ports, points ServerConfig at them, starts the
 * launcher under Robolectric and follows the screens it opens until one stays, then writes that screen's
 * screenshot (target/run-app/screen.png) and visible texts (target/run-app/screen.txt).
 * Left out of `mvn -B test` (pom.xml); run it with `mvn -B test -Dtest=RunApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {

    @Test
    fun run() {
        val standIns = StandIns(18080, 18081, 18082).start()
        try {
            ServerConfig.setBaseUrl(standIns.api.url)
            ServerConfig.setImBaseUrl(standIns.im.url)
            ServerConfig.setImSocketUrl(standIns.socket.url)
            // The OS creates the manifest's provider before the first screen
            RuntimeEnvironment.getApplication().contentResolver
                .acquireContentProviderClient("com.lormeren.bmy.KtxInstaller")?.close()
            var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            while (true) {
                // The launcher waits on its domain probe; any other screen has settled if it opens nothing soon
                val wait = if (screen is SplashActivity) 60_000L else 2_000L
                val next = try {
                    StandInSession.idleUntil(wait) { shadowOf(screen).peekNextStartedActivity() != null }
                    shadowOf(screen).nextStartedActivity
                } catch (e: IllegalStateException) {
                    break
                }
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                screen = Robolectric.buildActivity(type, next).setup().get()
            }
            write(screen)
        } finally {
            standIns.stop()
        }
    }

    private fun write(screen: Activity) {
        val dir = File("target/run-app").apply { mkdirs() }
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        File(dir, "screen.txt").writeText(screen.javaClass.name + "\n" + texts.joinToString("\n") + "\n")
        println("The app settled on ${screen.javaClass.simpleName}: ${dir.absolutePath}/screen.png and screen.txt")
        texts.forEach { println("  $it") }
    }

    /** The texts shown on screen, in layout order; an empty field shows its hint. */
    private fun collectTexts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView) {
            val shown = view.text.ifEmpty { view.hint ?: "" }
            if (shown.isNotBlank()) out.add(shown.toString())
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }
}
