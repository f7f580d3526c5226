/*
 * Contract for components that set themselves up through one no-argument init call.
 */
package com.lemon.faceu.common.core;

public interface Initializable {

    void init();
}
