/*
 * Starts ANRService, whose onCreate then blocks for the shared sleep time.
 */
package com.bytedance.crashtrigger.factory.crash.anr;

import android.content.Context;
import android.content.Intent;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ServiceAnrTrigger extends BaseCrashTrigger {

    @Override
    public void trigger(Context context) {
        MethodCollector.i(41877);
        context.startService(new Intent(context, ANRService.class));
        MethodCollector.o(41877);
    }
}
