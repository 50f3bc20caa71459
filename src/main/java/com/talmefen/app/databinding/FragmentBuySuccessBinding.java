/*
 * Declares the views and the one bindable handler for a layout with a single text view. Storing
 * the handler and rebinding are left to a subclass through setHandler, and getHandler returns
 * whatever that subclass last stored.
 */
package com.talmefen.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

/** The purchase success page: a refresh that fetches the card's message and its pop dialog. */
public abstract class FragmentBuySuccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView refreshText;

  /**
   * Holds whatever setHandler last stored, and is null until then. The subclass reads it at each
   * click, so the value set at click time is the one that gets called.
   */
  @Bindable
  protected com.talmefen.app.home.ui.BuySuccessFragment.RetryHandler mHandler;

  protected FragmentBuySuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView refreshText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshText = refreshText;
  }

  public abstract void setHandler(@Nullable com.talmefen.app.home.ui.BuySuccessFragment.RetryHandler handler);

  @Nullable
  public com.talmefen.app.home.ui.BuySuccessFragment.RetryHandler getHandler() {
    return mHandler;
  }
}
