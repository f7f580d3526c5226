/*
 * A lazily created singleton that answers feature checks: preview is always off, save is always
 * on, and the open state is read from Config.INSTANCE on each call.
 */
package com.draletro.beauty.rejected;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class RejectedFilmManager {
    private static volatile RejectedFilmManager instance;

    /**
     * Double-checked locking: because the field is volatile, an instance published inside the lock
     * is visible to threads that take the unlocked fast path.
     */
    public static RejectedFilmManager getInstance() {
        MethodCollector.i(84486);
        if (instance == null) {
            synchronized (RejectedFilmManager.class) {
                if (instance == null) {
                    instance = new RejectedFilmManager();
                }
            }
        }
        RejectedFilmManager rejectedFilmManager = instance;
        MethodCollector.o(84486);
        return rejectedFilmManager;
    }

    private int mode = 2;


    /**
     * 是否已启用预览
     */
    public boolean isPreviewEnabled() {
        return false;
    }

    public boolean isSaveEnabled() {
        return true;
    }

    public boolean isOpen() {
        MethodCollector.i(84487);
        boolean result = Config.INSTANCE.isOpen();
        MethodCollector.o(84487);
        return result;
    }

}
