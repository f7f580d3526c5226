/*
 * Exposes a static no-argument init with an empty body, so calling it has no effect.
 */
package com.draletro.beauty.libadbanner.startup;

public class AdBannerStartup {

    public static void init(){

    }
}
