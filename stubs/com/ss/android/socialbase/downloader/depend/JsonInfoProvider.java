/*
 * Stand-in for the socialbase downloader's settings source: the JSON settings the host hands in.
 */
package com.ss.android.socialbase.downloader.depend;

import org.json.JSONObject;

public interface JsonInfoProvider {
    JSONObject getSettings();
}
