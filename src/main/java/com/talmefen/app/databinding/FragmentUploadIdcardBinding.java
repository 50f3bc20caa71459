/*
 * Declares the ID card step's binding. The constructor keeps nine views that a concrete subclass
 * passes in: an image, result icon, result text and failure hint for each card side, plus the next
 * button. A bindable field holds the click proxy, whose abstract setter the subclass implements.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentUploadIdcardBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView backFailHint;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.ImageView backResultIcon;
    @NonNull
    public final android.widget.TextView backResultText;
    @NonNull
    public final android.widget.Button btnNext;
    @NonNull
    public final android.widget.TextView frontFailHint;
    @NonNull
    public final android.widget.ImageView frontImage;
    @NonNull
    public final android.widget.ImageView frontResultIcon;
    @NonNull
    public final android.widget.TextView frontResultText;

    /**
     * getClick returns this as stored, so it is null until the subclass setter runs.
     */
    @Bindable
    protected com.talmefen.app.home.ui.UploadIdCardFragment.ProxyClick mClick;

    /**
     * Parameters follow the alphabetical order of the field names, not layout order. The caller
     * must cast each bindings slot to the parameter at the same position, or a view lands in the
     * wrong field.
     */
    protected FragmentUploadIdcardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView backFailHint, android.widget.ImageView backImage, android.widget.ImageView backResultIcon, android.widget.TextView backResultText, android.widget.Button btnNext, android.widget.TextView frontFailHint, android.widget.ImageView frontImage, android.widget.ImageView frontResultIcon, android.widget.TextView frontResultText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backFailHint = backFailHint;
        this.backImage = backImage;
        this.backResultIcon = backResultIcon;
        this.backResultText = backResultText;
        this.btnNext = btnNext;
        this.frontFailHint = frontFailHint;
        this.frontImage = frontImage;
        this.frontResultIcon = frontResultIcon;
        this.frontResultText = frontResultText;
    }

    public abstract void setClick(@Nullable com.talmefen.app.home.ui.UploadIdCardFragment.ProxyClick click);

    @Nullable
    public com.talmefen.app.home.ui.UploadIdCardFragment.ProxyClick getClick() {
        return mClick;
    }
}
