/*
 * Property delegate that maps a Kotlin property onto one fixed preference key. It reads and writes
 * through PreferenceUtils on a PreferenceStorage on every access and keeps no cached value.
 */
package com.draletro.beauty.audio.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SharedPreferenceDelegate<T, V>(
    private val storage: PreferenceStorage,
    private val key: String,
    private val defaultValue: V,
    private val commitImmediately: Boolean
) : ReadWriteProperty<T, V> {

    /**
     * Builds the storage on the application context rather than the caller's context.
     */
    constructor(
        context: Context,
        storageName: String,
        key: String,
        defaultValue: V,
        commitImmediately: Boolean
    ) : this(
        PreferenceStorage(context.applicationContext, storageName),
        key,
        defaultValue,
        commitImmediately
    )

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        return PreferenceUtils.getValue(storage, key, defaultValue)
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: V) {
        PreferenceUtils.putValue(storage, key, value, commitImmediately)
    }
}
