/* Stand-in for the push SDK's message receiver service: the service push messages are handed to; no push channel delivers any here. */
package com.ss.android.newmedia.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MessageReceiverService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
