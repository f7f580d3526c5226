/*
 * Keeps a self-renewing wake-up alarm. installAlarm schedules a one-shot RTC_WAKEUP alarm 900000
 * ms (15 minutes) ahead, and its PendingIntent targets AlarmReceiver itself. Each delivery cancels
 * and reinstalls the alarm, so it fires again every 15 minutes. The PendingIntent is cached in the
 * static alarmIntent, which installAlarm and cancelAlarm share; cancelAlarm clears it so the next
 * install builds a fresh one.
 */
package com.draletro.beauty.booter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.login.legal.SensitiveMonitor;
import com.lm.components.log.Logger;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class BooterReceiver {

    public static class AlarmReceiver extends BroadcastReceiver {

        /**
         * Null until installAlarm first builds it, and null again after cancelAlarm.
         */
        static PendingIntent alarmIntent = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            MethodCollector.i(83952);
            if (context == null || intent == null) {
                MethodCollector.o(83952);
                return;
            }

            // Cancelling first drops the cached PendingIntent, so the reinstalled alarm gets a
            // freshly built one.
            cancelAlarm(context);
            installAlarm(context);
            MethodCollector.o(83952);
        }

        public static void installAlarm(Context context) {
            MethodCollector.i(83953);
            Logger.i("BooterReceiver", "installSvrAlarm");
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmMgr != null) {
                if (null == alarmIntent) {
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent for this
                    // receiver and request code 0 before creating the new one.
                    alarmIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                }
                setAlarm(alarmMgr, AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 900000L, alarmIntent);
            } else {
                Logger.e("BooterReceiver", "setup alarm failed, can't get system service");
            }
            MethodCollector.o(83953);
        }

        @Proxy("set")
        @TargetClass(value = "android.app.AlarmManager")
        public static void setAlarm(AlarmManager alarmManager, int type, long triggerAtMillis, PendingIntent operation) {
            MethodCollector.i(83954);
            Logger.d("SensitiveMonitor", "set");
            // If this check throws, AlarmManager.set is never reached and no alarm is scheduled.
            SensitiveMonitor.checkThrowException();
            alarmManager.set(type, triggerAtMillis, operation);
            MethodCollector.o(83954);
        }

        public static void cancelAlarm(Context context) {
            MethodCollector.i(83955);
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmMgr != null) {
                if (null == alarmIntent) {
                    Logger.i("BooterReceiver", "intent is null, don't need cancel");
                    MethodCollector.o(83955);
                    return;
                } else {
                    alarmMgr.cancel(alarmIntent);
                    // Both the alarm and the PendingIntent itself are cancelled, and then the
                    // cache is cleared.
                    alarmIntent.cancel();
                    alarmIntent = null;
                }
            } else {
                Logger.e("BooterReceiver", "setup alarm failed, can't get system service");
            }
            MethodCollector.o(83955);
        }
    }
}
