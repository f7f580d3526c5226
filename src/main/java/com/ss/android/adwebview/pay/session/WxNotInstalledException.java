/*
 * Thrown when the WeChat API is null or reports the app is not installed; startPay then shows a
 * toast.
 */
package com.ss.android.adwebview.pay.session;

class WxNotInstalledException extends Exception {
}
