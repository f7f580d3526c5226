/*
 * Triggers the receiver ANR by sending an explicit broadcast addressed to ANRBroader.
 */
package com.bytedance.crashtrigger.factory.crash.anr;

import android.content.Context;
import android.content.Intent;

import com.bytedance.crashtrigger.factory.crash.BaseCrashTrigger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class BroadcastAnrTrigger extends BaseCrashTrigger {

    @Override
    public void trigger(Context context) {
        MethodCollector.i(41874);
        Intent intent = new Intent(context, ANRBroader.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Returns immediately; the blocking happens later, when ANRBroader receives the broadcast.
        context.sendBroadcast(intent);
        MethodCollector.o(41874);
    }
}
