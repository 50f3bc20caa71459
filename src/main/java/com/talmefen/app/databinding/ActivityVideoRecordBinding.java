/*
 * Declares the views of a camera recording layout and the ViewActions handler that its subclass
 * binds to the three buttons.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.idcard.VideoRecordActivity;

public abstract class ActivityVideoRecordBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backButton;
    /**
     * Read by the subclass when a click happens, not when the listener is attached. It is null
     * until setClickHandler is called.
     */
    @Bindable
    public VideoRecordActivity.ViewActions mClickHandler;
    @NonNull
    public final AppCompatImageView recordButton;
    @NonNull
    public final AppCompatImageView switchCameraButton;
    @NonNull
    public final TextView videoRecordTime;
    @NonNull
    public final PreviewView viewFinder;

    public ActivityVideoRecordBinding(Object obj, View view, int localFieldCount, AppCompatImageView backButton, AppCompatImageView recordButton, AppCompatImageView switchCameraButton, TextView videoRecordTime, PreviewView viewFinder) {
        super(obj, view, localFieldCount);
        this.backButton = backButton;
        this.recordButton = recordButton;
        this.switchCameraButton = switchCameraButton;
        this.videoRecordTime = videoRecordTime;
        this.viewFinder = viewFinder;
    }

    /**
     * Implementations store the handler, mark it dirty and request a rebind; a null handler makes
     * clicks do nothing.
     */
    public abstract void setClickHandler(@Nullable VideoRecordActivity.ViewActions viewActions);
}
