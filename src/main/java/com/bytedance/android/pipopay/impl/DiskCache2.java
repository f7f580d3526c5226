package com.bytedance.android.pipopay.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.android.pipopay.PipoConfig;

/**
 * The pay SDK's local switches, kept in shared preferences: whether unfinished orders are
 * recovered and whether purchases are queried after each pay. Both default to on (not disabled).
 */
public final class DiskCache2 {
    private static final DiskCache2 INSTANCE = new DiskCache2();

    private SharedPreferences prefs;

    private DiskCache2() {
    }

    public static DiskCache2 getInstance() {
        return INSTANCE;
    }

    public void init(PipoConfig config) {
        prefs = config.mApplication.getSharedPreferences("pipo_pay_settings", Context.MODE_PRIVATE);
    }

    private boolean flag(String key) {
        return prefs != null && prefs.getBoolean(key, false);
    }

    public PaySettings getPaySettings() {
        return new PaySettings();
    }

    public QuerySettings getQuerySettings() {
        return new QuerySettings();
    }

    public final class PaySettings {
        public boolean isUnfinishedOrderDisabled() {
            return flag("unfinished_order_disabled");
        }
    }

    public final class QuerySettings {
        public boolean isQueryAfterPayDisabled() {
            return flag("query_after_pay_disabled");
        }
    }
}
