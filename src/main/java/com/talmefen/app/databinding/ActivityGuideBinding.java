package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

public abstract class ActivityGuideBinding extends ViewDataBinding {
    @NonNull
    public final TextView guideStart;

    public ActivityGuideBinding(Object obj, View view, int localFieldCount, TextView guideStart) {
        super(obj, view, localFieldCount);
        this.guideStart = guideStart;
    }
}
