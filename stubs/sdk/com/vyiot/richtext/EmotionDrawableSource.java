/*
 * Stand-in for the vyiot richtext library (not served): HTML or text shown in a TextView, with
 * images through the app's loader, emotions and clickable images and links.
 * Draws the emotion of <emotion src="name"/>, getEmotionSize() pixels square.
 */
package com.vyiot.richtext;

import android.graphics.drawable.Drawable;

public interface EmotionDrawableSource {
    Drawable getEmotionDrawable(String name);

    int getEmotionSize();
}
