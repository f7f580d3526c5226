/*
 * Stand-in for the template SDK's network file fetcher type (the SDK is not here): the native
 * template source hands it the files it needs (url, where to save) and hears back through the
 * callback. Only what the app's implementation fills in.
 */
package com.ss.android.ugc.resourcefetcher;

public abstract class NetworkFileFetcher {

    public interface Callback {
        void onSuccess(String path);

        void onError(int code, String message);
    }

    public abstract void fetch(String url, String savePath, Callback callback);
}
