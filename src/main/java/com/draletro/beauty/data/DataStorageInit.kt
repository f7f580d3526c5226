package com.draletro.beauty.data

import android.content.Context
import android.content.SharedPreferences
import android.os.HandlerThread
import com.draletro.beauty.libstorage.storage.AccountStorage
import com.draletro.beauty.libstorage.utils.AppContext
import com.lemon.faceu.common.core.FuCore

/**
 * Hands the storage library (libstorage) the core it takes the account storage, worker thread,
 * readiness, preferences and context from.
 */
object DataStorageInit {

    fun init() {
        AppContext.setAppContext(FuCore.getInstance().context)
        AppContext.setCoreProxy(object : AppContext.CoreProxy {
            override fun getStorage(): AccountStorage = FuCore.getInstance().storage

            override fun getHandlerThread(): HandlerThread = FuCore.getInstance().workerThread

            override fun isReady(): Boolean = FuCore.getInstance().isStorageReady

            override fun getPreferences(): SharedPreferences = FuCore.getInstance().prefs

            override fun getContext(): Context = FuCore.getInstance().context
        })
    }
}
