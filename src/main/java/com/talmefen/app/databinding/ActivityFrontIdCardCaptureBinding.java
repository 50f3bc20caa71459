/*
 * Abstract binding for a camera capture screen. It exposes two preview views and four image
 * buttons as final public fields and holds one bindable click-handler variable. The subclass
 * resolves the views and implements setHandle, which stores the handler in mHandle; getHandle
 * reads it back and returns null until one is set.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFrontIdCardCaptureBinding extends ViewDataBinding {
    @NonNull
    public final com.talmefen.app.widget.CameraPreView cameraPreview;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.ImageView flashButton;
    @NonNull
    public final android.widget.ImageView switchButton;
    @NonNull
    public final android.widget.ImageView takeButton;
    @NonNull
    public final androidx.camera.view.PreviewView viewFinder;

    /**
     * The Impl's click callbacks read this at tap time, so replacing it takes effect on the next
     * tap without reattaching listeners.
     */
    @Bindable
    protected com.talmefen.app.idcard.FrontIdCardCaptureActivity.ClickHandler mHandle;

    protected ActivityFrontIdCardCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount, com.talmefen.app.widget.CameraPreView cameraPreview, android.widget.ImageView closeButton, android.widget.ImageView flashButton, android.widget.ImageView switchButton, android.widget.ImageView takeButton, androidx.camera.view.PreviewView viewFinder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPreview = cameraPreview;
        this.closeButton = closeButton;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.takeButton = takeButton;
        this.viewFinder = viewFinder;
    }

    /**
     * The Impl stores the handler and schedules a rebind; null is accepted and makes taps do
     * nothing.
     */
    public abstract void setHandle(@Nullable com.talmefen.app.idcard.FrontIdCardCaptureActivity.ClickHandler handle);

    @Nullable
    public com.talmefen.app.idcard.FrontIdCardCaptureActivity.ClickHandler getHandle() {
        return mHandle;
    }
}
