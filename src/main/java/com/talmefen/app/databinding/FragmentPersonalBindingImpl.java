/*
 * Connects a personal-page layout to a PersonalViewModel and a PersonalFragment.ClickHandler.
 * Seven MutableLiveData<DescBean> values each drive one row: the bean's show flag makes a
 * container VISIBLE or GONE, and its desc becomes the text of a TextView. Setters and LiveData
 * change notifications set bits in mDirtyFlags and request a rebind. executeBindings then takes a
 * snapshot of the bits and clears them, re-reads only the rows whose bits are set, re-registers
 * their observation, and writes the views. Eleven clickable views get BindingClickListener
 * instances with source ids 1 to 11; a click comes back through _internalCallbackOnClick, which
 * calls whatever handler is set at click time.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.talmefen.app.personal.bean.DescBean;
import com.talmefen.app.personal.viewmodel.PersonalViewModel;
import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

/**
 * Implements ClickCallback so one _internalCallbackOnClick serves all eleven listeners. Layout of
 * mDirtyFlags: 0x1 realNameText, 0x2 changeFlowText, 0x4 unBindText, 0x8 statusText, 0x10
 * bindCardText, 0x20 changePackageText, 0x40 trafficRecordText, 0x100 click handler, 0x200 view
 * model, 0x400 full refresh. Bits from 0x800 upward are only set on the local copy inside
 * executeBindings.
 */
public class FragmentPersonalBindingImpl extends FragmentPersonalBinding implements BindingClickListener.ClickCallback {

    /**
     * Null because the layout includes no other layouts, so mapBindings has nothing of that kind
     * to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids that carry no binding expressions to slots 19 to 22 of the bindings
     * array, so mapBindings can place them by id; the constructor passes these slots to the
     * superclass along with slots 13 and 15.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.personal_page_status_bar_view, 19);
        sViewsWithIds.put(R.id.personal_logo_top, 20);
        sViewsWithIds.put(R.id.personal_welcome_top, 21);
        sViewsWithIds.put(R.id.personal_slogan_top, 22);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundViewN holds slot N of the bindings array. Slots 1, 3, 5, 7, 9 and 11 are row
     * containers whose visibility is bound; slots 2, 4, 6, 8, 10, 12 and 14 are the TextViews that
     * receive desc text.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Text target of the trafficRecordText row; its container is mboundView9.
     */
    @NonNull
    public final android.widget.TextView mboundView10;
    @NonNull
    public final android.widget.LinearLayout mboundView11;
    @NonNull
    public final android.widget.TextView mboundView12;
    @NonNull
    public final android.widget.TextView mboundView14;
    /**
     * mboundView16, 17 and 18 have no data bound; they only receive click listeners 9, 10 and 11.
     */
    @NonNull
    public final android.widget.RelativeLayout mboundView16;
    @NonNull
    public final android.widget.RelativeLayout mboundView17;
    @NonNull
    public final android.widget.RelativeLayout mboundView18;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    @NonNull
    public final android.widget.LinearLayout mboundView7;
    @NonNull
    public final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.LinearLayout mboundView9;
    // click listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * The number in each mCallbackN is the source id that reaches _internalCallbackOnClick, not
     * the view slot. For example, mCallback6 is set on mboundView11 and ends in
     * onChangePackageClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;

