/*
 * Keeps a counter in SysConfigStorage under orderKey and returns increasing numbers formatted with
 * orderFormat. When dateKey is non-empty, isFirstUse first sets the counter to -1 if the stored
 * timestamp is not today.
 */
package com.lemon.faceu.common.creatorstyle

import android.text.format.DateUtils
import com.draletro.beauty.libstorage.storage.SysConfigStorage

/**
 *Description: persisted order counter, reset daily when a date key is given
 **/
class OrderRecordTable(private val orderKey:String, private val dateKey:String = "", private val orderFormat: String = "%02d"){

    companion object

    fun isFirstUse():Boolean{
        if(hasDateKey()){
            resetIfNotToday()
        }
        // A counter of -1, either never written or set by resetIfNotToday, means first use.
        return SysConfigStorage.getInstance().getInt(orderKey, -1) == -1
    }

    fun resetCount(){
        SysConfigStorage.getInstance().setLong(dateKey, System.currentTimeMillis())
        SysConfigStorage.getInstance().setInt(orderKey, 0)
    }

    fun nextOrderNumber(): String{
        // A missing key reads as 0, so the first number is 1, which the default "%02d" formats as
        // "01".
        var nextOrderNumber = SysConfigStorage.getInstance().getInt(orderKey, 0) + 1
        SysConfigStorage.getInstance().setInt(orderKey, nextOrderNumber)
        SysConfigStorage.getInstance().setLong(dateKey, System.currentTimeMillis())
        return String.format(orderFormat, nextOrderNumber)
    }

    private fun hasDateKey():Boolean{
        return dateKey.isNotEmpty()
    }

    private fun resetIfNotToday(){
        val lastModifyDate: Long = SysConfigStorage.getInstance().getLong(dateKey, 0)
        if (!DateUtils.isToday(lastModifyDate)) {
            SysConfigStorage.getInstance().setInt(orderKey, -1);
        }
    }
}
