/*
 * Holds the settings screen's top bar and version text as final fields, plus one SettingActions
 * value. The subclass implements setActions and reads mActions when a row is clicked.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.personal.ui.SettingActivity;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivitySettingBinding extends ViewDataBinding {
    @NonNull
    public final TopBar topBar;
    @NonNull
    public final TextView versionText;

    /**
     * Null until setActions is called; getActions returns it unchanged.
     */
    @Nullable
    protected SettingActivity.SettingActions mActions;

    public ActivitySettingBinding(Object obj, View view, int localFieldCount, TopBar topBar, TextView versionText) {
        super(obj, view, localFieldCount);
        this.topBar = topBar;
        this.versionText = versionText;
    }

    public abstract void setActions(@Nullable SettingActivity.SettingActions actions);

    @Nullable
    public SettingActivity.SettingActions getActions() {
        return mActions;
    }
}
