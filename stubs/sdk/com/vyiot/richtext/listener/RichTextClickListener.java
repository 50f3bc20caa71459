/*
 * Stand-in for the vyiot richtext library (not served): HTML or text shown in a TextView, with
 * images through the app's loader, emotions and clickable images and links.
 * Taps on an image or video (index into all of them) and on a link.
 */
package com.vyiot.richtext.listener;

import android.content.Context;
import android.view.View;

import com.vyiot.richtext.RichImageInfo;

import java.util.List;

public interface RichTextClickListener {
    void onImageClick(Context context, View view, List<RichImageInfo> images, int index);

    void onLinkClick(Context context, String url);
}
