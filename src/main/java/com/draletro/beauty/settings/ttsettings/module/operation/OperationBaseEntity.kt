/*
 * Base model for operation configs, holding an id, an optional validity range, count fields and
 * strings for a deeplink, an event name and a note; isValid decides from the range alone.
 */
package com.draletro.beauty.settings.ttsettings.module.operation

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.bee.ValidDuring
import com.draletro.beauty.settings.ttsettings.module.bee.isValid

/**
 * 运营Model基类
 */
open class OperationBaseEntity {
    var id = 0L

    /**
     * If the data has no valid_during entry, this stays null and isValid then returns true.
     */
    @SerializedName("valid_during")
    var validDuring: ValidDuring? = null

    @SerializedName("daily_times")
    var dailyTimes: Int = 0

    var times: Int = 0

    var deeplink: String = ""
        set(value) {
            MethodCollector.i(76798)
            field = value
            MethodCollector.o(76798)
        }

    // 上报的埋点标记
    var eventName: String = ""
        set(value) {
            MethodCollector.i(76799)
            field = value
            MethodCollector.o(76799)
        }

    // 人工备注
    var comment: String = ""
        set(value) {
            MethodCollector.i(76800)
            field = value
            MethodCollector.o(76800)
        }

    /**
     * #### 判断OperationBaseEntity实体是否有效
    - 对开始时间和结束时间进行判断
     */
    fun isValid(): Boolean {
        MethodCollector.i(76801)
        // Because validDuring is nullable, this call goes to the extension function, not the
        // member, and it uses the GMT+0 default.
        val valid = validDuring.isValid()
        MethodCollector.o(76801)
        return valid
    }

}
