/*
 * Posts a PhoneOutgoingCallEvent for the outgoing-call broadcast. For any other broadcast it
 * receives, it polls TelephonyManager and posts a PhoneCallEvent only while the phone is ringing.
 */
package com.draletro.beauty.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.PhoneCallEvent;
import com.draletro.beauty.event.PhoneOutgoingCallEvent;
import com.lm.components.log.Logger;

public class PhoneCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MethodCollector.i(84481);
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            //拨打电话
            PhoneOutgoingCallEvent event = new PhoneOutgoingCallEvent();
            EventBus.getInstance().post(event);
        } else {
            // Every action other than an outgoing call lands here, and the state comes from
            // TelephonyManager rather than the intent, so idle or off-hook states post nothing.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int callState = tm.getCallState();
            if (callState == TelephonyManager.CALL_STATE_RINGING) {
                // 来电响铃
                PhoneCallEvent event = new PhoneCallEvent();
                EventBus.getInstance().post(event);
                Logger.i("PhoneCallReceiver", "phone call state ringing");
            }
        }
        MethodCollector.o(84481);
    }

}
