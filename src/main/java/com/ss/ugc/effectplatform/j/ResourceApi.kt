package com.ss.ugc.effectplatform.j

import com.ss.ugc.effectplatform.EffectPlatformConfig

/**
 * Resource requests of a platform; the platform creates it with its config.
 */
class ResourceApi(private val config: EffectPlatformConfig)
