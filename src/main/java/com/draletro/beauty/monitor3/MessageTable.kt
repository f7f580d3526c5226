/*
 * Maps the error codes passed to MonitorReporter.reportError to the content text sent with them.
 */
package com.draletro.beauty.monitor3

val messages = mapOf<Int, String>(
    1 to "重复支付",
    2 to "拍后bitmap为null"
)
