/*
 * Static helpers over the Cache interface, plus two lazily built process-wide disk caches.
 * copyStreamToCache ties the write protocol together: it asks the cache for an output stream,
 * pumps the input into it with copyStream, then always calls completeOutput, committing only when
 * the copy finished. getOneOffCache and getCommonCache each build their FuDiskCache once under the
 * class lock and return null while construction keeps failing. A null cache is tolerated by
 * openStream, isCached and copyStreamToCache, which then report nothing cached or no success.
 */
package com.lemon.faceu.common.utils.cache;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.utils.StreamUtils;
import com.lm.components.log.Logger;
import com.lm.components.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheFactory {
    public static String oneOffDirName = "one_off";
    public static String commonDirName = "common";

    /**
     * Returns null for a null cache or a missing entry; the caller owns and must close any
     * returned stream.
     */
    public static InputStream openStream(Cache cache, String key, StreamUtils.LongHolder fileSize) {
        MethodCollector.i(77984);
        if (cache == null) {
            MethodCollector.o(77984);
            return null;
        }
        InputStream inputStream = cache.openStream(key, fileSize);
        MethodCollector.o(77984);
        return inputStream;
    }


    /**
     * Opens the entry only to test for it, then closes it at once; passing null for fileSize skips
     * the size lookup.
     */
    public static boolean isCached(Cache cache, String key) {
        MethodCollector.i(77985);
        InputStream inputStream = openStream(cache, key, null);
        boolean isInCache = (inputStream != null);
        IoUtils.closeQuietly(inputStream);
        MethodCollector.o(77985);
        return isInCache;
    }



    /**
     * Returns true only when the whole input was copied and the commit in completeOutput did not
     * throw; for example, a full copy followed by a failing commit yields false and leaves the
     * entry unwritten.
     */
    public static boolean copyStreamToCache(InputStream inputStream, Cache cache, String key, boolean shouldCloseInput) {
        MethodCollector.i(77987);
        if (inputStream == null || cache == null) {
            MethodCollector.o(77987);
            return false;
        }
        OutputStream outputStream = null;

        boolean isSuccess = false;
        // isCopied decides commit versus abort, and isSuccess is only set after completeOutput
        // returns, so the two flags stay separate.
        boolean isCopied = false;
        try {
            outputStream = cache.newOutputStream(key);

            copyStream(inputStream, outputStream);
            isCopied = true;
        } catch (IOException e) {
            Logger.e("CacheFactory", "copy stream to cache failed!", e);
        } finally {
            try {
                // Runs even when newOutputStream threw and outputStream is still null; FuDiskCache
                // returns early on a null stream, so nothing is committed then.
                cache.completeOutput(outputStream, isCopied);
                // 只有提交成功才算写入缓存成功
                isSuccess = isCopied;
            } catch (IOException e) {
                Logger.e("CacheFactory", "completeOutput failed!", e);
            }

            // The input is closed here only on request, after the output is settled, so callers
            // that reuse the input keep it open.
            if (shouldCloseInput) {
                IoUtils.closeQuietly(inputStream);
            }
        }
        MethodCollector.o(77987);
        return isSuccess;
    }


    /**
     * volatile so the unlocked null check in the getters sees a fully built cache published by
     * another thread.
     */
    private static volatile Cache oneOffCache;
    private static volatile Cache commonCache;

    /**
     * Double-checked lazy init: 104857600 is 100 * 1024 * 1024, a 100 MiB limit, twice the common
     * cache's 50 MiB. If construction throws, the field stays null, null is returned, and the next
     * call tries again.
     */
    public static Cache getOneOffCache() {
        MethodCollector.i(77982);
        if (oneOffCache != null) {
            MethodCollector.o(77982);
            return oneOffCache;
        }

        synchronized (CacheFactory.class) {
            if (oneOffCache == null) {
                try {
                    oneOffCache = new FuDiskCache(Constants.oneoffLimitDir, 104857600, oneOffDirName);
                } catch (IOException e) {
                    Logger.e("CacheFactory", "create oneOffCache cahce failed!", e);
                }
            }
        }
        // Read into a local so the value returned matches the one checked under the lock.
        Cache cache = oneOffCache;
        MethodCollector.o(77982);
        return cache;
    }

    public static Cache getCommonCache() {
        MethodCollector.i(77983);
        if (commonCache != null) {
            MethodCollector.o(77983);
            return commonCache;
        }
        synchronized (CacheFactory.class) {
            if (commonCache == null) {
                try {
                    // Same pattern as getOneOffCache, with its own directory and subdirectory
                    // name.
                    commonCache = new FuDiskCache(Constants.commonLimitDir, 50*1024*1024, commonDirName);
                } catch (IOException e) {
                    Logger.e("CacheFactory", "create CommonCache cahce failed!", e);
                }
            }
        }
        Cache cache = commonCache;
        MethodCollector.o(77983);
        return cache;
    }

    /**
     * Copies in 1024-byte chunks and leaves both streams open; closing them is the caller's job,
     * as copyStreamToCache does through completeOutput.
     */
    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        MethodCollector.i(77986);
        int n = 0;
        byte[] buffer = new byte[1024];
        int writeTotal = 0;
        // The loop ends as soon as read returns -1 at end of stream or 0; writeTotal is only
        // logged.
        while (0 < (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            writeTotal+=n;
        }
        Logger.v("CacheFactory", "writeTotal: " + writeTotal);
        MethodCollector.o(77986);
    }
}
