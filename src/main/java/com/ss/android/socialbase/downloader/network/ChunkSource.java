/*
 * A request whose response body is read through a stream and then ended.
 */
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.io.InputStream;

public interface ChunkSource extends ConnectionRequest {
    void end();

    InputStream getInputStream() throws IOException;
}
