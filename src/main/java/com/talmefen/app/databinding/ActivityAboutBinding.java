/*
 * Holds the about page's views as public fields: a top bar and four text views for the company
 * name, version, phone and address. The subclass finds the views and passes them to the
 * constructor, which only stores them; localFieldCount goes to the base class.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final TextView aboutAddress;
    @NonNull
    public final TextView aboutCompanyName;
    @NonNull
    public final TextView aboutPhone;
    @NonNull
    public final TextView aboutVersion;
    @NonNull
    public final TopBar topBar;

    public ActivityAboutBinding(Object obj, View view, int localFieldCount, TextView aboutAddress, TextView aboutCompanyName,
            TextView aboutPhone, TextView aboutVersion, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.aboutAddress = aboutAddress;
        this.aboutCompanyName = aboutCompanyName;
        this.aboutPhone = aboutPhone;
        this.aboutVersion = aboutVersion;
        this.topBar = topBar;
    }
}
