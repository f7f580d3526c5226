package com.ss.android.logging;

import com.bytedance.android.alog.Alog;

/**
 * Loads the native logger's libraries through the system loader.
 */
public class AlogLibraryLoader implements Alog.LibraryLoader {
    @Override
    public void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
