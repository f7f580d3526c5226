/*
 * Event that carries a publish result and always has the fixed id set in init.
 */
package com.lorsavia.lite.creator.viewmodel.confined

import com.lorsavia.lite.creator.bean.PublishResult
import com.draletro.beauty.event.base.BaseEvent

class PublishExitEvent(val result: PublishResult) : BaseEvent() {
    init {
        id = "PublishExitEvent"
    }
}
