/*
 * Proxy for Camera.open(int), used by OldCameraManager. It logs, then runs
 * SensitiveMonitor.checkThrowException, so an exception there leaves the camera unopened and
 * reaches the caller.
 */
package com.ss.android.medialib.camera;

import android.hardware.Camera;

import com.draletro.beauty.login.legal.SensitiveMonitor;
import com.lm.components.log.Logger;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class OldCameraManager$_lancet {
    private OldCameraManager$_lancet() {}

    @Proxy
    @TargetClass
    static Camera com_draletro_beauty_login_legal_SensitiveUserInfoMonitor_open(int cameraId) {
        Logger.d("SensitiveMonitor", "open");
        SensitiveMonitor.checkThrowException();

        return Camera.open(cameraId);
    }
}
