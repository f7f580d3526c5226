/*
 * Trial data made of an amount that defaults to 0, a nullable product ID and a nullable message.
 */
package com.draletro.beauty.subscribe.config.product

class Trial {
    var total_amount:Int = 0
    var product_id:String? = null
    var message:String? = null
}
