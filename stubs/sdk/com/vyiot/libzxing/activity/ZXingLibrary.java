/*
 * Stand-in for the vyiot libzxing QR/barcode scanner library (not served): records the screen
 * metrics that the scan screen sizes itself by.
 */
package com.vyiot.libzxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ZXingLibrary {

    static DisplayMetrics display;

    public static void initDisplayOpinion(Context context) {
        display = context.getResources().getDisplayMetrics();
    }
}
