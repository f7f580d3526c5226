package com.bytedance.crash.a;

import java.util.List;

/**
 * Picks the app log files (paths) of a log directory to attach to a crash at the given time.
 */
public interface d_2 {
    List<String> n(String dirPath, long timestamp);
}
