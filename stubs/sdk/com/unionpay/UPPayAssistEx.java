/*
 * Stand-in for the UnionPay UPPay control (vendor jar, not served). No payment is made here: startPay
 * opens a screen that at once answers the caller's onActivityResult with "pay_result" = "cancel".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class UPPayAssistEx {

    static final int REQUEST_CODE = 10;

    /** Returns 0 when the payment screen was opened, -1 without an Activity to answer. */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfoTn, String mode) {
        if (!(context instanceof Activity)) return -1;
        ((Activity) context).startActivityForResult(
                new Intent(context, PayActivity.class).putExtra("tn", orderInfoTn).putExtra("mode", mode), REQUEST_CODE);
        return 0;
    }

    public static class PayActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
            finish();
        }
    }
}
