/*
 * Starts the push manager only in the app's main process.
 */
package com.bytedance.push.log;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.message.util.MessageProcessUtils;
import com.ss.android.pushmanager.client.PushManagerStarter;

public class PushLauncher {
    public static void start(Context context) {
        MethodCollector.i(13261);
        // Any other process skips the start and goes straight to the closing call.
        if (MessageProcessUtils.isMainProcess(context)) {
            PushManagerStarter.start(context);
        }
        MethodCollector.o(13261);
    }

}
