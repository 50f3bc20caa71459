/*
 * Declares the typed view holder for the card-binding screen. A subclass passes in the inflated
 * EditText, top bar and tips TextView. The screen's click handler is kept as a bindable variable
 * and read back through getCallback.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.home.ui.BindCardActivity;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityBindCardBinding extends ViewDataBinding {
    @NonNull
    public final EditText cardNoEt;
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvTips;
    @Bindable
    protected BindCardActivity.ClickHandler mCallback;

    public ActivityBindCardBinding(Object obj, View view, int localFieldCount, EditText cardNoEt, TopBar topBar, TextView tvTips) {
        super(obj, view, localFieldCount);
        this.cardNoEt = cardNoEt;
        this.topBar = topBar;
        this.tvTips = tvTips;
    }

    public abstract void setCallback(@Nullable BindCardActivity.ClickHandler callback);

    @Nullable
    public BindCardActivity.ClickHandler getCallback() {
        // Stays null unless a subclass's setCallback assigns a handler to this field.
        return mCallback;
    }
}
