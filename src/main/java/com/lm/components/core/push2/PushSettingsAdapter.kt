/*
 * Implements PushSettings with an empty body, taking a PreCoreConfig.
 */
package com.lm.components.core.push2

import com.lm.components.config.PreCoreConfig
import com.lm.components.push.config.PushSettings

class PushSettingsAdapter(private val config: PreCoreConfig): PushSettings {
}
