/*
 * Binds the coupon promotion layout: nine views are mapped, the purchase button gets one click
 * listener, and clicks are forwarded to the current PurchaseAction. setVariable and setPurchase
 * store the action and set dirty bit 0x1, invalidateAll sets bit 0x2, and executeBindings takes
 * and clears the bits under the lock. The listener is attached only on the 0x2 pass, and it reads
 * mPurchase when clicked, so a later setPurchase takes effect without attaching it again.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormeren.bmy.R;
import com.talmefen.app.BR;

public class ActivityPromotionWithCouponBindingImpl extends ActivityPromotionWithCouponBinding implements callback.BindingClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Layout ids mapped to indexes of the bindings array, 2 to 8. Index 0 and index 1 are not
        // listed here; the constructor reads them as the root and the purchase button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_bar, 2);
        sViewsWithIds.put(R.id.promotion_with_coupon_top_iv, 3);
        sViewsWithIds.put(R.id.act_list, 4);
        sViewsWithIds.put(R.id.recharge_text, 5);
        sViewsWithIds.put(R.id.coupon_list, 6);
        sViewsWithIds.put(R.id.empty_view, 7);
        sViewsWithIds.put(R.id.intro_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityPromotionWithCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 the purchase button, and 2 to 8 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPromotionWithCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.talmefen.app.widget.topbar.TopBar) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.purchaseButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new callback.BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit that makes executeBindings attach the click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The layout's variable is named click in BR even though it holds the PurchaseAction. A
        // value of another type fails the cast and throws ClassCastException.
        if (BR.click == variableId) {
            setPurchase((com.talmefen.app.promotion.ui.PromotionWithCouponActivity.PurchaseAction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPurchase(@Nullable com.talmefen.app.promotion.ui.PromotionWithCouponActivity.PurchaseAction Purchase) {
        this.mPurchase = Purchase;
        synchronized(this) {
            // Bit 0x1 only marks the new action. executeBindings does nothing for it, because the
            // click handler reads mPurchase at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means flags set during this pass wait for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            this.purchaseButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The field is read once, so the null check and the call use the same action even if
        // setPurchase runs meanwhile. A click before any action is set does nothing.
        com.talmefen.app.promotion.ui.PromotionWithCouponActivity.PurchaseAction purchase = mPurchase;
        switch(sourceId) {
            case 1: {
                if (purchase != null) {
                    purchase.purchase();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): purchase
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
