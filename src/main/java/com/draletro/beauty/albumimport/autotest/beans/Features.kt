/*
 * Pairs a feature id, defaulting to -1, with an optional float value that stays null until set.
 */
package com.draletro.beauty.albumimport.autotest.beans

class Features {

    var featureId: Int = -1
    var value: Float? = null
}
