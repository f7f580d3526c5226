/*
 * Converts between 0..100 slider percentages and real values: linear range mapping, float
 * percentages, polar distance-and-angle pairs and vectors, and #RRGGBBAA colour strings. toVector
 * undoes toDistanceAngle when given the -180..180 angle range, and toVectorJsonArray serialises
 * that vector.
 */
package com.lorsavia.lite.creator.core.geometry

import com.bytedance.frameworks.apm.trace.MethodCollector
import org.json.JSONArray
import org.json.JSONException
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * 将整型数值，从区间 fromRange 映射到区间 toRange
 */
fun Int.mapRange(
    toRange: IntRange,
    fromRange: IntRange = 0..100
): Double {
    MethodCollector.i(66464)
    // For example, 50 mapped from 0..100 onto 0..360 gives 0.5 and then 180.0; when fromRange has
    // first equal to last, the Double division yields Infinity or NaN.
    val fraction = (this - fromRange.first).toDouble() / (fromRange.last - fromRange.first)
    val mapped = toRange.first + fraction * (toRange.last - toRange.first)
    MethodCollector.o(66464)
    return mapped
}

/**
 * 浮点数之间的线性插值
 */
fun interpolate(value: Int, min: Float, max: Float): Float =
    min + (max - min) * value / 100f

/**
 * 将整型数值百分比，转为浮点数
 */
fun Int.percentToFloat(
    range: ClosedFloatingPointRange<Float> = 0f..1f
): Float {
    MethodCollector.i(66462)
    // Not clamped: 50 in 0f..1f gives 0.5, while 150 gives 1.5.
    val value = interpolate(this, range.start, range.endInclusive)
    MethodCollector.o(66462)
    return value
}

/**
 * 将浮点数转为整型百分比
 */
fun Float.floatToPercent(
    range: ClosedFloatingPointRange<Float> = 0f..1f
): Int {
    MethodCollector.i(66466)
    // Out-of-range input is clamped first, so 1.5 in 0f..1f gives 100 and 0.25 gives 25.
    val limitValue = coerceIn(range)
    val rangeLength = range.endInclusive - range.start
    // A zero-length range divides by zero, and roundToInt throws on the resulting NaN.
    val percent = ((limitValue - range.start) / rangeLength * 100).roundToInt()
    MethodCollector.o(66466)
    return percent
}

/**
 * 将平面向量转为【距离+角度】值对
 */
fun Pair<Double, Double>.toDistanceAngle(maxNorm: Double): Pair<Int, Int> {
    MethodCollector.i(66469)
    // Distance is the length as a percentage of maxNorm, truncated rather than rounded.
    val distance = ((first.pow(2) + second.pow(2)).pow(0.5) / maxNorm * 100).toInt()
    val azimuth = Math.toDegrees(atan2(second, first)).roundToInt()
    // Degrees from -180..180 become 0..100; for example, (0.0, 1.0) with maxNorm 2 gives distance
    // 50 and angle 90°, which maps to 75, so the result is (50, 75).
    val azimuthFrom180to100 = azimuth.mapRange(0..100, -180..180)
    val p = Pair(distance, azimuthFrom180to100.roundToInt())
    MethodCollector.o(66469)
    return p
}

/**
 * 将【距离+角度】值对映射回平面向量
 */
fun Pair<Int, Int>.toVector(
    maxNorm: Double,
    range: IntRange
): Pair<Double, Double> {
    MethodCollector.i(66468)
    val distance = first.toDouble() / 100.0 * maxNorm
    // The percentage angle is mapped onto range in degrees; (50, 75) with range -180..180 and
    // maxNorm 2 gives 90°, a length of 1, and about (0, 1).
    val angle = Math.toRadians(second.mapRange(range))
    val x = distance * cos(angle)
    val y = distance * sin(angle)
    val finalVector = Pair(x, y).toDistanceAngle(maxNorm)
    val vector = Pair(x, y)
    MethodCollector.o(66468)
    return vector
}

/**
 * 将【距离+角度】值对映射回平面向量
 */
@Throws(JSONException::class)
fun Pair<Int, Int>.toVectorJsonArray(
    maxNorm: Double,
    range: IntRange
): JSONArray {
    MethodCollector.i(66470)
    // JSONArray.put throws JSONException if either component is NaN or infinite.
    val vector = toVector(maxNorm, range)
    val arr = JSONArray()
    arr.put(vector.first)
    arr.put(vector.second)
    MethodCollector.o(66470)
    return arr
}

/**
 * 分解出色值 #RRGGBBAA
 * @return #RRGGBB 与透明度百分比
 */
fun String.splitRGBAndAlpha(): Pair<String, Int> {
    MethodCollector.i(66471)
    // Any length other than 8, including one with a leading '#', falls back to opaque white at 100
    // percent.
    if (length != 8) {
        val p = Pair("#ffffff", 100)
        MethodCollector.o(66471)
        return p
    }
    val realColor = "#${slice(0..5)}"
    // The last two hex digits are the alpha: "ff000080" gives "#ff0000" and 128/255 ≈ 0.502, which
    // rounds to 50; non-hex digits make toInt(16) throw.
    val alphaPercent = slice(6..7).toInt(16) / 255.0f
    val alpha = alphaPercent.floatToPercent()
    val p = Pair(realColor, alpha)
    MethodCollector.o(66471)
    return p
}
