/*
 * Callback with two outcomes: onResult gets the did and iid strings, and onTimeout gets nothing.
 */
package com.ss.android.deviceregister;

public interface RegisterCallback {


  void onResult(String did, String iid);

  void onTimeout();
}
