/* Stand-in for the network stack's exception utility (obfuscated name). */
package com.bytedance.ttnet.h;

public final class e {
    private e() {
    }

    /** The throwable and its causes as "Class: message" lines; null for null. */
    public static String B(Throwable throwable) {
        if (throwable == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (Throwable t = throwable; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(t);
        }
        return text.toString();
    }
}
