/*
 * A queued guide that GuideTimeHandler shows unless isInvalid returns true.
 */
package com.draletro.beauty.mc.preview.guide.strategy

abstract class GuideStrategy {

    val msgId = 0

    val delay = 0L

    abstract fun isInvalid(): Boolean

    abstract fun show()

}
