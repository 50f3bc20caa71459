/*
 * Stand-in for the vyiot imagepreview library (not served): how the previewer loads an image.
 */
package com.vyiot.imagepreview;

import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(ImageView imageView, String url);
}
