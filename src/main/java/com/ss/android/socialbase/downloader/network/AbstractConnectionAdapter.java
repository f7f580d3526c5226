/*
 * Abstract chunk source that inherits the default no-op error and report hooks.
 */
package com.ss.android.socialbase.downloader.network;

public abstract class AbstractConnectionAdapter extends ErrorReportingSource {
}
