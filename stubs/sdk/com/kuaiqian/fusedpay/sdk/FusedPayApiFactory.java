/*
 * Stand-in for the Kuaiqian (99bill) fused-pay SDK (vendor AAR, not served). No payment is made here:
 * a request always ends unpaid, answered "300" (cancelled).
 */
package com.kuaiqian.fusedpay.sdk;

import android.app.Activity;

public final class FusedPayApiFactory {

    public static FusedPayApi createPayApi(Activity activity) {
        return new FusedPayApi(activity);
    }
}
