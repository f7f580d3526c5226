/*
 * Wraps native file-recording and illegal-removal monitoring. init loads the hook library and the
 * file_recorder library once. Every other method forwards to native code only after init has set
 * status away from -1. A nonzero hook result is only logged, so the native calls still go through.
 */
package com.lm.components.disk.jni

import com.bytedance.android.bytehook.ByteHook
import com.lm.components.disk.DiskManager
import com.lm.components.disk.IIllegalRemoveFileCallback

object JniNative {
    // -1 表示尚未初始化
    var status = -1
    private external fun nativeStartFileRecord(hookCallback: IHookCallback)
    private external fun nativeDestroy()
    private external fun nativeIsFileInUse(filePath: String):Boolean
    private external fun nativeModifyTime(filePath: String)
    private external fun nativeTimeForCount(time:Long)
    private external fun nativeRootPath(rootPath: List<String>)
    private external fun nativeRootLevel(rootLevel: List<String>)
    private external fun nativeIllegalRemovePath(illegalPath: List<String>)
    private external fun nativeIllegalRemoveCallback(callback: IIllegalRemoveFileCallback)
    private external fun nativeStartIllegalRemoveMonitor(hookCallback: IHookCallback)

    /**
     * Set before any library loads. A failing load therefore still blocks a second init attempt.
     */
    @Volatile
    var isInit = false

    /**
     * The lock plus the flag make the body run at most once, even when several threads call init.
     */
    fun init() {
        synchronized(this) {
            if (!isInit) {
                isInit = true
                // With a custom loader, ByteHook's own library loads and file_recorder both go
                // through it instead of System.loadLibrary.
                if (DiskManager.libLoader != null) {
                    status = ByteHook.init(ByteHook.ConfigBuilder().setLibLoader { libName ->
                        DiskManager.libLoader?.loadLibrary(libName)
                    }.build())
                    if (status != 0) {
                        DiskManager.diskLog?.d("DiskManager", "byte hook init FAILED, status: $status")
                    }
                    // file_recorder loads whatever status the hook init returned.
                    DiskManager.libLoader?.loadLibrary("file_recorder")
                } else {
                    status = ByteHook.init()
                    if (status != 0) {
                        DiskManager.diskLog?.d("DiskManager", "byte hook init FAILED, status: $status")
                    }
                    System.loadLibrary("file_recorder")
                }
            }
        }
    }

    /**
     * Like every forwarder below, this silently does nothing until init has run.
     */
    fun destroyFileRecord() {
        if (status == -1) {
            return
        }
        nativeDestroy()
    }

    fun startFileRecord(hookCallback: IHookCallback){
        if (status == -1) {
            return
        }
        return nativeStartFileRecord(hookCallback)
    }

    /**
     * Before init this reports false, so the file is treated as not in use.
     */
    fun isFileInUse(filePath: String): Boolean {
        if (status == -1) {
            return false
        }
        return nativeIsFileInUse(filePath)
    }

    fun modifyModifyTime(filePath: String) {
        if (status == -1) {
            return
        }
        nativeModifyTime(filePath)
    }

    fun setTimeForCount(time: Long) {
        if (status == -1) {
            return
        }
        nativeTimeForCount(time)
    }

    fun setRootPath(rootPath: List<String>) {
        if (status == -1) {
            return
        }
        nativeRootPath(rootPath)
    }

    fun setRootLevel(rootLevel: List<String>) {
        if (status == -1) {
            return
        }
        nativeRootLevel(rootLevel)
    }

    fun setIllegalDeletePath(illegalPath: List<String>) {
        if (status == -1) {
            return
        }
        nativeIllegalRemovePath(illegalPath)
    }

    fun setIllegalRemoveFileCallback(callback: IIllegalRemoveFileCallback) {
        if (status == -1) {
            return
        }
        nativeIllegalRemoveCallback(callback)
    }

    fun startIllegalRemoveMonitor(hookCallback: IHookCallback) {
        if (status == -1) {
            return
        }
        nativeStartIllegalRemoveMonitor(hookCallback)
    }
}
