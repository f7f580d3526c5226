/*
 * Posts a game crash report to the crash runtime's work handler, where the type, key and JSON
 * payload become a crash log that is processed as a GAME crash and sent through uploadGame. There
 * is no result callback, and worker failures go to CrashLogger.
 */
package com.bytedance.crash.game;

import android.text.TextUtils;

import com.bytedance.crash.CrashContext;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.entity.CrashLog;
import com.bytedance.crash.runtime.CrashRuntime;
import com.bytedance.crash.runtime.processor.CrashProcessor;
import com.bytedance.crash.upload.CrashUploader;
import com.bytedance.crash.util.CrashLogger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

public class GameReporter {

    public static void reportGame(final String crashType, final String key, final String json){
        MethodCollector.i(15235);
        // Skips only when all three strings are null or empty; for example crashType "x" with key
        // and json null still gets reported.
        if (TextUtils.isEmpty(json) && TextUtils.isEmpty(crashType) && TextUtils.isEmpty(key)){
            MethodCollector.o(15235);
            return;
        }
        // Not wrapped in try, so an exception from getting the handler or posting reaches the
        // caller.
        CrashRuntime.getWorkHandler().post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(15234);
                try {
                    CrashLog crashLog = CrashLog.createGameLog(CrashContext.getApplicationContext(), crashType,key,json);
                    // Reassigned so the upload uses the object that process returns.
                    crashLog = CrashProcessor.getInstance().process(CrashType.GAME,crashLog);
                    CrashUploader.getInstance().uploadGame(crashLog.getJson());
                } catch (Throwable e){
                    CrashLogger.logError(e);
                }
                MethodCollector.o(15234);
            }
        });
        MethodCollector.o(15235);
    }


}
