/*
 * Holds the top bar, three photo ImageViews and the tip TextView of the upload layout, plus the
 * bindable click proxy. The constructor is protected, so only subclasses build it, and the
 * concrete binding implements setClickProxy; getClickProxy returns the stored handler.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityXzUploadImgBinding extends ViewDataBinding {
    @NonNull
    public final com.talmefen.app.widget.topbar.TopBar topBar;
    @NonNull
    public final android.widget.ImageView xzOrderUploadFirstImg;
    @NonNull
    public final android.widget.ImageView xzOrderUploadSecondImg;
    @NonNull
    public final android.widget.ImageView xzOrderUploadThirdImg;
    @NonNull
    public final android.widget.TextView xzOrderUploadTip;

    @Bindable
    protected com.talmefen.app.xizang.XzUploadImgActivity.ClickHandler mClickProxy;

    /**
     * Views arrive in field order; the three ImageView parameters share a type, so mixing them up
     * would compile but attach the wrong click actions.
     */
    protected ActivityXzUploadImgBinding(Object _bindingComponent, View _root, int _localFieldCount, com.talmefen.app.widget.topbar.TopBar topBar, android.widget.ImageView xzOrderUploadFirstImg, android.widget.ImageView xzOrderUploadSecondImg, android.widget.ImageView xzOrderUploadThirdImg, android.widget.TextView xzOrderUploadTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topBar = topBar;
        this.xzOrderUploadFirstImg = xzOrderUploadFirstImg;
        this.xzOrderUploadSecondImg = xzOrderUploadSecondImg;
        this.xzOrderUploadThirdImg = xzOrderUploadThirdImg;
        this.xzOrderUploadTip = xzOrderUploadTip;
    }

    /**
     * ActivityXzUploadImgBindingImpl implements this by storing the handler, setting a dirty bit
     * and notifying BR.click.
     */
    public abstract void setClickProxy(@Nullable com.talmefen.app.xizang.XzUploadImgActivity.ClickHandler clickProxy);

    @Nullable
    public com.talmefen.app.xizang.XzUploadImgActivity.ClickHandler getClickProxy() {
        return mClickProxy;
    }
}
