/*
 * Stand-in for the Kuaiqian (99bill) fused-pay SDK (vendor AAR, not served). No payment is made here:
 * a request always ends unpaid, answered "300" (cancelled). The result: "00" paid, "200" failed,
 * "300" cancelled, "400" bad request, "500" other error.
 */
package com.kuaiqian.fusedpay.entity;

public class FusedPayResult {

    private final String resultStatus;

    public FusedPayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
