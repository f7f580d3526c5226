/*
 * Wraps a single intensity value as a Property, defaulting to DEFAULT_DOUBLE.
 */
package com.ss.android.ugc.veadapter

data class IntensityProperty(val intensity: DoubleValue = DEFAULT_DOUBLE) : Property()
