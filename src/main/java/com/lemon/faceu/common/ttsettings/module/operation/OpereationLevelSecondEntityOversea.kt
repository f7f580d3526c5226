/*
 * Inherits the items list of OpereationLevelSecondEntity unchanged but is bound to its own
 * settings key.
 */
package com.lemon.faceu.common.ttsettings.module.operation

import androidx.annotation.Keep
import com.lemon.faceu.common.ttsettings.module.SettingsEntity

@SettingsEntity(key = "ulike_operation_level_2_oversea")
@Keep
class OpereationLevelSecondEntityOversea : OpereationLevelSecondEntity()
