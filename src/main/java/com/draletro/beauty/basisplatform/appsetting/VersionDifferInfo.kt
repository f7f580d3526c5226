/*
 * Top-level read-only values that fetch the default policy, user agent and open-source URL from
 * VersionDifferUtils on every read.
 */
package com.draletro.beauty.basisplatform.appsetting

import com.lemon.faceu.common.diff.VersionDifferUtils

val defaultPolicy: String
    get() = VersionDifferUtils.getDefaultPolicy()

val defaultUserAgent: String
    get() = VersionDifferUtils.getDefaultUserAgent()

val openSourceUrl: String
    get() = VersionDifferUtils.getOpenSourceUrl()
