/*
 * Receives a payment result as a Bundle through one method.
 */
package com.ss.caijing.globaliap;

import android.os.Bundle;

public interface IPayResultCallback {
    void onPayResult(Bundle data);
}
