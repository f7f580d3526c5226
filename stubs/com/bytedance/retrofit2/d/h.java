/* Stand-in for the network stack's TypedOutput (obfuscated name): a request body or multipart part. */
package com.bytedance.retrofit2.d;

import java.io.IOException;
import java.io.OutputStream;

public interface h {
    /** File name of a multipart part, or null. */
    String fileName();

    String mimeType();

    long length();

    void writeTo(OutputStream out) throws IOException;
}
