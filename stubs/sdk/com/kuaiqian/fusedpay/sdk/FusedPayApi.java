/*
 * Stand-in for the Kuaiqian (99bill) fused-pay SDK (vendor AAR, not served). No payment is made here:
 * a request always ends unpaid, answered "300" (cancelled). pay() opens the request's callback screen with
 * that answer when the screen takes fused-pay results (an IFusedPayEventHandler); handleIntent()
 * reads it back.
 */
package com.kuaiqian.fusedpay.sdk;

import android.app.Activity;
import android.content.Intent;

import com.kuaiqian.fusedpay.entity.FusedPayRequest;
import com.kuaiqian.fusedpay.entity.FusedPayResult;

public class FusedPayApi {

    static final String RESULT_STATUS = "fused_pay_result_status";
    static final String CANCELLED = "300";

    private final Activity activity;

    FusedPayApi(Activity activity) {
        this.activity = activity;
    }

    public void pay(FusedPayRequest request) {
        try {
            Class<?> target = Class.forName(String.valueOf(request.getCallbackSchemeId()));
            if (Activity.class.isAssignableFrom(target) && IFusedPayEventHandler.class.isAssignableFrom(target)) {
                activity.startActivity(new Intent(activity, target).putExtra(RESULT_STATUS, CANCELLED));
            }
        } catch (ClassNotFoundException e) {
            // no such screen: the result is not handed back
        }
    }

    public boolean handleIntent(Intent intent, IFusedPayEventHandler handler) {
        String status = intent == null ? null : intent.getStringExtra(RESULT_STATUS);
        if (status == null) return false;
        handler.onResponse(new FusedPayResult(status));
        return true;
    }
}
