package com.ss.ugc.effectplatform.j

import com.ss.ugc.effectplatform.EffectPlatformConfig

/**
 * Panel requests of a platform; the platform creates it with its config.
 */
class PanelApi(private val config: EffectPlatformConfig)
