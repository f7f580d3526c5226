/*
 * Singleton entry point for the posture feature that lazily builds the PostureManager chain,
 * exposes the active PostureFlag and can reset the stored config version. On construction it
 * compares an int stored under key 81 with 500. On a mismatch it resets the PostureConfigStore
 * version to 0 and then stores 500, so the reset happens only once per change of that stored
 * value. Both the instance and the manager use double-checked locking on the class lock with
 * volatile fields.
 */
package com.draletro.beauty.posture;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.posture.transfer.ConfigurablePostureManager;
import com.draletro.beauty.posture.transfer.DefaultPostureManager;
import com.draletro.beauty.posture.transfer.PostureLocalSource;
import com.draletro.beauty.posture.transfer.PostureManager;
import com.lm.components.log.Logger;
import com.draletro.beauty.config4.ApiUrlSet;

public class PostureFacade {

    private volatile PostureManager manager;
    private static volatile PostureFacade instance;
    private PostureFlag config;

    public static PostureFacade getInstance() {
        MethodCollector.i(84234);
        if (instance == null) {
            synchronized (PostureFacade.class) {
                if (instance == null) {
                    instance = new PostureFacade();
                }
            }
        }
        PostureFacade postureFacade = instance;
        MethodCollector.o(84234);
        return postureFacade;
    }

    /**
     * Private, so only getInstance builds it, and the version check runs on the first getInstance
     * call.
     */
    private PostureFacade() {
        MethodCollector.i(84233);
        int lastVersionCode = SysConfigStorage.getInstance().getInt(81, 0);
        Logger.d("PostureFacade", " PostureFacade -- lastVersionCode : " + lastVersionCode + " BuildConfig.VERSION_CODE : 500");
        // A different stored version code forces the posture config to be fetched again
        if (lastVersionCode != 500) {
            forceUpdate();
            SysConfigStorage.getInstance().setInt(81, 500);
        }
        MethodCollector.o(84233);
    }

    /**
     * Builds the manager once, as a DefaultPostureManager whose parent is a PostureLocalSource
     * pointed at the posture URL. Later calls return the cached manager without taking the lock.
     */
    private PostureManager initManager() {
        MethodCollector.i(84236);
        if (manager == null) {
            synchronized (PostureFacade.class) {
                if (manager == null) {
                    PostureLocalSource localSource = new PostureLocalSource(ApiUrlSet.Companion.getPostureUrl());
                    ConfigurablePostureManager configurablePostureManager = new DefaultPostureManager();
                    configurablePostureManager.setParent(localSource);
                    manager = configurablePostureManager;
                }
            }
        }
        PostureManager postureManager = manager;
        MethodCollector.o(84236);
        return postureManager;
    }

    public PostureManager getManager() {
        MethodCollector.i(84235);
        PostureManager initManager = initManager();
        MethodCollector.o(84235);
        return initManager;
    }

    public void forceUpdate() {
        MethodCollector.i(84237);
        Logger.d("PostureFacade", " forceUpdate ");
        // Only zeroes the stored config version; nothing is fetched in this method.
        PostureConfigStore.getInstance().setConfigVersion(0);
        MethodCollector.o(84237);
    }

    public PostureFlag getConfig() {
        MethodCollector.i(84238);
        PostureFlag postureFlag = this.config;
        // Falls back to the shared default flags when no config is set, and since getDefaultConfig
        // always returns an object, callers never get null.
        if (postureFlag != null) {
            MethodCollector.o(84238);
            return postureFlag;
        }
        PostureFlag defaultConfig = PostureConfigs.getDefaultConfig();
        MethodCollector.o(84238);
        return defaultConfig;
    }
}
