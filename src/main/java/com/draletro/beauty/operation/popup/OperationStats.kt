/*
 * Turns operation popup and tips actions into analytics events through EventReporter. First-level
 * actions go to one event and second-level tips actions to another. Each event carries action,
 * way, name and deeplink params.
 */
package com.draletro.beauty.operation.popup

import com.draletro.beauty.report2.EventReporter

object OperationStats {

    /**
     * Checks run in order and the first substring match wins. For example, a deeplink containing
     * both beauty and makeup maps to beauty. A deeplink with no match maps to other.
     */
    private fun toPageType(deeplink: String) = when {
        deeplink.contains("album") -> "album"
        deeplink.contains("beauty") -> "beauty"
        deeplink.contains("makeup") -> "makeup"
        deeplink.contains("looks") -> "style"
        deeplink.contains("filter") -> "filter"
        deeplink.contains("pose") -> "pose"
        deeplink.contains("body") -> "body"
        else -> "other"
    }

    /**
     * 运营位一级弹窗上报
     *
     * @param action 动作，click / show / close 三个可能的值
     * @param way 页面类型，由 deeplink 推断
     * @param resourceName 运营位名称
     * @param deeplink 链接
     */
    private fun logFirstLevel(action: String, way: String, resourceName: String, deeplink: String) {
        val params = mutableMapOf<String, String>()
        params["action"] = action
        params["way"] = way
        params["resource_name"] = resourceName
        params["deeplink"] = deeplink
        EventReporter.reportMapEvent("operation_level_first_page_action", params)
    }

    /**
     * 运营位二级吧位上报
     *
     * @param action 动作，click / show 两个可能的值
     * @param way 吧位类型
     * @param tipsName 吧位名称
     * @param deeplink 链接
     */
    private fun logSecondLevel(action: String, way: String, tipsName: String, deeplink: String) {
        val params = mutableMapOf<String, String>()
        params["action"] = action
        params["way"] = way
        params["tips_name"] = tipsName
        params["deeplink"] = deeplink
        EventReporter.reportMapEvent("operation_level_second_page_action", params)
    }

    /**
     * The caller supplies way here, and resourceName is sent as tips_name.
     */
    fun reportTipsShow(way: String, resourceName: String, deeplink: String) {
        logSecondLevel("show", way, resourceName, deeplink)
    }

    fun reportTipsClick(way: String, resourceName: String, deeplink: String) {
        logSecondLevel("click", way, resourceName, deeplink)
    }

    /**
     * Reports only an event name, with no params.
     */
    fun reportEffectTipsShow() {
        EventReporter.reportEventName("show_special_effect_beauty_tips")
    }

    /**
     * For first-level events, way is derived from the deeplink by toPageType.
     */
    fun reportShow(resourceName: String, deeplink: String) {
        logFirstLevel("show", toPageType(deeplink), resourceName, deeplink)
    }

    fun reportClick(resourceName: String, deeplink: String) {
        logFirstLevel("click", toPageType(deeplink), resourceName, deeplink)
    }

    fun reportClose(resourceName: String, deeplink: String) {
        logFirstLevel("close", toPageType(deeplink), resourceName, deeplink)
    }

}
