/*
 * Declares a callback that the view fires once its layout is first computed.
 */
package com.draletro.beauty.smartbeauty

interface DrawFinishListener {
    fun onDrawFinish()
}
