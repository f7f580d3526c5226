/*
 * Sends block state changes to the registered BlockListener instances in the order they were
 * added.
 */
package com.bytedance.apm.block;

import java.util.ArrayList;
import java.util.List;

public class BlockDispatcher {

    /**
     * Both methods guard it with the class lock; duplicates are kept, so a listener added twice is
     * notified twice.
     */
    private static List<BlockListener> mListeners = new ArrayList<>(2);

    public static void addListener(BlockListener listener) {
        synchronized (BlockDispatcher.class) {
            mListeners.add(listener);
        }
    }

    public static void notifyListeners(boolean begin, long blockTime) {
        synchronized (BlockDispatcher.class) {
            for (BlockListener listener : mListeners) {
                // Null entries can be added and are skipped here.
                if (listener != null) {
                    listener.onBlockStateChanged(begin, blockTime);
                }
            }
        }
    }
}
