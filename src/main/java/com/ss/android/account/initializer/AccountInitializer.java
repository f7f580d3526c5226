package com.ss.android.account.initializer;

import android.content.Context;

/**
 * Sets the account SDK up for the app; answers whether it did.
 */
public interface AccountInitializer {
    boolean init(Context context);
}
