/* Stand-in for the network stack's TypedInput (obfuscated name): a response body read as a stream. */
package com.bytedance.retrofit2.d;

import java.io.IOException;
import java.io.InputStream;

public interface g {
    String mimeType();

    /** Length in bytes, or -1 when unknown. */
    long length();

    InputStream in() throws IOException;
}
