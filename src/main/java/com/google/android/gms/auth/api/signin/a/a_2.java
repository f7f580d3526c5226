/*
 * Reads the default signed-in account from the "com.google.android.gms.signin" preferences through
 * a process-wide singleton. ayP first reads the id stored under "defaultGoogleSignInAccount", then
 * reads "googleSignInAccount:<id>" and parses it with GoogleSignInAccount.nB. The static lock cwi
 * guards creation of the singleton, and the instance lock cwk guards each preferences read.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.Nullable;

import org.json.JSONException;

public class a_2 {
    /**
     * Created at most once, inside cJ while cwi is held.
     */
    private static a_2 cwj;
    private static final Lock cwi;
    private final Lock cwk;
    private final SharedPreferences cwl;

    static {
        MethodCollector.i(35978);
        cwi = new ReentrantLock();
        MethodCollector.o(35978);
    }

    private a_2(Context context) {
        MethodCollector.i(35973);
        cwk = new ReentrantLock();
        cwl = context.getSharedPreferences("com.google.android.gms.signin", 0);
        MethodCollector.o(35973);
    }

    /**
     * Throws on a null context; the first call builds the instance from the application context
     * and later calls return that same instance.
     */
    public static a_2 cJ(Context context) {
        MethodCollector.i(35972);
        Preconditions.checkNotNull(context);
        cwi.lock();
        try {
            if (cwj == null) {
                cwj = new a_2(context.getApplicationContext());
            }
            a_2 instance = cwj;
            return instance;
        } finally {
            cwi.unlock();
            MethodCollector.o(35972);
        }
    }

    /**
     * Joins with a colon, e.g. ("googleSignInAccount", "abc") gives "googleSignInAccount:abc"; the
     * capacity is both lengths plus one for the colon.
     */
    private static String fB(String str, String str2) {
        MethodCollector.i(35977);
        StringBuilder stringBuilder = new StringBuilder(((String.valueOf(str).length() + 1) + String.valueOf(str2).length()));
        stringBuilder.append(str);
        stringBuilder.append(":");
        stringBuilder.append(str2);
        str = stringBuilder.toString();
        MethodCollector.o(35977);
        return str;
    }

    @Nullable
    private final GoogleSignInAccount nC(String str) {
        MethodCollector.i(35975);
        if (TextUtils.isEmpty(str)) {
            MethodCollector.o(35975);
            return null;
        }
        String storedString = nD(fB("googleSignInAccount", str));
        if (storedString != null) {
            try {
                GoogleSignInAccount account = GoogleSignInAccount.nB(storedString);
                MethodCollector.o(35975);
                return account;
            } catch (JSONException unused) {
                MethodCollector.o(35975);
                return null;
            }
        }
        MethodCollector.o(35975);
        return null;
    }

    @Nullable
    private final String nD(String str) {
        MethodCollector.i(35976);
        this.cwk.lock();
        try {
            str = this.cwl.getString(str, null);
            return str;
        } finally {
            this.cwk.unlock();
            MethodCollector.o(35976);
        }
    }

    @Nullable
    public GoogleSignInAccount ayP() {
        MethodCollector.i(35974);
        GoogleSignInAccount account = nC(nD("defaultGoogleSignInAccount"));
        MethodCollector.o(35974);
        return account;
    }
}
