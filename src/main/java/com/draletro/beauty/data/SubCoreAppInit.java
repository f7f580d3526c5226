/*
 * Module that AppInitializer registers under "subcoreapp". Its single GoBackgroundEvent listener
 * is built once in the constructor and registered only when apply() is called, so nothing happens
 * on background until then. Each handled event posts a task to the BACKGROUND pool, and that task
 * creates and starts its own LogCleaner.
 */
package com.draletro.beauty.data;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.core.ConfigurableModule;
import com.lemon.faceu.common.core.ModuleConfig;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;

/**
 * Sub-core module. Once applied, every GoBackgroundEvent starts a new LogCleaner on a
 * background pool thread, so the event thread is never blocked.
 */
public class SubCoreAppInit implements ConfigurableModule {

    /**
     * Overwritten by every construction, so it holds the most recently created instance.
     */
    private static SubCoreAppInit instance;

    private EventListener backgroundListener;

    /**
     * Package-private, so only code in this package can create the module.
     */
    SubCoreAppInit() {
        MethodCollector.i(84139);
        backgroundListener = new EventListener() {
            @Override
            public boolean onEvent(BaseEvent iEvent) {
                MethodCollector.i(84138);
                ThreadPool.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(84137);
                        LogCleaner supervisor = new LogCleaner();
                        supervisor.start();
                        MethodCollector.o(84137);
                    }
                }, "background_check" , PoolType.BACKGROUND);
                MethodCollector.o(84138);
                // Returns false for every event.
                return false;
            }
        };
        instance = this;
        MethodCollector.o(84139);
    }

    @Override
    public void apply(ModuleConfig moduleConfig) {
        MethodCollector.i(84140);
        Logger.i("SubCoreApp", "init");

        // Registration is keyed by the event name string, so this listener receives only events
        // posted under "GoBackgroundEvent".
        EventBus.getInstance().addListener("GoBackgroundEvent", backgroundListener);
        MethodCollector.o(84140);
    }
}
