/*
 * Declares the personal page's binding. The constructor stores six views handed in by a concrete
 * subclass, and three bindable fields hold the click callback, a header view and the view model.
 * The setters are abstract, so storing a value and refreshing the layout is left to the subclass,
 * while the getters only return what was last stored.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.personal.PersonalFragment;
import com.talmefen.app.personal.viewmodel.PersonalViewModel;

public abstract class FragmentPersonalBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ImageView personalLogoTop;
    @NonNull
    public final View personalPageStatusBarView;
    @NonNull
    public final TextView personalSloganTop;
    @NonNull
    public final TextView personalWelcomeTop;

    @Bindable
    protected PersonalFragment.ClickHandler mCallback;
    /**
     * Has no accessor here; only subclasses can read or set it.
     */
    @Bindable
    protected View mHeaderView;
    @Bindable
    protected PersonalViewModel mViewModel;

    public FragmentPersonalBinding(Object obj, View view, int localFieldCount, LinearLayout statusLayout,
            AppCompatImageView imageView, ImageView personalLogoTop, View personalPageStatusBarView,
            TextView personalSloganTop, TextView personalWelcomeTop) {
        super(obj, view, localFieldCount);
        this.statusLayout = statusLayout;
        this.imageView = imageView;
        this.personalLogoTop = personalLogoTop;
        this.personalPageStatusBarView = personalPageStatusBarView;
        this.personalSloganTop = personalSloganTop;
        this.personalWelcomeTop = personalWelcomeTop;
    }

    public abstract void setCallback(@Nullable PersonalFragment.ClickHandler callback);

    @Nullable
    public PersonalFragment.ClickHandler getCallback() {
        return mCallback;
    }

    public abstract void setViewModel(@Nullable PersonalViewModel viewModel);

    /**
     * Returns null until a subclass setter has stored a view model.
     */
    @Nullable
    public PersonalViewModel getViewModel() {
        return mViewModel;
    }
}
