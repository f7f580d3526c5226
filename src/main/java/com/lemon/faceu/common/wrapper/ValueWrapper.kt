package com.lemon.faceu.common.wrapper

/**
 * Holds one value.
 */
class ValueWrapper<T>(val value: T)
