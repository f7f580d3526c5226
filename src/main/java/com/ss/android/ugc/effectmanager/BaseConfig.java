package com.ss.android.ugc.effectmanager;

/**
 * Marks the configurations the model support accepts.
 */
public interface BaseConfig {
}
