package com.ss.android.account.provider;

import android.content.Context;

/**
 * The app's sign-in service, set up once; answers whether it did.
 */
public interface AccountLoginProvider {
    boolean init(Context context);
}
