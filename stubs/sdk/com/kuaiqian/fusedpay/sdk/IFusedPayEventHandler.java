/*
 * Stand-in for the Kuaiqian (99bill) fused-pay SDK (vendor AAR, not served). No payment is made here:
 * a request always ends unpaid, answered "300" (cancelled). Takes the result of a request.
 */
package com.kuaiqian.fusedpay.sdk;

import com.kuaiqian.fusedpay.entity.FusedPayResult;

public interface IFusedPayEventHandler {
    void onResponse(FusedPayResult result);
}
