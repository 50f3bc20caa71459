/*
 * Declares the real-name form's binding. The constructor keeps the seven form views that a
 * concrete subclass passes in, and two bindable fields hold the action handler and the view model.
 * The setters are abstract and left to the subclass, and the getters return the last stored value,
 * which is null before any set.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRealNameInputBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.TextView tvCardNumber;
    @NonNull
    public final android.widget.EditText tvCode;
    @NonNull
    public final android.widget.EditText tvIdNumber;
    @NonNull
    public final android.widget.TextView tvPhone;
    @NonNull
    public final android.widget.TextView tvSendCode;

    @Bindable
    protected com.talmefen.app.home.ui.RealNameInputFragment.RealNameInputActionHandler mClick;

    @Bindable
    protected com.talmefen.app.home.viewmodel.RealNameInputViewModel mViewModel;

    /**
     * localFieldCount goes to ViewDataBinding, which sizes its table of observable registrations
     * with it. The views arrive already cast and in parameter order, so a mismatch in the caller
     * puts a view in the wrong field.
     */
    protected FragmentRealNameInputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnSubmit, android.widget.EditText etName, android.widget.TextView tvCardNumber, android.widget.EditText tvCode, android.widget.EditText tvIdNumber, android.widget.TextView tvPhone, android.widget.TextView tvSendCode) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.etName = etName;
        this.tvCardNumber = tvCardNumber;
        this.tvCode = tvCode;
        this.tvIdNumber = tvIdNumber;
        this.tvPhone = tvPhone;
        this.tvSendCode = tvSendCode;
    }

    public abstract void setClick(@Nullable com.talmefen.app.home.ui.RealNameInputFragment.RealNameInputActionHandler click);

    /**
     * Null until setClick has run.
     */
    @Nullable
    public com.talmefen.app.home.ui.RealNameInputFragment.RealNameInputActionHandler getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.talmefen.app.home.viewmodel.RealNameInputViewModel viewModel);

    @Nullable
    public com.talmefen.app.home.viewmodel.RealNameInputViewModel getViewModel() {
        return mViewModel;
    }
}
