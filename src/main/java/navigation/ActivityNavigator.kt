/*
 * Builds an explicit intent for the target class, adds the bundle's extras and starts it from the
 * given context.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Starts a page, with its extras in a Bundle. */
object ActivityNavigator {

    @JvmStatic
    fun start(context: Context, target: Class<*>) = start(context, Bundle(), target)

    @JvmStatic
    fun start(context: Context, bundle: Bundle, target: Class<*>) {
        val intent = Intent(context, target).putExtras(bundle)
        // A context that is not an activity has no task to join, so the intent needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
