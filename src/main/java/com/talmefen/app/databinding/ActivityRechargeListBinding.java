/*
 * Gives the screen's top bar and record list RecyclerView as final fields, set once by the
 * subclass. There are no bindable variables, and nothing here sets the list's adapter.
 */
package com.talmefen.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talmefen.app.widget.topbar.TopBar;

/** The balance records screen. */
public abstract class ActivityRechargeListBinding extends ViewDataBinding {
  @NonNull
  public final TopBar topBar;

  @NonNull
  public final RecyclerView rv;

  protected ActivityRechargeListBinding(Object _bindingComponent, View _root, int _localFieldCount, TopBar topBar, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.rv = rv;
  }
}
