/*
 * Lazily builds and keeps one default PostureFlag with auto-download off, which
 * PostureFacade.getConfig returns whenever no explicit config is set, so PostureInfo.create and
 * createPinned then skip the automatic download.
 */
package com.draletro.beauty.posture;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PostureConfigs {
    private static PostureFlag defaultConfig;

    public static PostureFlag getDefaultConfig() {
        MethodCollector.i(84253);
        if (defaultConfig == null) {
            defaultConfig = new PostureFlag() {
                @Override
                public boolean isAutoDownload() {
                    return false;
                }
            };
        }
        PostureFlag postureFlag = defaultConfig;
        MethodCollector.o(84253);
        return postureFlag;
    }
}
