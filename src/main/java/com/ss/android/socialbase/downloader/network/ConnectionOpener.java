package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.util.List;

import com.ss.android.socialbase.downloader.model.HttpHeader;

/**
 * Opens a ChunkSource for the URL using the given byte limit and headers.
 */
public interface ConnectionOpener {
    ChunkSource open(int maxBytes, String url, List<HttpHeader> headers) throws IOException;
}
