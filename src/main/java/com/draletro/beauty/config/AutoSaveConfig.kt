package com.draletro.beauty.config

/**
 * Auto-save of captures: whether it is on before the user has chosen (nothing stored under
 * "sys.auto.save.selected"). Off, as the settings page reads it (AppSettingsActivity).
 */
object AutoSaveConfig {

    fun isAutoSaveDefault(): Boolean = false
}
