/*
 * Keeps the detail screen's TopBar and the RecyclerView passed as rv, both stored once by the
 * protected constructor that a subclass calls. The class has no variables and no setters.
 */
package com.talmefen.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.talmefen.app.widget.topbar.TopBar;

/** The pre-charge card detail screen: its list, headed by the activity_pre_card_top view. */
public abstract class ActivityPreCardDetailBinding extends ViewDataBinding {
  @NonNull
  public final TopBar topBar;

  @NonNull
  public final RecyclerView rv;

  protected ActivityPreCardDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TopBar topBar, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
    this.rv = rv;
  }
}
