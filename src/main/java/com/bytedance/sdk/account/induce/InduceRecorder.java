package com.bytedance.sdk.account.induce;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.account.AccountHost;

import org.json.JSONObject;

/**
 * Keeps the sign-in prompt's state in the account SDK's preferences: the prompt data the server
 * sent, the trigger counts and the times prompts were shown.
 */
public class InduceRecorder {
    private static final String PREFS = "account_induce";
    private static final String KEY_DATA = "induce_data";
    private static final String KEY_TRIGGER_COUNTS = "trigger_counts";
    private static final String KEY_FREQUENCY_RECORDS = "frequency_records";

    private SharedPreferences prefs() {
        Context context = AccountHost.getHost();
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Stores the prompt data; null removes it. */
    public void saveData(JSONObject data) {
        if (data == null) {
            prefs().edit().remove(KEY_DATA).apply();
        } else {
            prefs().edit().putString(KEY_DATA, data.toString()).apply();
        }
    }

    public void clearTriggerCounts() {
        prefs().edit().remove(KEY_TRIGGER_COUNTS).apply();
    }

    public void clearFrequencyRecords() {
        prefs().edit().remove(KEY_FREQUENCY_RECORDS).apply();
    }
}
