/*
 * Holds seven query-parameter values taken from a matching deep link, which ReportConfig adds to
 * report parameters.
 */
package com.draletro.beauty.report2

data class DouYinAnchorData(
    val enterFromPlatform: String,
    val transferProject: String,
    val transferLooksType: String,
    val transferTemplateType: String,
    val transferTemplateId: String,
    val transferChannel: String,
    val transferGid: String
) {
    companion object
}