    /**
     * mapBindings walks the root view and fills a 23-entry array, slots 0 to 22, from view tags
     * and from sViewsWithIds; the other constructor then takes views out of that array by slot.
     */
    public FragmentPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, ids 0 to 6. It must match the cases in
        // onFieldChange and the ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the tag on each view once it has been captured into a field, so the view's tag no
        // longer holds binding data.
        this.statusLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.imageView.setTag(null);
        // Links this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new BindingClickListener(this, 2);
        mCallback6 = new BindingClickListener(this, 6);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        mCallback7 = new BindingClickListener(this, 7);
        mCallback4 = new BindingClickListener(this, 4);
        mCallback8 = new BindingClickListener(this, 8);
        mCallback5 = new BindingClickListener(this, 5);
        mCallback9 = new BindingClickListener(this, 9);
        mCallback10 = new BindingClickListener(this, 10);
        mCallback11 = new BindingClickListener(this, 11);
        // Replaces the all-ones starting value of mDirtyFlags with 0x400 and schedules the first
        // pass. Because 0x400 lies inside every row mask and the listener mask, that pass fills
        // all seven rows and wires every click listener.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so pending bits are discarded. Nothing is lost, because 0x400
     * alone matches every mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use. Any nonzero bit means a pass is still owed;
        // there are no child bindings to ask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0
        // realName, 1 changeFlow, 2 unBind, 3 status, 4 bindCard, 5 changePackage, 6
        // trafficRecord. If these fell out of step, a change would refresh the wrong row. A true
        // result reports that the change dirtied this binding.
        switch (localFieldId) {
            case 0 :
                return onChangeRealNameText((androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean>) object, fieldId);
            case 1 :
                return onChangeChangeFlowText((androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean>) object, fieldId);
            case 2 :
                return onChangeUnBindText((androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean>) object, fieldId);
            case 3 :
                return onChangeStatusText((androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean>) object, fieldId);
            case 4 :
                return onChangeBindCardText((androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean>) object, fieldId);
            case 5 :
                return onChangeChangePackageText((androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean>) object, fieldId);
            case 6 :
                return onChangeTrafficRecordText((androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean>) object, fieldId);
        }
        // Slots outside 0 to 6 are never registered here, so they mark nothing.
        return false;
    }
    /**
     * Only fieldId 0, a change of the whole LiveData value, sets bit 0x1. Any other id returns
     * false and leaves the flags untouched. Bit 0x1 selects the 0x601 block, which refreshes
     * mboundView3 and mboundView4.
     */
    public final boolean onChangeRealNameText(androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean> ViewModelRealNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 selects the 0x602 block, which refreshes mboundView7 and mboundView8.
     */
    public final boolean onChangeChangeFlowText(androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean> ViewModelChangeFlowText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 selects the 0x604 block, which refreshes mboundView5 and mboundView6.
     */
    public final boolean onChangeUnBindText(androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean> ViewModelUnBindText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects the 0x608 block, which refreshes statusLayout and mboundView14.
     */
    public final boolean onChangeStatusText(androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects the 0x610 block, which refreshes mboundView1 and mboundView2.
     */
    public final boolean onChangeBindCardText(androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean> ViewModelBindCardText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 selects the 0x620 block, which refreshes mboundView11 and mboundView12.
     */
    public final boolean onChangeChangePackageText(androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean> ViewModelChangePackageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 selects the 0x640 block, which refreshes mboundView9 and mboundView10.
     */
    public final boolean onChangeTrafficRecordText(androidx.lifecycle.MutableLiveData<com.talmefen.app.personal.bean.DescBean> ViewModelTrafficRecordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches on BR ids. Returning false for any other id tells the caller this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setHeaderView((android.view.View) variable);
        }
        else if (BR.click == variableId) {
            setCallback((com.talmefen.app.personal.PersonalFragment.ClickHandler) variable);
        }
        else if (BR.viewmodel == variableId) {
            setViewModel((com.talmefen.app.personal.viewmodel.PersonalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the view. It sets no dirty bit and requests no rebind, and executeBindings never
     * reads mHeaderView.
     */
    public void setHeaderView(@Nullable android.view.View HeaderView) {
        this.mHeaderView = HeaderView;
    }
    @Override
    public void setCallback(@Nullable com.talmefen.app.personal.PersonalFragment.ClickHandler Callback) {
        // Setting null turns every click into a no-op, because each case in
        // _internalCallbackOnClick checks for null.
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x100 is outside 0x67f and outside 0x400, so the rebind this triggers changes no
            // view. The listeners read mCallback when a click happens, so the new handler applies
            // from the next click.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.talmefen.app.personal.viewmodel.PersonalViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is inside all seven row masks. The next pass re-reads every LiveData from
            // the new model and moves every observation to it. With a null model, every row
            // becomes GONE with null text.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Taking the snapshot and clearing under the lock means a change made during the pass sets
        // fresh bits and leads to another pass, instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so the whole pass works on one model even if setViewModel runs
        // meanwhile.
        PersonalViewModel viewModel = mViewModel;
        // These defaults apply when the model, the LiveData or its value is null: show stays
        // false, so the row is GONE, and desc stays null.
        LiveData<DescBean> viewModelRealNameText = null;
        DescBean viewModelRealNameTextGetValue = null;
        boolean viewModelRealNameTextShow = false;
        String viewModelRealNameTextDesc = null;
        int viewModelRealNameTextVisibility = 0;
        LiveData<DescBean> viewModelChangeFlowText = null;
        DescBean viewModelChangeFlowTextGetValue = null;
        boolean viewModelChangeFlowTextShow = false;
        String viewModelChangeFlowTextDesc = null;
        int viewModelChangeFlowTextVisibility = 0;
        LiveData<DescBean> viewModelUnBindText = null;
        DescBean viewModelUnBindTextGetValue = null;
        boolean viewModelUnBindTextShow = false;
        String viewModelUnBindTextDesc = null;
        int viewModelUnBindTextVisibility = 0;
        LiveData<DescBean> viewModelStatusText = null;
        DescBean viewModelStatusTextGetValue = null;
        boolean viewModelStatusTextShow = false;
        String viewModelStatusTextDesc = null;
        int viewModelStatusTextVisibility = 0;
        LiveData<DescBean> viewModelBindCardText = null;
        DescBean viewModelBindCardTextGetValue = null;
        boolean viewModelBindCardTextShow = false;
        String viewModelBindCardTextDesc = null;
        int viewModelBindCardTextVisibility = 0;
        LiveData<DescBean> viewModelChangePackageText = null;
        DescBean viewModelChangePackageTextGetValue = null;
        boolean viewModelChangePackageTextShow = false;
        String viewModelChangePackageTextDesc = null;
        int viewModelChangePackageTextVisibility = 0;
        LiveData<DescBean> viewModelTrafficRecordText = null;
        DescBean viewModelTrafficRecordTextGetValue = null;
        boolean viewModelTrafficRecordTextShow = false;
        String viewModelTrafficRecordTextDesc = null;
        int viewModelTrafficRecordTextVisibility = 0;

        // 0x67f is 0x400, 0x200 and the seven LiveData bits combined. A pass caused only by
        // setCallback (0x100) skips all reading.
        if ((dirtyFlags & 0x67fL) != 0) {


            // 0x601 is full refresh, model change or realNameText change. For example, a post to
            // realNameText sets 0x1; 0x1 & 0x601 is nonzero, so this block runs, while 0x1 & 0x602
            // is 0, so the changeFlow block is skipped.
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.realNameText
                        viewModelRealNameText = viewModel.getRealNameText();
                    }
                    // Points observation slot 0 at the current LiveData, or at none when it is
                    // null. This runs before the value is read so that later posts dirty bit 0x1,
                    // and so that a replaced model's LiveData stops dirtying this row.
                    updateLiveDataRegistration(0, viewModelRealNameText);


                    if (viewModelRealNameText != null) {
                        // read ViewModel.realNameText.getValue()
                        viewModelRealNameTextGetValue = viewModelRealNameText.getValue();
                    }


                    // A LiveData with no value yet returns null, which leaves the defaults in
                    // place.
                    if (viewModelRealNameTextGetValue != null) {
                        // read ViewModel.realNameText.getValue().show
                        viewModelRealNameTextShow = viewModelRealNameTextGetValue.getShow();
                        // read ViewModel.realNameText.getValue().desc
                        viewModelRealNameTextDesc = viewModelRealNameTextGetValue.getDesc();
                    }
                // This repeats the outer mask, so it is true whenever this point is reached. It
                // only records the branch taken in the local copy: 0x4000 for shown, 0x2000 for
                // hidden.
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewModelRealNameTextShow) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read ViewModel.realNameText.getValue().show ? VISIBLE : GONE
                    viewModelRealNameTextVisibility = ((viewModelRealNameTextShow) ? (View.VISIBLE) : (View.GONE));
            }

            // Same sequence as the realNameText block, using observation slot 1 and bit 0x2.
            if ((dirtyFlags & 0x602L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.changeFlowText
                        viewModelChangeFlowText = viewModel.getChangeFlowText();
                    }
                    // Observation slot 1 must match case 1 in onFieldChange.
                    updateLiveDataRegistration(1, viewModelChangeFlowText);


                    if (viewModelChangeFlowText != null) {
                        // read ViewModel.changeFlowText.getValue()
                        viewModelChangeFlowTextGetValue = viewModelChangeFlowText.getValue();
                    }


                    // desc is read before show here; the two reads are independent, so the order
                    // does not matter.
                    if (viewModelChangeFlowTextGetValue != null) {
                        // read ViewModel.changeFlowText.getValue().desc
                        viewModelChangeFlowTextDesc = viewModelChangeFlowTextGetValue.getDesc();
                        // read ViewModel.changeFlowText.getValue().show
                        viewModelChangeFlowTextShow = viewModelChangeFlowTextGetValue.getShow();
                    }
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelChangeFlowTextShow) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read ViewModel.changeFlowText.getValue().show ? VISIBLE : GONE
                    viewModelChangeFlowTextVisibility = ((viewModelChangeFlowTextShow) ? (View.VISIBLE) : (View.GONE));
            }

            // Same sequence for unBindText, using slot 2 and bit 0x4.
            if ((dirtyFlags & 0x604L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.unBindText
                        viewModelUnBindText = viewModel.getUnBindText();
                    }
                    updateLiveDataRegistration(2, viewModelUnBindText);


                    if (viewModelUnBindText != null) {
                        // read ViewModel.unBindText.getValue()
                        viewModelUnBindTextGetValue = viewModelUnBindText.getValue();
                    }


                    if (viewModelUnBindTextGetValue != null) {
                        // read ViewModel.unBindText.getValue().show
                        viewModelUnBindTextShow = viewModelUnBindTextGetValue.getShow();
                        // read ViewModel.unBindText.getValue().desc
                        viewModelUnBindTextDesc = viewModelUnBindTextGetValue.getDesc();
                    }
                if((dirtyFlags & 0x604L) != 0) {
                    if(viewModelUnBindTextShow) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                    // read ViewModel.unBindText.getValue().show ? VISIBLE : GONE
                    viewModelUnBindTextVisibility = ((viewModelUnBindTextShow) ? (View.VISIBLE) : (View.GONE));
            }

            // Same sequence for statusText, using slot 3 and bit 0x8.
            if ((dirtyFlags & 0x608L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
                    updateLiveDataRegistration(3, viewModelStatusText);


                    if (viewModelStatusText != null) {
                        // read ViewModel.statusText.getValue()
                        viewModelStatusTextGetValue = viewModelStatusText.getValue();
                    }


                    if (viewModelStatusTextGetValue != null) {
                        // read ViewModel.statusText.getValue().show
                        viewModelStatusTextShow = viewModelStatusTextGetValue.getShow();
                        // read ViewModel.statusText.getValue().desc
                        viewModelStatusTextDesc = viewModelStatusTextGetValue.getDesc();
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelStatusTextShow) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read ViewModel.statusText.getValue().show ? VISIBLE : GONE
                    viewModelStatusTextVisibility = ((viewModelStatusTextShow) ? (View.VISIBLE) : (View.GONE));
            }

            // Same sequence for bindCardText, using slot 4 and bit 0x10.
            if ((dirtyFlags & 0x610L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.bindCardText
                        viewModelBindCardText = viewModel.getBindCardText();
                    }
                    updateLiveDataRegistration(4, viewModelBindCardText);


                    if (viewModelBindCardText != null) {
                        // read ViewModel.bindCardText.getValue()
                        viewModelBindCardTextGetValue = viewModelBindCardText.getValue();
                    }


                    if (viewModelBindCardTextGetValue != null) {
                        // read ViewModel.bindCardText.getValue().show
                        viewModelBindCardTextShow = viewModelBindCardTextGetValue.getShow();
                        // read ViewModel.bindCardText.getValue().desc
                        viewModelBindCardTextDesc = viewModelBindCardTextGetValue.getDesc();
                    }
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelBindCardTextShow) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read ViewModel.bindCardText.getValue().show ? VISIBLE : GONE
                    viewModelBindCardTextVisibility = ((viewModelBindCardTextShow) ? (View.VISIBLE) : (View.GONE));
            }

            // Same sequence for changePackageText, using slot 5 and bit 0x20.
            if ((dirtyFlags & 0x620L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.changePackageText
                        viewModelChangePackageText = viewModel.getChangePackageText();
                    }
                    updateLiveDataRegistration(5, viewModelChangePackageText);


                    if (viewModelChangePackageText != null) {
                        // read ViewModel.changePackageText.getValue()
                        viewModelChangePackageTextGetValue = viewModelChangePackageText.getValue();
                    }


                    if (viewModelChangePackageTextGetValue != null) {
                        // read ViewModel.changePackageText.getValue().desc
                        viewModelChangePackageTextDesc = viewModelChangePackageTextGetValue.getDesc();
                        // read ViewModel.changePackageText.getValue().show
                        viewModelChangePackageTextShow = viewModelChangePackageTextGetValue.getShow();
                    }
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewModelChangePackageTextShow) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read ViewModel.changePackageText.getValue().show ? VISIBLE : GONE
                    viewModelChangePackageTextVisibility = ((viewModelChangePackageTextShow) ? (View.VISIBLE) : (View.GONE));
            }

            // Same sequence for trafficRecordText, using slot 6 and bit 0x40.
            if ((dirtyFlags & 0x640L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.trafficRecordText
                        viewModelTrafficRecordText = viewModel.getTrafficRecordText();
                    }
                    // Observation slot 6 must match case 6 in onFieldChange.
                    updateLiveDataRegistration(6, viewModelTrafficRecordText);


                    if (viewModelTrafficRecordText != null) {
                        // read ViewModel.trafficRecordText.getValue()
                        viewModelTrafficRecordTextGetValue = viewModelTrafficRecordText.getValue();
                    }


                    if (viewModelTrafficRecordTextGetValue != null) {
                        // read ViewModel.trafficRecordText.getValue().show
                        viewModelTrafficRecordTextShow = viewModelTrafficRecordTextGetValue.getShow();
                        // read ViewModel.trafficRecordText.getValue().desc
                        viewModelTrafficRecordTextDesc = viewModelTrafficRecordTextGetValue.getDesc();
                    }
                if((dirtyFlags & 0x640L) != 0) {
                    if(viewModelTrafficRecordTextShow) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read ViewModel.trafficRecordText.getValue().show ? VISIBLE : GONE
                    viewModelTrafficRecordTextVisibility = ((viewModelTrafficRecordTextShow) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // Listeners are attached only on a full refresh. A new model or handler does not need
            // them attached again, because they reach the handler through mCallback at click time.
            this.statusLayout.setOnClickListener(mCallback7);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView11.setOnClickListener(mCallback6);
            this.mboundView16.setOnClickListener(mCallback9);
            this.mboundView17.setOnClickListener(mCallback10);
            this.mboundView18.setOnClickListener(mCallback11);
            this.mboundView3.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
            this.mboundView9.setOnClickListener(mCallback5);
            this.imageView.setOnClickListener(mCallback8);
        }
        // The status row's container is statusLayout, which is also click source 7; its text goes
        // to mboundView14.
        if ((dirtyFlags & 0x608L) != 0) {
            this.statusLayout.setVisibility(viewModelStatusTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView14, viewModelStatusTextDesc);
        }
        // The bindCard row's container mboundView1 is also click source 1.
        if ((dirtyFlags & 0x610L) != 0) {
            this.mboundView1.setVisibility(viewModelBindCardTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelBindCardTextDesc);
        }
        // The trafficRecord row's container mboundView9 is also click source 5.
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelTrafficRecordTextDesc);
            this.mboundView9.setVisibility(viewModelTrafficRecordTextVisibility);
        }
        // The changePackage row's container mboundView11 is also click source 6.
        if ((dirtyFlags & 0x620L) != 0) {
            this.mboundView11.setVisibility(viewModelChangePackageTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, viewModelChangePackageTextDesc);
        }
        // The realName row's container mboundView3 is also click source 2.
        if ((dirtyFlags & 0x601L) != 0) {
            this.mboundView3.setVisibility(viewModelRealNameTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelRealNameTextDesc);
        }
        // The unBind row's container mboundView5 is also click source 3.
        if ((dirtyFlags & 0x604L) != 0) {
            this.mboundView5.setVisibility(viewModelUnBindTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelUnBindTextDesc);
        }
        // The changeFlow row's container mboundView7 is also click source 4. The rows are written
        // in a different order from the reads, which is harmless because no row depends on
        // another.
        if ((dirtyFlags & 0x602L) != 0) {
            this.mboundView7.setVisibility(viewModelChangeFlowTextVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, viewModelChangeFlowTextDesc);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mCallback != null
        boolean callbackJavaLangObjectNull = false;
        // mCallback
        com.talmefen.app.personal.PersonalFragment.ClickHandler callback = mCallback;

        // mCallback is copied to a local once, so the null check and the call see the same handler
        // even if setCallback runs between them. callbackJavaLangObjectNull holds true when the
        // handler is not null. sourceId is the id each BindingClickListener was built with.
        switch(sourceId) {
            // Source 1 comes from mboundView1, the bindCard row container.
            case 1: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onBindCardClick();
                }
                break;
            }
            // Source 2 comes from mboundView3, the realName row container.
            case 2: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onRealNameClick();
                }
                break;
            }
            // Source 3 comes from mboundView5, the unBind row container.
            case 3: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onUnBindClick();
                }
                break;
            }
            // Source 4 comes from mboundView7, the changeFlow row container.
            case 4: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onChangeFlowClick();
                }
                break;
            }
            // Source 5 comes from mboundView9, the trafficRecord row container.
            case 5: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onTrafficRecordClick();
                }
                break;
            }
            // Source 6 comes from mboundView11, the changePackage row container.
            case 6: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onChangePackageClick();
                }
                break;
            }
            // Source 7 comes from statusLayout, which is also the status row's container.
            case 7: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onStatusClick();
                }
                break;
            }
            // Source 8 comes from imageView, which has no bound data.
            case 8: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onImageClick();
                }
                break;
            }
            // Source 9 comes from mboundView16, which has no bound data.
            case 9: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onBalanceClick();
                }
                break;
            }
            // Source 10 comes from mboundView17, which has no bound data.
            case 10: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onComplaintsClick();
                }
                break;
            }
            // Source 11 comes from mboundView18, which has no bound data.
            case 11: {
                // mCallback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {
                    callback.onSettingClick();
                }
                break;
            }
            // The constructor creates only ids 1 to 11, so any other id does nothing.
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
