package com.lemon.faceu.common.core;

/**
 * Module the core applies config to; implementations must handle a null config.
 */
public interface ConfigurableModule {

    /**
     * Called when the core configuration is applied; the config may be null.
     */

    public void apply(ModuleConfig moduleConfig);

}
