/*
 * Abstract binding that exposes seven views as final public fields: two tappable text views, a top
 * bar, an image and three text views. It also holds one bindable handler variable. The subclass
 * resolves the views, implements setHandler and wires the two tappable views to the handler, and
 * getHandler returns it, or null before it is set.
 */
package com.talmefen.app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;
import com.talmefen.app.widget.topbar.TopBar;

/** The identity check of a promotion: the ID card photo, what the server read from it, and why it was refused. */
public abstract class ActivityIdentityInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView pickButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TopBar topBar;

  @NonNull
  public final ImageView idCardImage;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TextView idCardNoText;

  @NonNull
  public final TextView reasonText;

  /**
   * The subclass reads this on each tap; while it is null, taps on both tappable views do nothing.
   */
  @Bindable
  protected com.talmefen.app.personal.ui.IdInfoActivity.IdInfoHandler mHandler;

  protected ActivityIdentityInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView pickButton, TextView submitButton, TopBar topBar, ImageView idCardImage, TextView realNameText, TextView idCardNoText, TextView reasonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickButton = pickButton;
    this.submitButton = submitButton;
    this.topBar = topBar;
    this.idCardImage = idCardImage;
    this.realNameText = realNameText;
    this.idCardNoText = idCardNoText;
    this.reasonText = reasonText;
  }

  /**
   * In the subclass, setVariable routes the id BR.click here.
   */
  public abstract void setHandler(@Nullable com.talmefen.app.personal.ui.IdInfoActivity.IdInfoHandler handler);

  @Nullable
  public com.talmefen.app.personal.ui.IdInfoActivity.IdInfoHandler getHandler() {
    return mHandler;
  }
}
