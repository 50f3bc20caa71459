/*
 * Exposes twelve views of a card layout, including the app's FlowGaugeView, as public final
 * fields. Each field is assigned once in the constructor from a view a subclass supplies, and the
 * class holds no other state of its own.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.FlowGaugeView;

public abstract class FragmentHomeNextCardBinding extends ViewDataBinding {
    @NonNull
    public final View nextCardContent;
    @NonNull
    public final View tipsLayout;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final View boundlessLayout;
    @NonNull
    public final View limitedLayout;
    @NonNull
    public final TextView boundlessFlowText;
    @NonNull
    public final ImageView nextCardInfiniteImg;
    @NonNull
    public final FlowGaugeView flowGauge;
    @NonNull
    public final TextView leaveFlowText;
    @NonNull
    public final TextView usedFlowText;
    @NonNull
    public final TextView totalFlowText;
    @NonNull
    public final TextView effectiveDateText;

    /**
     * Views are matched to fields purely by parameter position, so the subclass must pass them in
     * this exact order. localFieldCount is forwarded to ViewDataBinding, which uses it to size its
     * observed-field table, and the subclass shown passes 0.
     */
    public FragmentHomeNextCardBinding(Object obj, View view, int localFieldCount, View nextCardContent, View tipsLayout, TextView tipsText, View boundlessLayout, View limitedLayout, TextView boundlessFlowText, ImageView nextCardInfiniteImg, FlowGaugeView flowGauge, TextView leaveFlowText, TextView usedFlowText, TextView totalFlowText, TextView effectiveDateText) {
        super(obj, view, localFieldCount);
        this.nextCardContent = nextCardContent;
        this.tipsLayout = tipsLayout;
        this.tipsText = tipsText;
        this.boundlessLayout = boundlessLayout;
        this.limitedLayout = limitedLayout;
        this.boundlessFlowText = boundlessFlowText;
        this.nextCardInfiniteImg = nextCardInfiniteImg;
        this.flowGauge = flowGauge;
        this.leaveFlowText = leaveFlowText;
        this.usedFlowText = usedFlowText;
        this.totalFlowText = totalFlowText;
        this.effectiveDateText = effectiveDateText;
    }
}
