/*
 * Abstract base binding for a layout with no named views and no variables; construction goes
 * straight to ViewDataBinding.
 */
package com.talmefen.app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPromotionRechargeSuccessBinding extends ViewDataBinding {

    public ActivityPromotionRechargeSuccessBinding(Object obj, View view, int localFieldCount) {
        super(obj, view, localFieldCount);
    }
}
