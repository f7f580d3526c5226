/*
 * Value type for a clip's playback speed: a plain speed, an average speed and an optional PointF
 * curve, plus a resource id, a mode and a name. Equality, hashing and toString cover all six
 * fields.
 */
package com.mimenix.multitrack.model

import android.graphics.PointF

class SpeedInfo(
    private var normalSpeed: Float = 1f,
    private var resourceId: String = "",
    private var mode: Int = 0,
    private var name: String = "",
    private var aveSpeed: Float = 1f,
    private var curveSpeed: List<PointF>? = null
) {
    companion object Mode

    fun getAveSpeed(): Float = aveSpeed

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            // Floats use compareTo, so NaN equals NaN and 0f differs from -0f, in line with
            // Float.hashCode; the curves compare by List equality.
            other is SpeedInfo && normalSpeed.compareTo(other.normalSpeed) == 0 &&
                    resourceId == other.resourceId && mode == other.mode && name == other.name &&
                    aveSpeed.compareTo(other.aveSpeed) == 0 && curveSpeed == other.curveSpeed
        }
    }

    override fun hashCode(): Int {
        var result = normalSpeed.hashCode()
        result = 31 * result + resourceId.hashCode()
        result = 31 * result + mode.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + aveSpeed.hashCode()
        // A null curve contributes 0.
        result = 31 * result + (curveSpeed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SpeedInfo(normalSpeed=$normalSpeed, resourceId=$resourceId, mode=$mode, " +
                "name=$name, aveSpeed=$aveSpeed, curveSpeed=$curveSpeed)"
    }

}
