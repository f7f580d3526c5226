/*
 * Proxies two cell-location platform calls, CellIdentityLte.getTac and
 * TelephonyManager.getAllCellInfo. Each logs under the SensitiveMonitor tag and calls
 * SensitiveMonitor.checkThrowException before delegating to the receiver, so the real value is
 * fetched only if that check returns normally.
 */
package com.ss.android.deviceregister.utils;

import android.telephony.CellIdentityLte;
import android.telephony.TelephonyManager;

import com.draletro.beauty.login.legal.SensitiveMonitor;
import com.lm.components.log.Logger;

import java.util.List;

import me.ele.lancet.base.Scope;
import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class CellInfoCompat$MImpl$_lancet {
    private CellInfoCompat$MImpl$_lancet() {
    }

    @Proxy(value = "getTac", thiz = true)
    @TargetClass(value = "android.telephony.CellIdentityLte", scope = Scope.LEAF)
    static int com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_getTac(CellIdentityLte receiver) {
        Logger.d("SensitiveMonitor", "getTac");
        SensitiveMonitor.checkThrowException();
        // The tracking area code comes straight from the receiver, with nothing cached or altered.
        return receiver.getTac();
    }

    @Proxy(value = "getAllCellInfo", thiz = true)
    @TargetClass(value = "android.telephony.TelephonyManager", scope = Scope.LEAF)
    static List com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_getAllCellInfo(TelephonyManager receiver) {
        Logger.d("SensitiveMonitor", "android.telephony.TelephonyManager#getAllCellInfo");
        SensitiveMonitor.checkThrowException();
        // The platform's list is returned unchanged, typed as a raw List.
        return receiver.getAllCellInfo();
    }
}
