/*
 * Sends analytics events when an activity popup is clicked or shown for an effect. Both public
 * methods build a string map in the same way. For shoot-same mode, the category comes from
 * ShootSameCameraConstants. Otherwise it comes from the style config, looked up first by the last
 * selected filter category id and then by effect id, with the effect's own category fields as a
 * final fallback. The look name, look id and shoot type are then added, and ReportManager receives
 * the event.
 */
package com.draletro.beauty.decorate.dialog

import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.DataProvider
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants
import com.lm.components.report.ReportManager

object PopupReporter {

    private fun reportEvent(eventName: String,params:HashMap<String,String>){
        ReportManager.onEventParams(eventName, params)
    }

    /**
     * Produces the "click_activity_popup" event. clickType is the only field that differs from
     * reportShowPopup.
     */
    fun reportClickPopup(info: EffectInfo2, shootType: String, clickType: String,isShootSame:Boolean){
        val params = HashMap<String,String>()
        if (isShootSame) {
            // The category name is filled only when the SHOOT_SAME report name equals
            // "looks_library_page". Otherwise the value is an empty string.
            params.put(
                "looks_category", if (CameraMode.SHOOT_SAME.reportName == "looks_library_page") ShootSameCameraConstants.enterFromTab else ""
            )
            params.put(
                "looks_category_id", ShootSameCameraConstants.looksCategoryId()
            )
        } else {
            // The string concatenation turns lastId into a String, whatever its numeric value, so
            // it can be used for the category-id lookup.
            val categoryId: String = "" + FilterSelectAssist.getInstance().lastId
            var catetory: EffectCategory? =
                DataProvider.getInstance().getStyleConfig().findLabelByCategoryId(categoryId)
            // Falls back to the category that contains this effect when the last selected category
            // id matches no label.
            if (catetory == null) {
                catetory = DataProvider.getInstance().getStyleConfig().findLabelByEffectId(
                    info.effectId
                )
            }
            if (catetory != null) {
                params.put("looks_category", catetory.displayName)
                params.put("looks_category_id", catetory.categoryId)
            } else {
                params.put("looks_category", info.categoryName)
                params.put("looks_category_id", info.categoryId)
            }
        }
        // These keys are added after the branch, so every event carries the look name, look id and
        // shoot type.
        params.put("looks",info.displayName)
        params.put("looks_id",info.effectId)
        params.put("shoot_type", shootType)
        params.put("click_type", clickType)
        reportEvent("click_activity_popup",params)
    }

    /**
     * Produces the "show_activity_popup" event, with the same category resolution as
     * reportClickPopup but no click_type field.
     */
    fun reportShowPopup(info: EffectInfo2, shootType: String,isShootSame:Boolean){
        val params = HashMap<String,String>()
        if (isShootSame) {
            params.put(
                "looks_category", if (CameraMode.SHOOT_SAME.reportName == "looks_library_page") ShootSameCameraConstants.enterFromTab else ""
            )
            params.put(
                "looks_category_id", ShootSameCameraConstants.looksCategoryId()
            )
        } else {
            val categoryId: String = "" + FilterSelectAssist.getInstance().lastId
            var catetory: EffectCategory? =
                DataProvider.getInstance().getStyleConfig().findLabelByCategoryId(categoryId)
            if (catetory == null) {
                catetory = DataProvider.getInstance().getStyleConfig().findLabelByEffectId(
                    info.effectId
                )
            }
            if (catetory != null) {
                params.put("looks_category", catetory.displayName)
                params.put("looks_category_id", catetory.categoryId)
            } else {
                params.put("looks_category", info.categoryName)
                params.put("looks_category_id", info.categoryId)
            }
        }
        params.put("looks",info.displayName)
        params.put("looks_id",info.effectId)
        params.put("shoot_type", shootType)
        reportEvent("show_activity_popup",params)
    }
}
