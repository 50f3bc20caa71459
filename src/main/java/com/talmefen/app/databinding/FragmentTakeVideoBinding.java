/*
 * Declares the video step's binding. The constructor keeps four views passed in by a concrete
 * subclass, and a bindable field holds the action handler, whose abstract setter the subclass
 * implements.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentTakeVideoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.TextView tvReadNum;
    @NonNull
    public final android.widget.TextView tvUploadStatus;

    /**
     * Protected so the subclass setter can assign it; getClick returns it as stored, which is null
     * before the first set.
     */
    @Bindable
    protected com.talmefen.app.home.ui.TakeVideoFragment.TakeVideoActionHandler mClick;

    /**
     * Views arrive already cast and in parameter order, and localFieldCount is passed on to
     * ViewDataBinding.
     */
    protected FragmentTakeVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSubmit, android.widget.ImageView ivCover, android.widget.TextView tvReadNum, android.widget.TextView tvUploadStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.ivCover = ivCover;
        this.tvReadNum = tvReadNum;
        this.tvUploadStatus = tvUploadStatus;
    }

    public abstract void setClick(@Nullable com.talmefen.app.home.ui.TakeVideoFragment.TakeVideoActionHandler click);

    @Nullable
    public com.talmefen.app.home.ui.TakeVideoFragment.TakeVideoActionHandler getClick() {
        return mClick;
    }
}
