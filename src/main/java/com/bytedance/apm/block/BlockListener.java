/*
 * Receives block state changes from BlockDispatcher.notifyListeners with the begin flag and block
 * time.
 */
package com.bytedance.apm.block;

public interface BlockListener {


    void onBlockStateChanged(boolean begin, long blockTime);

}
