/*
 * Three fixed payment-channel constants, ALI, WX and CLOUD_QUICK_PAY, with no fields or behaviour.
 */
package com.talmefen.app.pay

enum class PayWayShow {
    ALI,
    WX,
    CLOUD_QUICK_PAY,
    ;
}
