/*
 * Holds eight views of a card layout as public final fields set once by the constructor, one of
 * them a StraightLineProgress. No bindable variables are declared, so the class serves only as
 * typed access to these views.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.StraightLineProgress;

public abstract class FragmentHomeCardNextProBinding extends ViewDataBinding {
    @NonNull
    public final View nextStatusContainer;
    @NonNull
    public final StraightLineProgress flowProgressView;
    @NonNull
    public final View nextInfiniteLayout;
    @NonNull
    public final View nextFlowLayout;
    @NonNull
    public final TextView nextLeaveFlowText;
    @NonNull
    public final TextView nextTotalFlowText;
    @NonNull
    public final TextView nextHighSpeedFlowText;
    @NonNull
    public final ImageView nextInfiniteImg;

    /**
     * Views are stored in parameter order without checks, so a subclass must pass them in exactly
     * this sequence. nextStatusContainer, nextInfiniteLayout and nextFlowLayout are typed only as
     * View, so code needing a layout type must cast them.
     */
    public FragmentHomeCardNextProBinding(Object obj, View view, int localFieldCount, View nextStatusContainer, StraightLineProgress flowProgressView, View nextInfiniteLayout, View nextFlowLayout, TextView nextLeaveFlowText, TextView nextTotalFlowText, TextView nextHighSpeedFlowText, ImageView nextInfiniteImg) {
        super(obj, view, localFieldCount);
        this.nextStatusContainer = nextStatusContainer;
        this.flowProgressView = flowProgressView;
        this.nextInfiniteLayout = nextInfiniteLayout;
        this.nextFlowLayout = nextFlowLayout;
        this.nextLeaveFlowText = nextLeaveFlowText;
        this.nextTotalFlowText = nextTotalFlowText;
        this.nextHighSpeedFlowText = nextHighSpeedFlowText;
        this.nextInfiniteImg = nextInfiniteImg;
    }
}
