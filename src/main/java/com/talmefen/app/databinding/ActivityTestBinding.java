/*
 * Holds references to six views of the test layout, among them a time-picker container with two
 * icons, a RecyclerView, a SmartRefreshLayout and a TopBar. It declares no variables and only
 * stores what the concrete binding passes in.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talmefen.app.widget.topbar.TopBar;

public abstract class ActivityTestBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout pickTimeContainer;
    @NonNull
    public final ImageView pickTimeLeftIcon;
    @NonNull
    public final ImageView pickTimeRightIcon;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final TopBar topBar;

    /**
     * Views arrive positionally; a concrete binding must keep this parameter order, and swapping
     * the two ImageView arguments would still compile.
     */
    public ActivityTestBinding(Object obj, View view, int localFieldCount, LinearLayout pickTimeContainer, ImageView pickTimeLeftIcon, ImageView pickTimeRightIcon, RecyclerView rv, SmartRefreshLayout smartRefreshLayout, TopBar topBar) {
        super(obj, view, localFieldCount);
        this.pickTimeContainer = pickTimeContainer;
        this.pickTimeLeftIcon = pickTimeLeftIcon;
        this.pickTimeRightIcon = pickTimeRightIcon;
        this.rv = rv;
        this.smartRefreshLayout = smartRefreshLayout;
        this.topBar = topBar;
    }
}
