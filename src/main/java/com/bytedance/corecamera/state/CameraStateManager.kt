/*
 * Keeps a process-wide map from scene name to CameraState in a ConcurrentHashMap, so calls from
 * several threads can add, look up and drop entries.
 */
package com.bytedance.corecamera.state

import com.bytedance.util.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * 作用： 一个管理器，用于存放一些识别名字（sceneName）和camerastate的映射
 */
object CameraStateManager {
    //用于维护识别名字（sceneName）和camerastate的映射
    val statePool: ConcurrentHashMap<String, CameraState> = ConcurrentHashMap()


    fun getCameraState(scene: String): CameraState? {
        return statePool[scene]
    }


    fun saveCameraState(scene: String, state: CameraState) {
        // Saving under a name already in use replaces the old state.
        statePool[scene] = state
        Logger.i("CameraStateManager", "restoreCameraStateByScene statePool.size:  " + statePool.size)
    }


    fun removeCameraState(scene: String) {
        statePool.remove(scene)
        Logger.i("CameraStateManager", "removeCameraState statePool.size:  " + statePool.size)
    }
}
