/*
 * Reports support for the HD face feature: the Huawei store channel always gets false, and
 * otherwise it needs "hd_face_config" with cpu_type 1.
 */
package com.draletro.beauty.decorate.hdface

import com.lemon.faceu.common.info.CommonInfo
import com.draletro.beauty.settings.ttsettings.SettingsFacade

/**
 * @Description: 判断当前设备是否支持高清人脸功能
 */
object HdFaceSupportChecker {

    fun isHdFaceSupported(): Boolean {
        if (CommonInfo.isHuaweiStoreChannel()) {
            return false
        }

        // A missing config object or missing cpu_type key gives false, since -1 is not 1.
        return SettingsFacade.getInstance().getJsonObject("hd_face_config")?.run {
            return optInt("cpu_type", -1) == 1
        } ?: false
    }
}
