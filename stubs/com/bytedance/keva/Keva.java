/*
 * Stand-in for the Keva key-value store: each repo is the SharedPreferences file of its name, in
 * the context KevaBuilder was given.
 */
package com.bytedance.keva;

import android.content.Context;
import android.content.SharedPreferences;

public class Keva {
    private final SharedPreferences prefs;

    private Keva(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Opens the repo; the mode (single or multi process) makes no difference here. */
    public static Keva getRepo(String name, int mode) {
        Context context = KevaBuilder.getInstance().getContext();
        if (context == null) {
            throw new IllegalStateException("KevaBuilder has no context");
        }
        return new Keva(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void storeString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void storeInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
