/*
 * Stand-in for the vyiot richtext library (not served): HTML or text shown in a TextView, with
 * images through the app's loader, emotions and clickable images and links.
 * Loads the text's images: the placeholder shows until the loader answers, then the image or the
 * error drawable, at most getMaxWidth() wide (0: the TextView's width).
 */
package com.vyiot.richtext;

import android.graphics.drawable.Drawable;

public interface RichImageGetter {

    interface RichImageCallback {
        void onLoaded(Drawable drawable);

        void onFailed();
    }

    void loadImage(String url, RichImageCallback callback);

    /** False: images are left out. */
    boolean isEnabled();

    int getMaxWidth();

    Drawable getPlaceholderDrawable();

    Drawable getErrorDrawable();
}
