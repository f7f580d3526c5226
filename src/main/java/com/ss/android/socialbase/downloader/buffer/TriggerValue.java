package com.ss.android.socialbase.downloader.buffer;

import java.io.IOException;

/**
 * Thrown by a closed buffer queue to the side that still obtains or takes chunks; the message
 * names that side ("obtain" or "read").
 */
public class TriggerValue extends IOException {
    public TriggerValue(String message) {
        super(message);
    }
}
