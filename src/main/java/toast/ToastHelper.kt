package toast

import android.content.Context
import com.talmefen.app.widget.CustomToast

/** Shows a short message in the app's toast style. */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, msg: String) = CustomToast(context, msg).show()
}
