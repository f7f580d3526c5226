/*
 * Describes one showcase entry with an icon, type, titles, resource and product IDs, banner,
 * button and window titles, deeplink and trial flag. Config uses it for both vip_show_list and
 * purchase_banners.
 */
package com.draletro.beauty.subscribe.config.product

class VipShowBean {
    var icon: String? = null
    var type: String? = null
    var show_title: String = ""
        set(value) {
            field = value
        }
    var show_subtitle: String = ""
        set(value) {
            field = value
        }
    var resource_id_str: String = ""
        set(value) {
            field = value
        }
    var product_id: String = ""
        set(value) {
            field = value
        }
    var banner: String = ""
        set(value) {
            field = value
        }
    var purchase_button_title: String = ""
        set(value) {
            field = value
        }
    var deeplink: String? = null
    /**
     * False by default, so the trial button stays off unless it is set.
     */
    var show_trial_button: Boolean = false
    var window_title: String = ""
        set(value) {
            field = value
        }
}
