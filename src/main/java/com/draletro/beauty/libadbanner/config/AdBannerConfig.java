/*
 * Exposes a static init that takes a Context; its body is empty, so calling it has no effect.
 */
package com.draletro.beauty.libadbanner.config;

import android.content.Context;

public class AdBannerConfig {

    public static void init(Context context){

    }
}
