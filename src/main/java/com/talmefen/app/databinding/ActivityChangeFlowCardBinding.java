/*
 * Declares the typed view holder for the flow-card change form. The newIccid, oldIccid and phone
 * EditTexts, two further TextViews and the top bar come in from the subclass. A callback and a
 * view model are kept as bindable variables, each with an abstract setter and a plain getter.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.personal.ui.ChangeFlowCardActivity;
import com.talmefen.app.personal.viewmodel.ChangeFlowCardViewModel;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityChangeFlowCardBinding extends ViewDataBinding {
    @NonNull
    public final EditText newIccid;
    @NonNull
    public final EditText oldIccid;
    @NonNull
    public final EditText phone;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TopBar topBar;
    @Bindable
    protected ChangeFlowCardActivity.ChangeFlowCardCallback mCallback;
    @Bindable
    protected ChangeFlowCardViewModel mViewModel;

    /**
     * Argument order fixes which view lands in which field, so a subclass must pass the EditTexts
     * first, then the two TextViews, then the top bar.
     */
    public ActivityChangeFlowCardBinding(Object obj, View view, int localFieldCount, EditText newIccid, EditText oldIccid,
            EditText phone, TextView mboundView2, TextView mboundView1, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.newIccid = newIccid;
        this.oldIccid = oldIccid;
        this.phone = phone;
        this.mboundView2 = mboundView2;
        this.mboundView1 = mboundView1;
        this.topBar = topBar;
    }

    public abstract void setCallback(@Nullable ChangeFlowCardActivity.ChangeFlowCardCallback callback);

    /**
     * Abstract like setCallback. The shown getter reads mViewModel directly, so it reflects only
     * what a subclass setter stores.
     */
    public abstract void setViewModel(@Nullable ChangeFlowCardViewModel viewModel);

    @Nullable
    public ChangeFlowCardActivity.ChangeFlowCardCallback getCallback() {
        return mCallback;
    }

    @Nullable
    public ChangeFlowCardViewModel getViewModel() {
        return mViewModel;
    }
}
