/*
 * Thrown by PaySessionManager.createSession when the pay type is neither 1 nor 2.
 */
package com.ss.android.adwebview.pay.session;

class InvalidPayInfoException extends Exception {
}
