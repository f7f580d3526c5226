/*
 * Proxies for both Camera.open overloads. Each logs under the SensitiveMonitor tag and calls
 * SensitiveMonitor.checkThrowException before opening, so an exception from that check stops the
 * open and propagates to the caller.
 */
package com.ss.android.medialib.camera;

import android.hardware.Camera;

import com.draletro.beauty.login.legal.SensitiveMonitor;
import com.lm.components.log.Logger;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class CameraInstance$_lancet {
    private CameraInstance$_lancet() {}

    @Proxy
    @TargetClass
    static Camera com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_open() {
        Logger.d("SensitiveMonitor", "open");
        SensitiveMonitor.checkThrowException();

        return Camera.open();
    }

    @Proxy
    @TargetClass
    static Camera com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_open(int cameraId) {
        Logger.d("SensitiveMonitor", "open");
        SensitiveMonitor.checkThrowException();

        return Camera.open(cameraId);
    }
}
