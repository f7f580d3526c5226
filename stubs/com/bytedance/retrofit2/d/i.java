/* Stand-in for the network stack's TypedString (obfuscated name): text sent as UTF-8. */
package com.bytedance.retrofit2.d;

import java.nio.charset.StandardCharsets;

public class i extends e {
    public i(String string) {
        super("text/plain; charset=UTF-8", string == null ? new byte[0] : string.getBytes(StandardCharsets.UTF_8));
    }
}
