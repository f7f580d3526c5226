/*
 * Stand-in for the pay SDK's query of the purchased subscriptions (obfuscated name j), run on its
 * own thread once the billing service is bound. No app store runs here: there are no purchases to
 * read, so the query fails.
 */
package com.ss.caijing.globaliap.d;

import com.ss.caijing.globaliap.GooglePayHelper;

public class j implements Runnable {
    private final f helper;
    private final GooglePayHelper.IQueryPurchasedSubs listener;

    public j(f helper, GooglePayHelper.IQueryPurchasedSubs listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void run() {
        helper.a();
        listener.onFailed();
    }
}
