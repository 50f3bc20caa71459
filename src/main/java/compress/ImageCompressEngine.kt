package compress

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.talmefen.app.utils.FileUtils
import java.io.File

/**
 * PictureSelector's compress step: each picked image is written as a JPEG of at most 200 KB in the app's
 * folder, off the main thread; an image that cannot be read is handed back uncompressed (null path).
 */
class ImageCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            source.forEach { uri ->
                val path = runCatching {
                    val dest = File(FileUtils.getAppPath(), "compress/${System.currentTimeMillis()}.jpg").absolutePath
                    FileUtils.compressUriImage(context.contentResolver, uri, 200, dest).absolutePath
                }.getOrNull()
                main.post { call?.onCallback(uri.toString(), path) }
            }
        }.start()
    }
}
