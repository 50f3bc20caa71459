/*
 * Holds the half-body capture page's views and its click handler. The CameraX PreviewView, a
 * CameraPreView and four image buttons for flash, lens switch, shutter and close are public fields
 * stored by the constructor. The handler lives in mClickHandler, is set only through the
 * subclass's setClickHandler and is read through getClickHandler.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBareheadedCaptureBinding extends ViewDataBinding {
    @NonNull
    public final com.talmefen.app.widget.CameraPreView cameraPreView;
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

    @Bindable
    protected com.talmefen.app.idcard.BareheadedCaptureActivity.ClickHandler mClickHandler;

    protected ActivityBareheadedCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount, com.talmefen.app.widget.CameraPreView cameraPreView, android.widget.ImageView closeButton, android.widget.ImageView flashButton, android.widget.ImageView switchButton, android.widget.ImageView takeButton, androidx.camera.view.PreviewView viewFinder) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraPreView = cameraPreView;
        this.closeButton = closeButton;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.takeButton = takeButton;
        this.viewFinder = viewFinder;
    }

    public abstract void setClickHandler(@Nullable com.talmefen.app.idcard.BareheadedCaptureActivity.ClickHandler clickHandler);

    @Nullable
    public com.talmefen.app.idcard.BareheadedCaptureActivity.ClickHandler getClickHandler() {
        return mClickHandler;
    }
}
