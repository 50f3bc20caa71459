/*
 * Declares the views of a form layout: five text inputs, twelve labels, buttons for sending a
 * code, selecting an area and submitting, an icon and a TriangleView. It also declares the
 * bindable click handler, view and view model. A subclass passes the found views to the
 * constructor and must implement setClickHandler and setViewModel. The views are final and set
 * once, while the three bindable fields can change after construction.
 */
package com.talmefen.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talmefen.app.widget.LoadingButton;
import com.talmefen.app.widget.TriangleView;
import com.talmefen.app.widget.topbar.TopBar;
import com.talmefen.app.xizang.XzOrderActivity;
import com.talmefen.app.xizang.viewmodel.XzOrderViewModel;

public abstract class ActivityXzOrderBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText fifthInput;
    @NonNull
    public final TextView fifthLabel;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final AppCompatEditText fourthInput;
    @NonNull
    public final TextView fourthLabel;
    @NonNull
    public final AppCompatEditText firstInput;
    @NonNull
    public final Button sendCodeButton;
    @NonNull
    public final AppCompatImageView iconImage;
    /**
     * The handler is held for the subclass to call when the bound views are clicked. It is null
     * until setClickHandler is called.
     */
    @Bindable
    public XzOrderActivity.XzOrderClickHandler mClickHandler;
    /**
     * Bindable like the other two fields, but no abstract setter is declared for it here.
     */
    @Bindable
    public View mBindingView;
    @NonNull
    public final AppCompatEditText thirdInput;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final AppCompatEditText secondInput;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final LoadingButton submitButton;
    @NonNull
    public final Button selectAreaButton;
    @NonNull
    public final TextView seventhLabel;
    @NonNull
    public final TextView sixthLabel;
    @NonNull
    public final TextView tenthLabel;
    @NonNull
    public final TextView twelfthLabel;
    @NonNull
    public final TextView ninthLabel;
    @NonNull
    public final TextView eleventhLabel;
    @NonNull
    public final TriangleView triangleView;
    @NonNull
    public final TextView eighthLabel;
    @NonNull
    public final TopBar topBar;

    /**
     * The view model the subclass reads when it evaluates its bindings. It is null until
     * setViewModel is called.
     */
    @Bindable
    public XzOrderViewModel mViewModel;

    /**
     * Views are taken by position, and this parameter order differs from the field order. Many
     * neighbouring parameters share a type, such as the TextView labels and the AppCompatEditText
     * inputs, so swapping two of them still compiles but stores the wrong view in each field.
     */
    public ActivityXzOrderBinding(Object obj, View view, int localFieldCount, TopBar topBar, TextView firstLabel, TextView secondLabel, AppCompatEditText firstInput, Button sendCodeButton, TextView thirdLabel, AppCompatEditText secondInput, LoadingButton submitButton, TextView fourthLabel, TextView fifthLabel, TextView sixthLabel, AppCompatEditText thirdInput, TextView seventhLabel, TextView eighthLabel, TextView ninthLabel, Button selectAreaButton, TextView tenthLabel, AppCompatEditText fourthInput, TextView eleventhLabel, AppCompatImageView iconImage, TriangleView triangleView, TextView twelfthLabel, AppCompatEditText fifthInput) {
        super(obj, view, localFieldCount);
        this.topBar = topBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.firstInput = firstInput;
        this.sendCodeButton = sendCodeButton;
        this.thirdLabel = thirdLabel;
        this.secondInput = secondInput;
        this.submitButton = submitButton;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.thirdInput = thirdInput;
        this.seventhLabel = seventhLabel;
        this.eighthLabel = eighthLabel;
        this.ninthLabel = ninthLabel;
        this.selectAreaButton = selectAreaButton;
        this.tenthLabel = tenthLabel;
        this.fourthInput = fourthInput;
        this.eleventhLabel = eleventhLabel;
        this.iconImage = iconImage;
        this.triangleView = triangleView;
        this.twelfthLabel = twelfthLabel;
        this.fifthInput = fifthInput;
    }

    /**
     * Implementations store the handler and request a rebind so the views use it.
     */
    public abstract void setClickHandler(@Nullable XzOrderActivity.XzOrderClickHandler xzOrderClickHandler);

    /**
     * Implementations store the view model and request a rebind so the bound views reflect it.
     */
    public abstract void setViewModel(@Nullable XzOrderViewModel xzOrderViewModel);
}
