/*
 * Abstract binding for a photo preview screen. A top bar, an image, a confirm button and a close
 * text view are exposed as final public fields, plus one bindable click-handler variable. The
 * subclass resolves the views and implements setHandle, and getHandle returns the stored handler,
 * or null before one is set.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIdCardUploadBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView closeButton;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.ImageView idCardUploadImg;
    @NonNull
    public final com.talmefen.app.widget.topbar.TopBar topBar;

    /**
     * The subclass's callbacks read this on each tap, so a null value makes taps do nothing.
     */
    @Bindable
    protected com.talmefen.app.idcard.IdCardUploadActivity.ClickHandler mHandle;

    protected ActivityIdCardUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView closeButton, android.widget.Button confirmButton, android.widget.ImageView idCardUploadImg, com.talmefen.app.widget.topbar.TopBar topBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.idCardUploadImg = idCardUploadImg;
        this.topBar = topBar;
    }

    public abstract void setHandle(@Nullable com.talmefen.app.idcard.IdCardUploadActivity.ClickHandler handle);

    @Nullable
    public com.talmefen.app.idcard.IdCardUploadActivity.ClickHandler getHandle() {
        return mHandle;
    }
}
