/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not on Maven Central).
 * A payment stand-in answers unpaid: pay() returns Alipay's "user cancelled" result (6001) without
 * opening anything.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={the payment was not made};result={}";
    }
}
