/*
 * Exposes the SysConfigStorage singleton through get/set methods for Int, Long and String values,
 * with overloads for Int and String keys. Each method fetches the singleton again and delegates
 * once. Each call is bracketed by MethodCollector.i/.o with an id that differs per method, and any
 * result is held in a local until .o has run.
 */
package com.lemon.faceu.common.utils.storage

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libstorage.storage.SysConfigStorage

object GlobalStorage {
    /**
     * The Int-key and String-key overloads call different SysConfigStorage methods, so setInt(key:
     * Int) pairs with this getInt and setInt(key: String) pairs with the next one.
     */
    fun getInt(key: Int, defVal: Int): Int {
        MethodCollector.i(78134)
        val result = SysConfigStorage.getInstance().getInt(key, defVal)
        MethodCollector.o(78134)
        return result
    }

    fun getInt(key: String, defVal: Int): Int {
        MethodCollector.i(78135)
        val result = SysConfigStorage.getInstance().getInt(key, defVal)
        MethodCollector.o(78135)
        return result
    }

    /**
     * Reads of Long values take only a String key, even though setLong accepts either kind of key.
     */
    fun getLong(key: String, defVal: Long): Long {
        MethodCollector.i(78143)
        val result = SysConfigStorage.getInstance().getLong(key, defVal)
        MethodCollector.o(78143)
        return result
    }

    fun getString(key: Int, defVal: String): String {
        MethodCollector.i(78140)
        val result = SysConfigStorage.getInstance().getString(key, defVal)
        MethodCollector.o(78140)
        return result
    }

    /**
     * No default is passed here: a missing key answers SysConfigStorage's null.
     */
    fun getString(key: String): String? {
        MethodCollector.i(78138)
        val result = SysConfigStorage.getInstance().getString(key)
        MethodCollector.o(78138)
        return result
    }

    fun getString(key: String, defVal: String?): String {
        MethodCollector.i(78139)
        val result = SysConfigStorage.getInstance().getString(key, defVal)
        MethodCollector.o(78139)
        return result
    }

    /**
     * Writes go straight to SysConfigStorage with no flush step of their own, unlike
     * AccountStorage, which exposes flush separately.
     */
    fun setInt(key: Int, value: Int) {
        MethodCollector.i(78137)
        SysConfigStorage.getInstance().setInt(key, value)
        MethodCollector.o(78137)
    }

    fun setInt(key: String, value: Int) {
        MethodCollector.i(78136)
        SysConfigStorage.getInstance().setInt(key, value)
        MethodCollector.o(78136)
    }

    fun setLong(key: Int, value: Long) {
        MethodCollector.i(78144)
        SysConfigStorage.getInstance().setLong(key, value)
        MethodCollector.o(78144)
    }

    fun setLong(key: String, value: Long) {
        MethodCollector.i(78145)
        SysConfigStorage.getInstance().setLong(key, value)
        MethodCollector.o(78145)
    }

    fun setString(key: Int, value: String) {
        MethodCollector.i(78141)
        SysConfigStorage.getInstance().setString(key, value)
        MethodCollector.o(78141)
    }

    fun setString(key: String, value: String) {
        MethodCollector.i(78142)
        SysConfigStorage.getInstance().setString(key, value)
        MethodCollector.o(78142)
    }
}
