package com.ss.android.ugc.effectmanager.knadapt;

import com.ss.android.ugc.effectmanager.DownloadableModelSupportResourceFinder;
import com.ss.ugc.effectplatform.algorithm.AlgorithmManager;

/**
 * The resource finder the video engine gets: native finders come from the model manager's finder
 * it was made with.
 */
public class KNResourceFinder extends DownloadableModelSupportResourceFinder {
    private final AlgorithmManager.NativeFinder nativeFinder;

    public KNResourceFinder(AlgorithmManager.NativeFinder nativeFinder) {
        this.nativeFinder = nativeFinder;
    }

    @Override
    public long createNativeResourceFinder(long userFinder) {
        return nativeFinder.createNativeResourceFinder(userFinder);
    }

    @Override
    public void release(long finder) {
        nativeFinder.release(finder);
    }
}
