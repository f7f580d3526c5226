/*
 * Decides whether the camera may be pre-opened at launch. Device models on the fixed blacklist are
 * always refused; otherwise the pre_open_camera_config settings entity decides.
 */
package com.draletro.beauty.launch2

import android.os.Build
import com.draletro.beauty.settings.ttsettings.SettingsFacade

object PreOpenChecker {

    private val deviceBlacklist = arrayListOf("PAFM00", "PCGM00", "PCGT00", "vivo vivo NEX A", "vivo NEX 3",
        "RMX1901", "PCKT80", "PCKM80", "PCKM00", "PCKT00", "PCCT00", "PCCM00", "PCAT00", "PCAM00", "PAHM00",
        "PAFT00", "STK-AL00", "HLK-AL00", "Redmi K20", "Redmi K20 Pro", "GM1910", "Redmi K20 Pro Premium Edition",
        "Redmi K30", "Redmi K30 Pro", "Redmi K30S", "TEL-AN00", "TEL-AN10", "TEL-TN00", "TEL-AN00a", "TEL-TN10",
        "V1838T", "HLK-AL10", "V1829A", "V1829T", "CPH1871", "CPH1875", "CPH1917", "CPH1955", "CPH1919", "CPH1921",
        "CPH1969", "CPH1987", "CPH1907", "CPH1951", "CPH1945", "CPH1989", "SM-A8050")

    // model在黑名单时禁止预开，其他情况通过settings开关结果控制
    fun isPreOpened(): Boolean {
        // Exact, case-sensitive match of Build.MODEL against the list.
        if (deviceBlacklist.contains(Build.MODEL)) {
            return false
        }
        // With no entity the ?. yields null, which is not 1, so the result is false. An entity
        // left at its default preopen of 1 gives true.
        return SettingsFacade.getInstance().getEntity(PreOpenEntity::class.java)?.preopen == 1
    }
}
