/*
 * Resolves CommonDiffHelper's app id once, as a String, when this class is first initialised.
 */
package com.draletro.beauty.splash;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.diff.CommonDiffHelper;

class AdIdHolder {




    final static String appId;

    static {
        MethodCollector.i(71328);
        appId = String.valueOf(CommonDiffHelper.getAppId());
        MethodCollector.o(71328);
    }
}
