/*
 * Settings entity stored under beautyme_migration_vimo. Its style_migration_vimo flag defaults to
 * true when the key is absent, and toString prints that flag.
 */
package com.lemon.dataprovider.reqeuest

import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "beautyme_migration_vimo")
class VimoMigrationEntity {
    @SerializedName("style_migration_vimo")
    var styleMigrationVimo = true

    override fun toString(): String {
        return "VimoMigrationEntity(styleMigrationVimo=$styleMigrationVimo)"
    }
}
