/*
 * A banner with a deeplink, icon and project name, all empty strings by default. The setters store
 * values as given.
 */
package com.draletro.beauty.subscribe.config.product

class VipBannerBean {
    var deeplink: String = ""
        set(value) {
            field = value
        }
    var icon: String = ""
        set(value) {
            field = value
        }
    var project_name: String = ""
        set(value) {
            field = value
        }
}
