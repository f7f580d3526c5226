package com.pritarex.helper

/**
 * The store's response codes of a purchase, in code order (a code is the constant's ordinal).
 */
enum class SubscribeCallback {
    OK,
    USER_CANCELED,
    SERVICE_UNAVAILABLE,
    BILLING_UNAVAILABLE,
    ITEM_UNAVAILABLE,
    DEVELOPER_ERROR,
    ERROR,
    ITEM_ALREADY_OWNED,
    ITEM_NOT_OWNED
}
