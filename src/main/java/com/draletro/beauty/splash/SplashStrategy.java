/*
 * Decides whether a splash should be shown by running a fixed chain of checks in shouldShowSplash,
 * any of which can veto it. It also keeps the state those checks read: the show and prompt
 * timestamps set by markShown and markPrompted, a listener, and a set of active status codes.
 * shouldShowSplash returns true only when every check passes.
 */
package com.draletro.beauty.splash;

import android.Manifest;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.util.PermissionHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.Set;

public class SplashStrategy {

    private boolean splashShown;
    private long lastShowTime;
    private long lastPromptTime;
    private SmartBeautyProvider listener;

    /**
     * A Set, so adding the same status twice keeps one entry and a single removeStatus clears it;
     * e.g. addStatus(3) twice followed by removeStatus(3) leaves it empty.
     */
    Set<Integer> activeStatuses = new HashSet<>();
    private SplashStrategy() {
        MethodCollector.i(71413);
        MethodCollector.o(71413);
    }

    private static volatile SplashStrategy instance;

    public static SplashStrategy getInstance() {
        MethodCollector.i(71414);
        if (instance == null) {
            synchronized (SplashStrategy.class) {
                if (instance == null) {
                    instance = new SplashStrategy();
                }
            }
        }
        MethodCollector.o(71414);
        return instance;
    }

    public void setListener(SmartBeautyProvider listener) {
        this.listener = listener;
    }




    public void markNotShown() {
        // Clears only the flag; lastShowTime is kept, but the 30-second check ignores it because
        // that check needs splashShown.
        splashShown = false;
    }

    public void markShown() {
        MethodCollector.i(71418);
        splashShown = true;
        lastShowTime = System.currentTimeMillis();
        MethodCollector.o(71418);
    }

    public boolean shouldShowSplash() {
        MethodCollector.i(71417);
        if (!SplashConfig.INSTANCE.isSplashBrandAdEnabled())  {
            MethodCollector.o(71417);
            return false;
        }
        // splashInterceptor is set only once SplashAdFacade.init has run with isOpen true (a splash-ad
        // setting served); until then there is no splash.
        SplashInterceptor splashInterceptor = SplashAdFacade.getInstance().splashInterceptor;
        if (splashInterceptor == null || splashInterceptor.shouldInterceptShowSplash()) {
            MethodCollector.o(71417);
            return false;
        }
        if (SplashLaunchUtils.isSuppressed()) {
            MethodCollector.o(71417);
            return false;
        }
        if (SplashLaunchUtils.creatorSceneActive) {
            MethodCollector.o(71417);
            return false;
        }
        if (listener!= null && listener.showSmartBeauty()) {
            MethodCollector.o(71417);
            return false;
        }
        // A 30*1000 ms cooldown after markShown: shown at T, a call at T+20000 returns false, and
        // one at T+30000 passes this check.
        if (splashShown && (System.currentTimeMillis() - lastShowTime < 30*1000)) {
            MethodCollector.o(71417);
            return false;
        }
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};

        // Both the storage write and camera permissions must be granted; missing either vetoes the
        // splash.
        if (!PermissionHelper.hasPermissions(FuCore.getInstance().getContext(), permissions)) {
            MethodCollector.o(71417);
            return false;
        }
        // 10*60*1000 = 600000 ms since markPrompted; lastPromptTime starts at 0, so before any
        // prompt this check passes.
        if (System.currentTimeMillis() - lastPromptTime < 10*60*1000 ) {
            MethodCollector.o(71417);
            return false;
        }
        // Only users that FuCore reports as new get past this point.
        if (!FuCore.getInstance().isNewUser()) {
            MethodCollector.o(71417);
            return false;
        }
        // 存在任何状态标记时，不展示开屏
        boolean empty = activeStatuses.isEmpty();
        MethodCollector.o(71417);
        return empty;
    }

    public void markPrompted() {
        MethodCollector.i(71419);
        lastPromptTime = System.currentTimeMillis();
        MethodCollector.o(71419);
    }

    public void addStatus(@Status int status) {
        MethodCollector.i(71415);
        activeStatuses.add(status);
        MethodCollector.o(71415);
    }

    public void removeStatus(@Status int status) {
        MethodCollector.i(71416);
        activeStatuses.remove(status);
        MethodCollector.o(71416);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

    }
}
