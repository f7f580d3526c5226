/*
 * Mutable holder of a rate plus an optional name and effect id; create() and reset() both give
 * rate 500 with name and effectId null.
 */
package com.draletro.beauty.config

class EffectReportItem(
    private var rate: Int,
    var name: String?,
    var effectId: String?
) {

    fun getRate(): Int {
        return rate
    }

    fun setRate(rate: Int) {
        this.rate = rate
    }

    fun reset() {
        this.rate = 500
        this.effectId = null
        this.name = null
    }

    companion object Factory {
        fun create(): EffectReportItem {
            return EffectReportItem(500, null, null)
        }
    }
}
