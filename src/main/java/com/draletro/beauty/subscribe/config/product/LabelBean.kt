/*
 * Pairs an optional icon URL and name, both null by default.
 */
package com.draletro.beauty.subscribe.config.product

class LabelBean{
    var icon_url:String? = null
    var name:String? = null
}
