/*
 * Builds a cancellable request for a URL with the given headers; building may fail with an
 * IOException.
 */
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.util.List;

import com.ss.android.socialbase.downloader.model.HttpHeader;

public interface ConnectionFactory {
    ConnectionRequest createRequest(String url, List<HttpHeader> headers) throws IOException;
}
