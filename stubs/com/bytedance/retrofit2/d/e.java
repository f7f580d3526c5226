/* Stand-in for the network stack's TypedByteArray (obfuscated name): bytes with a mime type. */
package com.bytedance.retrofit2.d;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class e implements g, h {
    private final String mimeType;
    private final byte[] bytes;
    private final String fileName;

    public e(String mimeType, byte[] bytes) {
        this(mimeType, bytes, null);
    }

    public e(String mimeType, byte[] bytes, String fileName) {
        this.mimeType = mimeType == null ? "application/unknown" : mimeType;
        this.bytes = bytes == null ? new byte[0] : bytes;
        this.fileName = fileName;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public String fileName() {
        return fileName;
    }

    @Override
    public String mimeType() {
        return mimeType;
    }

    @Override
    public long length() {
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }

    @Override
    public InputStream in() {
        return new ByteArrayInputStream(bytes);
    }
}
