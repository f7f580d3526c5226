/*
 * Lazily created singleton that holds the effect config version in memory and mirrors it in global
 * storage under one key. The value -1 means not loaded yet: the first read pulls the stored value,
 * defaulting to 0, and every write updates both memory and storage.
 */
package com.lemon.dataprovider.reqeuest;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.storage.GlobalStorage;

public class ConfigVersionImpl {

    private volatile static ConfigVersionImpl instance = null;

    private int version = -1;

    private ConfigVersionImpl(){}

    public static ConfigVersionImpl getInstance(){
        MethodCollector.i(76146);
        // Double-checked locking. The volatile field keeps other threads from seeing a half-built
        // instance.
        if(instance == null){
            synchronized(ConfigVersionImpl.class){
                if(instance == null){
                    instance = new ConfigVersionImpl();
                }
            }
        }
        MethodCollector.o(76146);
        return instance;
    }

    public int getConfigVersion(){
        MethodCollector.i(76147);
        if(version == -1){
            version = GlobalStorage.INSTANCE.getInt("effect_config_version", 0);
        }
        MethodCollector.o(76147);
        return version;
    }

    public void resetConfigVersion(){
        MethodCollector.i(76149);
        version = 0;
        GlobalStorage.INSTANCE.setInt("effect_config_version",0);
        MethodCollector.o(76149);
    }

    public void setConfigVersion(int version){
        MethodCollector.i(76148);
        this.version = version;
        GlobalStorage.INSTANCE.setInt("effect_config_version", version);
        MethodCollector.o(76148);
    }
}
