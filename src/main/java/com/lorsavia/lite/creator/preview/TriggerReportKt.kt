/*
 * A null helper maps to "none", the same result as a trigger with no music feature.
 */
package com.lorsavia.lite.creator.preview

fun getFollowStateOrNone(triggerHelper: TriggerReportHelper?, layerUUID: String): String {
    return triggerHelper?.getFollowState(layerUUID) ?: "none"
}
