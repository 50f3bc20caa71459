/*
 * Connects a layout's views to a SureOrderActivity.ClickHandler by wiring seven of them to click
 * listeners. The constructor collects the views into a bindings array with mapBindings and hands
 * them to the superclass. It then creates the listeners and calls invalidateAll, which sets flag
 * 0x2 and requests a rebind. executeBindings attaches the listeners only when that flag is set. A
 * click runs _internalCallbackOnClick, which reads mClickHandler at that moment and calls one
 * handler method. Every method that touches mDirtyFlags does so inside synchronized(this).
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

import callback.BindingClickListener;

public class ActivitySureOrderBindingImpl extends ActivitySureOrderBinding implements BindingClickListener.ClickCallback
{

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to a fixed slot in the bindings array, using slots 8 through
        // 23. Slots 0 to 7 are left for the views that mapBindings finds through their binding
        // tags. A slot number here must match the index the constructor casts, or the cast fails
        // or the wrong view is used.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 8);
        sViewsWithIds.put(R.id.order_scroll_view, 9);
        sViewsWithIds.put(R.id.package_name, 10);
        sViewsWithIds.put(R.id.package_type_tip, 11);
        sViewsWithIds.put(R.id.package_time, 12);
        sViewsWithIds.put(R.id.package_money, 13);
        sViewsWithIds.put(R.id.coupon_wrapper, 14);
        sViewsWithIds.put(R.id.tv_coupon_select, 15);
        sViewsWithIds.put(R.id.tv_notice, 16);
        sViewsWithIds.put(R.id.auto_order_text, 17);
        sViewsWithIds.put(R.id.auto_order, 18);
        sViewsWithIds.put(R.id.sure_order_pay_way_rv, 19);
        sViewsWithIds.put(R.id.ll_service_agree, 20);
        sViewsWithIds.put(R.id.cb_agree_agreement, 21);
        sViewsWithIds.put(R.id.pay_money, 22);
        sViewsWithIds.put(R.id.pay_money_ori, 23);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView actionImage;
    // OnClickListener
    @Nullable
    public final android.view.View.OnClickListener clickListener2;
    @Nullable
    public final android.view.View.OnClickListener clickListener4;
    @Nullable
    public final android.view.View.OnClickListener clickListener5;
    @Nullable
    public final android.view.View.OnClickListener clickListener3;
    @Nullable
    public final android.view.View.OnClickListener clickListener1;
    @Nullable
    public final android.view.View.OnClickListener clickListener7;
    @Nullable
    public final android.view.View.OnClickListener clickListener6;

    public ActivitySureOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 24 must cover the highest slot used, which is 23 for pay_money_ori. A
        // larger slot added to sViewsWithIds without raising this count would not fit in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    public ActivitySureOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange handles no
        // cases. The views follow in the parameter order the superclass constructor declares, not
        // in slot order; for example, slot 7 goes in as the LoadingButton.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.talmefen.app.widget.LoadingButton) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (com.talmefen.app.widget.DrawLineTextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // These three views are kept only in this class; the other views are fields of the
        // superclass. Clearing each bound view's tag after mapping removes the binding marker, so
        // the view's tag is free for other uses.
        this.rootLayout =  (android.widget.LinearLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.bottomLayout =  (android.widget.LinearLayout) bindings[2] ;
        this.bottomLayout.setTag(null);
        this.actionImage =  (androidx.appcompat.widget.AppCompatImageView) bindings[5] ;
        this.actionImage.setTag(null);
        this.submitButton.setTag(null);
        this.noticeText.setTag(null);
        this.prepayToggle.setTag(null);
        this.prepayInfoText.setTag(null);
        this.supplementArgumentText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new BindingClickListener(this, 2);
        clickListener4 = new BindingClickListener(this, 4);
        clickListener5 = new BindingClickListener(this, 5);
        clickListener3 = new BindingClickListener(this, 3);
        clickListener1 = new BindingClickListener(this, 1);
        clickListener7 = new BindingClickListener(this, 7);
        clickListener6 = new BindingClickListener(this, 6);
        // Runs last so that all views and listeners exist before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits with the all-views flag.
                // executeBindings keys its listener wiring off this bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet applied by executeBindings: 0x1 after a new
            // handler, 0x2 after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the click variable id is accepted; the cast throws ClassCastException if the value
        // is not a ClickHandler. Any other id returns false.
        if (BR.click == variableId) {
            setClickHandler((com.talmefen.app.promotion.ui.SureOrderActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable com.talmefen.app.promotion.ui.SureOrderActivity.ClickHandler ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Only bit 0x1 is set, and executeBindings does nothing for that bit alone. The
            // listeners read mClickHandler when a click happens, so a new handler takes effect
            // without rebinding. Example: flags 0x2 after construction become 0x3 here, and one
            // executeBindings pass then clears both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during binding sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With 0x3 copied, 0x3 & 0x2 is 2, so the listeners are attached. With only 0x1 copied,
        // the result is 0 and nothing changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.bottomLayout.setOnClickListener(clickListener2);
            this.actionImage.setOnClickListener(clickListener5);
            this.submitButton.setOnClickListener(clickListener7);
            this.noticeText.setOnClickListener(clickListener3);
            this.prepayToggle.setOnClickListener(clickListener4);
            this.prepayInfoText.setOnClickListener(clickListener1);
            this.supplementArgumentText.setOnClickListener(clickListener6);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
            boolean clickHandlerJavaLangObjectNull = false;
            // The handler is read once into a local, so a setClickHandler(null) from another
            // thread between the null check and the call cannot cause a NullPointerException.
            // While no handler is set, every click is ignored.
            com.talmefen.app.promotion.ui.SureOrderActivity.ClickHandler clickHandler = mClickHandler;



        // Source ids map to views as follows: 1 prepayInfoText, 2 bottomLayout, 3 noticeText, 4
        // prepayToggle, 5 actionImage, 6 supplementArgumentText, 7 submitButton. An id with no
        // case does nothing.
        switch(sourceId) {
            case 1: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.showPrepayInfo();
                }
                break;
            }
            case 2: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.openCouponSelect();
                }
                break;
            }
            case 3: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.showNotice();
                }
                break;
            }
            case 4: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.togglePrepay();
                }
                break;
            }
            case 5: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.showAutoTip();
                }
                break;
            }
            case 6: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.openSupplementArgument();
                }
                break;
            }
            case 7: {
                    
                clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {

                    clickHandler.submitOrder();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
