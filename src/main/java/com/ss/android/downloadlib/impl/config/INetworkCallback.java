/*
 * Callback with a granted and a denied outcome, neither carrying any data.
 */
package com.ss.android.downloadlib.impl.config;

public interface INetworkCallback {

    void onGranted();

    void onDenied();
}
