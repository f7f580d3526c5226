/*
 * Single-method interface through which PaySessionManager starts a session; BasePaySession
 * implements it.
 */
package com.ss.android.adwebview.pay.session;

interface Startable {
    void start() throws PayException;
}
