/*
 * Serves the effect SDK's ResourceFinder calls by forwarding each of them to the native finder
 * held by AlgorithmManager's instance, so AlgorithmManager must already be set up. Handles
 * returned by createNativeResourceFinder are what release later takes back. findResourceUri is a
 * static lookup that resolves a resource URL against a bundle path through the same native finder.
 */
package com.ss.android.ugc.effectmanager;

import com.bef.effectsdk.ResourceFinder;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.ugc.effectplatform.algorithm.AlgorithmManager;

public class DownloadableModelSupportResourceFinder implements ResourceFinder {
    @Override
    public long createNativeResourceFinder(long userFinder) {
        MethodCollector.i(1915);
        long nativeFinder = AlgorithmManager.getInstance().getNativeFinder().createNativeResourceFinder
                (userFinder);
        MethodCollector.o(1915);
        return nativeFinder;
    }

    @Override
    public void release(long finder) {
        MethodCollector.i(1916);
        AlgorithmManager.getInstance().getNativeFinder().release(finder);
        MethodCollector.o(1916);
    }

    public static String findResourceUri(String bundlePath, String resourceUrl) {
        MethodCollector.i(1917);
        String uri = AlgorithmManager.getInstance().getNativeFinder().realFindResourceUri(0, bundlePath, resourceUrl);
        MethodCollector.o(1917);
        return uri;
    }
}
