/*
 * Stand-in for the vyiot imagepreview library (not served): the preview screen, one image at a time
 * through the loader given to ZoomMediaLoader, with a number ("1/3") or dot indicator.
 */
package com.vyiot.imagepreview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GPreviewActivity extends Activity {

    static final String URLS = "preview_urls", INDEX = "preview_index", TYPE = "preview_type",
            SINGLE_SHOW = "preview_single_show", SINGLE_FLING = "preview_single_fling";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(URLS);
        if (urls == null || urls.isEmpty()) {
            finish();
            return;
        }
        int index = Math.max(0, Math.min(getIntent().getIntExtra(INDEX, 0), urls.size() - 1));
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(-1, -1));
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) loader.displayImage(image, urls.get(index));
        if (getIntent().getBooleanExtra(SINGLE_FLING, false)) image.setOnClickListener(v -> finish());
        if (urls.size() > 1 || getIntent().getBooleanExtra(SINGLE_SHOW, false)) {
            TextView indicator = new TextView(this);
            indicator.setTextColor(Color.WHITE);
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) dots.append(i == index ? '●' : '○');
            indicator.setText(GPreviewBuilder.IndicatorType.Dot.name().equals(getIntent().getStringExtra(TYPE))
                    ? dots : (index + 1) + "/" + urls.size());
            root.addView(indicator, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);
    }
}
