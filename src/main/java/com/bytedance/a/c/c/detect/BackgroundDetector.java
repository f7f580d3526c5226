/*
 * Builds one CpuDetectorController from the AppLifecycleManager found through ServiceLocator. It
 * hands the controller five strategies that each hold that same controller. It registers itself as
 * a lifecycle listener so that start, stop and front or background events are forwarded to the
 * controller.
 */
package com.bytedance.a.c.c.detect;

import android.app.Activity;
import com.bytedance.apm.cpu.config.CpuExceptionConfig;
import com.bytedance.cpu.detect.CpuDetector;
import com.bytedance.cpu.detect.CpuDetectorController;
import com.bytedance.cpu.detect.CpuStateListener;
import com.bytedance.services.ServiceLocator;
import com.bytedance.apm.services.lifecycle.AppLifecycleListener;
import com.bytedance.services.lifecycle.AppLifecycleManager;

public class BackgroundDetector extends AppLifecycleListener implements CpuStateListener {
    private AppLifecycleManager lifecycleService = ServiceLocator.getService(AppLifecycleManager.class);
    /**
     * Field initializers run top to bottom, so lifecycleService exists before the controller is
     * built from it, and the controller exists before any strategy receives it.
     */
    private volatile CpuDetectorController manager = new CpuDetectorController(lifecycleService);

    private CpuDetector processDetectStrategy = new ProcessDetectStrategy(manager);
    private CpuDetector processDoubleDetectStrategy = new ProcessDoubleDetectStrategy(manager);
    private CpuDetector foregroundStrategy = new ThreadStrategy(manager);
    private CpuDetector coolDownStrategy = new CoolDownStrategy(manager);
    private CpuDetector idleStrategy = new IdleStrategy(manager);


    public BackgroundDetector() {
        manager.init(processDetectStrategy, processDoubleDetectStrategy, foregroundStrategy, coolDownStrategy,
                idleStrategy);
        lifecycleService.addListener(this);
    }


    @Override
    public void start(CpuExceptionConfig info) {
        manager.start(info);
    }


    @Override
    public void onBackground(Activity activity) {
        // Going to background passes true, which the strategies' setForeground takes as
        // isBackground; onFront passes false.
        manager.setForeground(true);
    }


    @Override
    public void onFront(Activity activity) {
        manager.setForeground(false);
    }


    @Override
    public void stop() {
        manager.stop();
    }
}
