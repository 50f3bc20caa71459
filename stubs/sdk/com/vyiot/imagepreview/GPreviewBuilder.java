/*
 * Stand-in for the vyiot imagepreview library (not served): opens a full-screen preview of images.
 * The number or dot indicator shows when there is more than one image, or always with
 * setSingleShowType(true); with setSingleFling(true) a tap on the image closes the preview.
 */
package com.vyiot.imagepreview;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class GPreviewBuilder {

    public enum IndicatorType { Dot, Number }

    private final Activity activity;
    private final Intent intent;
    private final ArrayList<String> urls = new ArrayList<>();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.INDEX, index);
        return this;
    }

    public <E extends IThumbViewInfo> GPreviewBuilder setSingleData(E data) {
        urls.clear();
        urls.add(data.getUrl());
        return this;
    }

    public GPreviewBuilder setSingleShowType(boolean show) {
        intent.putExtra(GPreviewActivity.SINGLE_SHOW, show);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean fling) {
        intent.putExtra(GPreviewActivity.SINGLE_FLING, fling);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        intent.putExtra(GPreviewActivity.TYPE, type.name());
        return this;
    }

    public void start() {
        intent.putStringArrayListExtra(GPreviewActivity.URLS, urls);
        activity.startActivity(intent);
    }
}
