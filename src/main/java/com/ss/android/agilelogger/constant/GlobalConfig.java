/*
 * Holds shared byte sizes: a fixed default write buffer size plus changeable defaults for
 * sharding, compressed sharding and the log directory cap.
 */
package com.ss.android.agilelogger.constant;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class GlobalConfig {

    public static final int DEFAULT_BUFFER_SIZE = 10 * 1024;  // 10 KB
    // 150 KB
    public static int DEFAULT_COMPRESS_SHARDING_SIZE = 150 * 1024;
    // 2 MB
    public static int DEFAULT_SHARDING_SIZE = 2 * 1024 * 1024;
    public static int MAX_DIR_SIZE = 20 * 1024 * 1024;  // 20 MB
}
