/*
 * Process-wide holder of a KeyValueStore, backed by SpKeyValueStore under the name
 * CORE_CAMERA_CACHE. init must run before getStorage, which otherwise throws
 * IllegalStateException. Calling init again replaces the store.
 */
package com.bytedance.corecamera.config.storage

import android.content.Context

/**
 * CoreCamera 的KV存储, 使用前需要先 init
 */
object CameraStorageHolder {

    private var storage: KeyValueStore? = null

    fun init(context: Context) {
        storage =
            SpKeyValueStore(
                context,
                "CORE_CAMERA_CACHE"
            )
    }

    fun getStorage(): KeyValueStore {
        if (storage != null) {
            return storage!!
        } else {
            throw IllegalStateException("CoreCameraStorage must init!!!")
        }
    }
}
