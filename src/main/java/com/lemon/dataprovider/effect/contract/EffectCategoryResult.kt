package com.lemon.dataprovider.effect.contract

/**
 * Why a category request ended without a new list.
 */
enum class EffectCategoryResult {
    NETWORK_REQUEST_ERROR
}
