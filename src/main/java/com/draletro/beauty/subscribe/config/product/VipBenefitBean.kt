/*
 * A benefit entry whose read-only icon and deeplink start null and whose name starts empty.
 */
package com.draletro.beauty.subscribe.config.product

class VipBenefitBean {
    val icon: String? = null
    val name: String = ""
    val deeplink: String? = null
}
