package com.ss.android.ugc.veadapter

/**
 * Base of the keyframe proxy properties: EffectFormatter serialises a subclass into the editor's keyframe parameter JSON.
 */
abstract class Property

/**
 * The value of a numeric property (rotation, filter intensity) given none: 0.
 */
val DEFAULT_DOUBLE = DoubleValue(0.0)
