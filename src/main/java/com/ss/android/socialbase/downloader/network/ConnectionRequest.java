/*
 * A cancellable request that exposes its response code and headers.
 */
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;

public interface ConnectionRequest {
    void cancel();

    String getHeader(String name);

    int getResponseCode() throws IOException;
}
