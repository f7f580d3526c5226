/* Stand-in for the push SDK's app-info interface (obfuscated name); the app's PushConfig extends it. */
package com.ss.android.pushmanager;

public interface b_2 {
}
