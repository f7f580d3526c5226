/*
 * Room entity for one captured result, with a process-wide counter that hands out ids when records
 * are built.
 */
package com.bytedance.strategy.persistence.entity

import android.os.SystemClock
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * The default id comes from nextId(), so Room's autoGenerate assigns a key only when a caller
 * passes 0.
 */
@Entity(tableName = "testRecord")
data class CapturedRecord(var isHD: Boolean = true,
                        var isUseFrontCamera: Boolean = true,
                        var resultCostTime: Long,
                        var genBitmapCostTime: Long = 0L,
                        var genWidth: Int = 0,
                        var genHeight: Int = 0,
                        var hdMode: String = "",
                        var oriWidth: Int = 0,
                        var oriHeight: Int = 0,
                        @PrimaryKey(autoGenerate = true)
                        var id: Long = nextId(),
                        var styleID: Long = 0L,
                        var isSizeUpTrySize: Boolean = false) {

    /**
     * Passes id 0, so Room generates the key on insert; isHD is false here, unlike the primary
     * default.
     */
    @Ignore
    constructor() : this(false, true, 0L, 0L, 0, 0, "", 0, 0, 0L, 0L, false)

    /**
     * Not stored; holds uptime at construction, which excludes deep sleep.
     */
    @Ignore
    var onTakeTimeMillis: Long = SystemClock.uptimeMillis()

    companion object {
        @JvmField
        var curID = 0L
        fun nextId(): Long {
            return ++curID
        }

        // Seed this with the highest stored id; a lower value lets nextId repeat stored ids, which
        // IGNORE inserts then drop.
        fun setCurID(id: Long) {
            curID = id;
        }
    }
}
