/*
 * Stand-in for the sign-in SDK's config interface (obfuscated names), which the app implements.
 */
package com.ss.android;

import android.content.Context;

import com.bytedance.sdk.account.INetWork;
import com.bytedance.sdk.account.utils.IMonitor;

public interface e {
    /** Whether the SDK may keep several logged-in users. */
    boolean czu();

    /** Whether the SDK uses its secure storage. */
    boolean czy();

    IMonitor czz();

    com.ss.android.account.a.a_2 czA();

    com.ss.android.account.c.a_2 czB();

    /** Debug mode. */
    boolean OQ();

    INetWork czC();

    Context getApplicationContext();

    String host();
}
