/*
 * Stand-in for the effect renderer's asset resource finder: it resolves effect resources from the
 * app's assets under a root folder. There is no native renderer here, so it creates no native
 * finder (0) and only tracks which effect handles asked for one.
 */
package com.bef.effectsdk;

import android.content.res.AssetManager;

import java.util.HashSet;
import java.util.Set;

public class AssetResourceFinder implements ResourceFinder {
    private final AssetManager assetManager;
    private final String root;
    private final Set<Long> handles = new HashSet<>();

    public AssetResourceFinder(AssetManager assetManager, String root) {
        this.assetManager = assetManager;
        this.root = root;
    }

    @Override
    public synchronized long createNativeResourceFinder(long effectHandle) {
        handles.add(effectHandle);
        return 0;
    }

    @Override
    public synchronized void release(long effectHandle) {
        handles.remove(effectHandle);
    }
}
