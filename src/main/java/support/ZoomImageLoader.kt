package support

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.vyiot.imagepreview.IZoomMediaLoader

/**
 * Loads the images of the full-screen previewer with Glide.
 */
class ZoomImageLoader : IZoomMediaLoader {

    override fun displayImage(imageView: ImageView, url: String) {
        Glide.with(imageView).load(url).into(imageView)
    }
}
