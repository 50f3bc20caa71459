/*
 * Holds eleven views of a card layout as public final fields, each set once by the constructor: a
 * FlowGaugeView, text views, an image and plain views. No bindable variables are declared, so the
 * class only gives typed access to views a subclass finds.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.FlowGaugeView;

public abstract class FragmentHomeCardBinding extends ViewDataBinding {
    @NonNull
    public final FlowGaugeView flowGauge;
    @NonNull
    public final View limitedLayout;
    @NonNull
    public final TextView expireDateText;
    @NonNull
    public final View cardContent;
    @NonNull
    public final View boundlessLayout;
    @NonNull
    public final TextView boundlessFlowText;
    @NonNull
    public final ImageView infiniteImg;
    @NonNull
    public final View warnTip;
    @NonNull
    public final TextView totalFlowText;
    @NonNull
    public final TextView leaveFlowText;
    @NonNull
    public final TextView usedFlowText;

    /**
     * Arguments are stored without checks in the order given. limitedLayout, cardContent,
     * boundlessLayout and warnTip are typed only as View, so code needing a more specific type
     * must cast.
     */
    public FragmentHomeCardBinding(Object obj, View view, int localFieldCount, FlowGaugeView flowGauge, View limitedLayout, TextView expireDateText, View cardContent, View boundlessLayout, TextView boundlessFlowText, ImageView infiniteImg, View warnTip, TextView totalFlowText, TextView leaveFlowText, TextView usedFlowText) {
        super(obj, view, localFieldCount);
        this.flowGauge = flowGauge;
        this.limitedLayout = limitedLayout;
        this.expireDateText = expireDateText;
        this.cardContent = cardContent;
        this.boundlessLayout = boundlessLayout;
        this.boundlessFlowText = boundlessFlowText;
        this.infiniteImg = infiniteImg;
        this.warnTip = warnTip;
        this.totalFlowText = totalFlowText;
        this.leaveFlowText = leaveFlowText;
        this.usedFlowText = usedFlowText;
    }
}
