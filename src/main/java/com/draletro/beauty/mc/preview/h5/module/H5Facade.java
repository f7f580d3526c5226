/*
 * Feeds settings updates into the H5 entrance list. After start, each settings change queues a
 * background task that reads the H5Entity list and NewUserEntity from SettingsFacade and passes
 * both to H5EntranceController.updateFromServer. A flag makes a second start call return without
 * registering another listener.
 */
package com.draletro.beauty.mc.preview.h5.module;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.NewUserEntity;
import com.lm.components.log.Logger;
import com.lm.components.threadpool.PoolType;
import com.lm.components.threadpool.ThreadPoolManager;

import java.util.List;

public class H5Facade {
    /**
     * Set on the first subscribeToSettings call; later calls return before adding a listener.
     */
    private boolean initialized = false;

    private H5Facade() {}

    private void subscribeToSettings() {
        MethodCollector.i(82805);
        if (initialized) {
            MethodCollector.o(82805);
            return;
        }
        initialized = true;
        SettingsFacade.getInstance().addListener(new SettingsFacade.SettingsListener() {
            @Override
            public void onSettingsChanged() {
                MethodCollector.i(82803);
                // Settings are read off the listener's thread, in the BACKGROUND pool under the
                // task name update-h5-facade. Changes to entries still reach the main thread
                // through H5EntranceController's handler.
                ThreadPoolManager.getInstance().submitTask(new Runnable(){
                    @Override
                    public void run() {
                        MethodCollector.i(82802);
                        List<H5Entity> h5EntityList = SettingsFacade.getInstance().getGlobalEntityList(H5Entity.class);
                        NewUserEntity newUserEntity = SettingsFacade.getInstance().getGlobalEntity(NewUserEntity.class);
                        Logger.i("H5Facade", " H5Facade -- h5EntityList : " + h5EntityList + " newUserEntity : " + newUserEntity);
                        H5EntranceController.getInstance().updateFromServer(h5EntityList, newUserEntity);
                        MethodCollector.o(82802);
                    }
                }, "update-h5-facade", PoolType.BACKGROUND);
                MethodCollector.o(82803);
            }
        });
        MethodCollector.o(82805);
    }

    public static H5Facade getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void start() {
        MethodCollector.i(82804);
        subscribeToSettings();
        MethodCollector.o(82804);
    }

    private static final class InstanceHolder {
        public static final H5Facade INSTANCE;

        static {
            MethodCollector.i(82801);
            INSTANCE = new H5Facade();
            MethodCollector.o(82801);
        }
    }
}
