/*
 * Stand-in for the SDK's replaceable-library loader: a library found as lib<name>.so in the app's
 * "so" files folder is loaded from there; the rest go to the wrapped loader.
 */
package com.bytedance.sdk.core;

import android.content.Context;

import com.ss.android.ttve.nativePort.TENativeLibsLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LibraryLoaderWrapper implements TENativeLibsLoader.ILibraryLoader {
    private final Context context;
    private final TENativeLibsLoader.ILibraryLoader fallback;

    public LibraryLoaderWrapper(Context context, TENativeLibsLoader.ILibraryLoader fallback) {
        this.context = context;
        this.fallback = fallback;
    }

    @Override
    public boolean onLoadNativeLibs(List<String> list) {
        List<String> rest = new ArrayList<>();
        for (String name : list) {
            File replaced = new File(new File(context.getFilesDir(), "so"), "lib" + name + ".so");
            if (!replaced.isFile()) {
                rest.add(name);
                continue;
            }
            try {
                System.load(replaced.getAbsolutePath());
            } catch (Throwable e) {
                rest.add(name);
            }
        }
        return rest.isEmpty() || fallback.onLoadNativeLibs(rest);
    }
}
