/*
 * Handles the system locale-changed broadcast by rewriting numbered SysConfigStorage entries and
 * flushing them together; a null intent or one with no action returns early.
 */
package com.draletro.beauty.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lm.components.log.Logger;

public class LocaleChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MethodCollector.i(84480);
        // The early return still calls MethodCollector.o, so every i call gets its matching o.
        if (intent == null || intent.getAction() == null) {
            MethodCollector.o(84480);
            return;
        }
        if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
            Logger.i("LocaleChangeReceiver", "language changed");
            // Reset stored timestamps and versions so the content is requested again
            SysConfigStorage.getInstance().setLong(20204, 0L);
            SysConfigStorage.getInstance().setInt(20214, 0);
            SysConfigStorage.getInstance().setLong(20205, 0L);
            SysConfigStorage.getInstance().setInt(20215, 0);

            SysConfigStorage.getInstance().setLong(20210, 0L);
            SysConfigStorage.getInstance().setInt(20213, 0);

            // Unlike the pairs above, these three entries are set to 1 rather than cleared.
            SysConfigStorage.getInstance().setInt(1011, 1);
            SysConfigStorage.getInstance().setInt(1012, 1);
            SysConfigStorage.getInstance().setInt(1013, 1);

            // flush is called once, after all nine writes, so every reset entry is written out by
            // the same call.
            SysConfigStorage.getInstance().flush();
        }
        MethodCollector.o(84480);
    }
}
