/*
 * Abstracts a keyed byte store in which an entry is read as a stream, written through a stream
 * that must later be passed to completeOutput, or removed.
 */
package com.lemon.faceu.common.utils.cache;

import com.lemon.faceu.common.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Cache {
    InputStream openStream(String key, StreamUtils.LongHolder fileSize);

    OutputStream newOutputStream(String key) throws IOException;

    void completeOutput(OutputStream outputStream, boolean shouldCommit) throws IOException;

    void removeEntry(String key);

}
