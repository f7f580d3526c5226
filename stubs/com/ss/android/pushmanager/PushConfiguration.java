/*
 * Stand-in for the push SDK's push configuration, the settings a push message listener is
 * initialised with; no push service runs here and no setting is read from it.
 */
package com.ss.android.pushmanager;

public class PushConfiguration {
}
