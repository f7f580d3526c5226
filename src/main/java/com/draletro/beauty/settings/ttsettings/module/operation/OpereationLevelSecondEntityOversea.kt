/*
 * Holds the same tip list as the level-2 config, read under the key
 * ulike_operation_level_2_oversea.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_2_oversea")
class OpereationLevelSecondEntityOversea : OpereationLevelSecondEntity()
