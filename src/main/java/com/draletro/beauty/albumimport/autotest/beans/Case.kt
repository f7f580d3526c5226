/*
 * Mutable data holder for one case; numeric fields start at -1 and features at null.
 */
package com.draletro.beauty.albumimport.autotest.beans

class Case {

    var caseId: String = ""
    var inputPicPath: String = ""
    var type: Int = -1
    var effectId: Long = -1
    var features: List<Features>? = null
    var address: String = ""
    var tapScreen: Int = -1
}
