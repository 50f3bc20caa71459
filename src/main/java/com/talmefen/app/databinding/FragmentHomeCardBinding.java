package com.talmefen.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.FlowGaugeView;

public abstract class FragmentHomeCardBinding extends ViewDataBinding {
    @NonNull
    public final FlowGaugeView b;
    @NonNull
    public final View c;
    @NonNull
    public final TextView e;
    @NonNull
    public final View f;
    @NonNull
    public final View h;
    @NonNull
    public final TextView i;
    @NonNull
    public final ImageView j;
    @NonNull
    public final View m;
    @NonNull
    public final TextView n;
    @NonNull
    public final TextView o;
    @NonNull
    public final TextView p;

    public FragmentHomeCardBinding(Object obj, View view, int localFieldCount, FlowGaugeView b, View c, TextView e, View f, View h, TextView i, ImageView j, View m, TextView n, TextView o, TextView p) {
        super(obj, view, localFieldCount);
        this.b = b;
        this.c = c;
        this.e = e;
        this.f = f;
        this.h = h;
        this.i = i;
        this.j = j;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }
}
