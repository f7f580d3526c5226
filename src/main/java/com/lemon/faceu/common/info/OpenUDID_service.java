/*
 * Exposes the openudid value from the app's private openudid_prefs preferences through a bound
 * service. Each transaction echoes the first int of the request, then writes the stored string, or
 * null when none is stored.
 */
package com.lemon.faceu.common.info;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

public class OpenUDID_service extends Service {

    @Override
    public IBinder onBind(Intent intent) {

        return new Binder() {

            @Override
            public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) {
                SharedPreferences mPreferences = getSharedPreferences("openudid_prefs", MODE_PRIVATE);
                int invocationCode = data.readInt();
                reply.writeInt(invocationCode);
                reply.writeString(mPreferences.getString("openudid", null));
                return true;
            }
        };
    }
}
