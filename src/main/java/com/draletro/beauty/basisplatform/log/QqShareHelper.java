/*
 * Wraps ShareIntentBuilder with the QQ package and a text/plain type. isQqInstalled checks that
 * some activity for that type belongs to a matching package, and createShareToQqIntent builds a
 * chooser intent that sends one file there.
 */
package com.draletro.beauty.basisplatform.log;

import android.content.Intent;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.utils.MiscUtils;

/**
 * 判断QQ是否安装，构建文件分享至QQ的intent
 */

public class QqShareHelper {

    public static boolean isQqInstalled() {
        MethodCollector.i(65508);
        boolean result = !MiscUtils.isEmptyCollection(ShareIntentBuilder.findResolveInfos(
                "text/plain",
                "com.tencent.mobileqq"
        ));
        MethodCollector.o(65508);
        return result;
    }

    public static Intent createShareToQqIntent(String zipPath) {
        MethodCollector.i(65507);
        Intent result = ShareIntentBuilder.buildShareIntentForFile(
                "发送日志到QQ",
                "text/plain",
                "com.tencent.mobileqq",
                zipPath
        );
        MethodCollector.o(65507);
        return result;
    }

}
