package com.draletro.beauty.deeplink

/**
 * What a deep link target opens; the dispatcher launches activities.
 */
enum class RouteTarget {
    ACTIVITY
}
