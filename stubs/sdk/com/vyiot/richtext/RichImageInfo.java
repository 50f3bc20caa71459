/*
 * Stand-in for the vyiot richtext library (not served): HTML or text shown in a TextView, with
 * images through the app's loader, emotions and clickable images and links.
 * One image or video of the text, as handed to the click listener.
 */
package com.vyiot.richtext;

public final class RichImageInfo {

    private final String url;
    private final ImageType type;

    public RichImageInfo(String url, ImageType type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public ImageType getType() {
        return type;
    }
}
