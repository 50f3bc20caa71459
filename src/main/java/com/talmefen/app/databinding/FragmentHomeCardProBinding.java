/*
 * Declares the typed fields through which callers reach nine views of a card layout, all set once
 * by the constructor from the views a concrete subclass passes in.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.StraightLineProgress;

public abstract class FragmentHomeCardProBinding extends ViewDataBinding {
    @NonNull
    public final View cardContent;
    @NonNull
    public final View boundlessLayout;
    @NonNull
    public final View limitedLayout;
    @NonNull
    public final TextView boundlessFlowText;
    @NonNull
    public final ImageView infiniteImg;
    @NonNull
    public final TextView leaveFlowText;
    @NonNull
    public final TextView usedFlowText;
    @NonNull
    public final TextView totalFlowText;
    @NonNull
    public final StraightLineProgress flowProgress;

    /**
     * Arguments are taken by position, so a subclass must pass the views in exactly this order.
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it,
     * and the shown subclass passes 0.
     */
    public FragmentHomeCardProBinding(Object obj, View view, int localFieldCount, View cardContent, View boundlessLayout, View limitedLayout, TextView boundlessFlowText, ImageView infiniteImg, TextView leaveFlowText, TextView usedFlowText, TextView totalFlowText, StraightLineProgress flowProgress) {
        super(obj, view, localFieldCount);
        this.cardContent = cardContent;
        this.boundlessLayout = boundlessLayout;
        this.limitedLayout = limitedLayout;
        this.boundlessFlowText = boundlessFlowText;
        this.infiniteImg = infiniteImg;
        this.leaveFlowText = leaveFlowText;
        this.usedFlowText = usedFlowText;
        this.totalFlowText = totalFlowText;
        this.flowProgress = flowProgress;
    }
}
