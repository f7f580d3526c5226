package com.bytedance.android.pipopay.impl.setttings;

import org.json.JSONObject;

/**
 * The pay SDK's online switches, read through the push settings helper.
 */
public interface PipoOnlineSettings {
    /** Whether a pay may go to the store without creating the order on the pay server first. */
    boolean isPayWithoutCreateOrderEnabled();

    /** How unfinished orders are restored (null when not set). */
    JSONObject getRestoreConfig();
}
