// Stand-in for the Play billing client's com.android.billingclient.api.ProxyBillingActivity (not
// served by any registry). Billing is not rebuilt: no purchase screen is shown; the caller's result
// receiver is told that billing is unavailable (response code 3), so nothing is ever purchased.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivity extends Activity {
    private static final int BILLING_UNAVAILABLE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            Bundle result = new Bundle();
            result.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
            receiver.send(BILLING_UNAVAILABLE, result);
        }
        finish();
    }
}
