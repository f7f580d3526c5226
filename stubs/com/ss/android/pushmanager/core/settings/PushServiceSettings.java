/*
 * Stand-in for the push SDK's push service settings, a service of the push bus: whether the push
 * service runs in not-sticky mode (restarted by the system or not).
 */
package com.ss.android.pushmanager.core.settings;

import com.ss.android.ug.bus.Service;

public interface PushServiceSettings extends Service {
    boolean isNotStickyMode();
}
