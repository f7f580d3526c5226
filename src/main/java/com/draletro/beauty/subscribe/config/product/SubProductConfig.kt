/*
 * Wraps a nullable Config under the settings key given in its annotation.
 */
package com.draletro.beauty.subscribe.config.product

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "commerce_subscription_product_config_overseas")
class SubProductConfig {

    var config: Config? = null

}
