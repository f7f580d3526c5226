package ms.bd.net;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes a value for the native side: its UTF-8 bytes in Base64 (no line breaks); "" for none.
 */
final class StringEncoder {
    private StringEncoder() {
    }

    static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
