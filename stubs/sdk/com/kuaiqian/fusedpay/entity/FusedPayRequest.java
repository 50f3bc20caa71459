/*
 * Stand-in for the Kuaiqian (99bill) fused-pay SDK (vendor AAR, not served). No payment is made here:
 * a request always ends unpaid, answered "300" (cancelled). A payment request: the wallet
 * (platform), the order from the server (mpayInfo) and the screen that takes the result.
 */
package com.kuaiqian.fusedpay.entity;

public class FusedPayRequest {

    private String platform;
    private String mpayInfo;
    private String callbackSchemeId;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setMpayInfo(String mpayInfo) {
        this.mpayInfo = mpayInfo;
    }

    public String getMpayInfo() {
        return mpayInfo;
    }

    public void setCallbackSchemeId(String callbackSchemeId) {
        this.callbackSchemeId = callbackSchemeId;
    }

    public String getCallbackSchemeId() {
        return callbackSchemeId;
    }
}
