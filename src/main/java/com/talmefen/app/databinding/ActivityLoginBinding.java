/*
 * Keeps four views of the login layout, the phone and code EditTexts and the send-code and submit
 * TextViews, as public final fields, so screen code can reach them without lookups. A concrete
 * subclass finds the views and passes them in, and the constructor only stores them after the base
 * setup.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.EditText;
import android.widget.TextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final EditText loginPhone;
    @NonNull
    public final EditText loginCode;
    @NonNull
    public final TextView loginSendCode;
    @NonNull
    public final TextView loginSubmit;

    public ActivityLoginBinding(Object obj, View view, int localFieldCount, EditText loginPhone, EditText loginCode, TextView loginSendCode, TextView loginSubmit) {
        super(obj, view, localFieldCount);
        this.loginPhone = loginPhone;
        this.loginCode = loginCode;
        this.loginSendCode = loginSendCode;
        this.loginSubmit = loginSubmit;
    }
}
