/*
 * Stand-in for the video engine's native library loader (ttve nativePort): it keeps the loader the
 * app hands in; the engine's native libraries are not part of this build.
 */
package com.ss.android.ttve.nativePort;

import java.util.List;

public class TENativeLibsLoader {
    /** Loads the named native libraries; false when one fails. */
    public interface ILibraryLoader {
        boolean onLoadNativeLibs(List<String> list);
    }

    /** Loads each library with System.loadLibrary, stopping at the first failure. */
    public static class DefaultLibraryLoader implements ILibraryLoader {
        @Override
        public boolean onLoadNativeLibs(List<String> list) {
            for (String name : list) {
                try {
                    System.loadLibrary(name);
                } catch (Throwable e) {
                    return false;
                }
            }
            return true;
        }
    }

    private static volatile ILibraryLoader sLibraryLoader = new DefaultLibraryLoader();

    public static void setLibraryLoad(ILibraryLoader loader) {
        sLibraryLoader = loader != null ? loader : new DefaultLibraryLoader();
    }
}
