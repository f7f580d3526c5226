/*
 * Top-level functions that build string maps of effect attributes and send them as named events
 * through EventReporter on ReportChannel.TOUTIAO. Each one looks the effect up in
 * EffectDataManager by its id as a string. The unlock functions require the effect to exist, while
 * buildLoginArgs tolerates a miss and still returns placeholder keys. reportLoginShow gets its map
 * from buildLoginArgs.
 */
@file:JvmName("EffectReporter")

package com.draletro.beauty.report

import com.bytedance.effect.EffectDataManager
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportChannel

fun reportUnlockShareAttention(effectId: Long, clickPosition: Int, whereShare: String) {
    // The !! throws if no effect matches effectId, so the event is not sent.
    var effectInfo = EffectDataManager.getEffectById("$effectId")!!
    var map = mutableMapOf<String, String>()

    // A detailType of 15 gives "looks"; any other value gives "filter".
    var unLockMark = if (effectInfo.detailType == 15) "looks" else "filter"
    var sharWhere = ""

    // Only position 1 sets a type: clickPosition 1 gives unlock_type "link", and any other value
    // leaves it empty.
    when (clickPosition) {
        1 -> {
            sharWhere = "link"
        }
    }

    map.put("unlock_id", "$effectId")
    map.put("unlock_mark", unLockMark)
    // Unlike the other unlock events, remarkName is sent unchanged even when it is empty.
    map.put("unlock_name", effectInfo.remarkName)
    map.put("unlock_type", sharWhere)
    map.put("share_where", whereShare)

    EventReporter.report("click_unlock_share_attention_success", map, *arrayOf(ReportChannel.TOUTIAO))
}

fun reportLoginSucceed(enterFrom: String, isSuccess: String) {
    var map = mutableMapOf<String, String>()
    map.put("enter_from", enterFrom)
    map.put("is_success", isSuccess)
    EventReporter.report("aweme_login_succeed", map, *arrayOf(ReportChannel.TOUTIAO))
}

fun reportLoginShow(effectId: Long, enterFrom: String) {
    EventReporter.report("login_show",
            buildLoginArgs(effectId, enterFrom),
            *arrayOf(ReportChannel.TOUTIAO))
}

/**
 * Always puts the four looks keys, left empty when the effect or its category is unknown, so the
 * event keeps a fixed set of fields. Values that are found overwrite these placeholders.
 */
fun buildLoginArgs(effectId: Long, enterFrom: String): MutableMap<String, String> {
    var effectInfo = EffectDataManager.getEffectById("$effectId")
    var map = mutableMapOf<String, String>()
    map.put("enter_from", enterFrom)
    map.put("looks_category", "")
    map.put("looks_category_id", "")
    map.put("looks", "")
    map.put("looks_id", "")
    effectInfo?.let {
        // 如果是效果，则添加上效果类别信息
        val categoryInfo = EffectDataManager.getCategoryByEffectId("$effectId")
        categoryInfo?.let {
            map.put("looks_category", it.remarkName)
            map.put("looks_category_id", it.categoryId)
        }
        map.put("looks", it.displayName)
        map.put("looks_id", it.effectId.toString())
        // 如果有美妆类型
        val unzipInfo = it.unzipInfo
        unzipInfo?.let {
            val showId = unzipInfo.styleMakeupType
            // A value of -1 leaves the key out; for example, styleMakeupType 3 adds
            // style_makeup_type "3".
            if (showId != -1) {
                map.put("style_makeup_type", showId.toString())
            }
        }
    }
    return map
}


/**
 * 显示解锁窗口
 */
fun reportShowUnlockWindows(effectId: Long, iconType: Int) {
    val effectInfo = EffectDataManager.getEffectById(effectId.toString())!!
    val map = mutableMapOf<String, String>()
    val unLockMark = if (effectInfo.detailType == 15) "looks" else "filter"
    var shareWhere = ""
    when (iconType) {
        1 -> shareWhere = "link"
    }
    map.put("unlock_id",effectId.toString())
    map.put("unlock_mark", unLockMark)
    // An empty remarkName is sent as "isnull" instead of an empty string.
    map.put("unlock_name", effectInfo.remarkName.ifEmpty { "isnull" } )
    map.put("unlock_type",shareWhere)
    EventReporter.report("show_unlock_windows", map, *arrayOf(ReportChannel.TOUTIAO))
}


/**
 * 点击解锁分享
 */
fun reportClickUnlockShare(effectId: Long, position: Int) {
    val effectInfo = EffectDataManager.getEffectById(effectId.toString())!!
    val map = mutableMapOf<String, String>()
    val unLockMark = if (effectInfo.detailType == 15) "looks" else "filter"
    var shareWhere = ""
    when (position) {
        1 -> shareWhere = "link"
    }
    map.put("unlock_id",effectId.toString())
    map.put("unlock_mark", unLockMark)
    map.put("unlock_name", effectInfo.remarkName.ifEmpty { "isnull" })
    map.put("unlock_type", shareWhere)
    EventReporter.report("click_unlock_share_attention", map, *arrayOf(ReportChannel.TOUTIAO))
}
