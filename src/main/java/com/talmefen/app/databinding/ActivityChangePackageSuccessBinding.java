/*
 * Declares the typed view holder for the package-change confirmation page. It takes the top bar
 * and four TextViews for the old package, new package, effective time and done action. There are
 * no bindable variables, so only the view references are kept.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityChangePackageSuccessBinding extends ViewDataBinding {
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView tvOldPackage;
    @NonNull
    public final TextView tvNewPackage;
    @NonNull
    public final TextView tvEffectTime;
    @NonNull
    public final TextView tvDone;

    /**
     * Assigns each view to its same-named field in argument order.
     */
    public ActivityChangePackageSuccessBinding(Object obj, View view, int localFieldCount, TopBar topBar, TextView tvOldPackage, TextView tvNewPackage, TextView tvEffectTime, TextView tvDone) {
        super(obj, view, localFieldCount);
        this.topBar = topBar;
        this.tvOldPackage = tvOldPackage;
        this.tvNewPackage = tvNewPackage;
        this.tvEffectTime = tvEffectTime;
        this.tvDone = tvDone;
    }
}
