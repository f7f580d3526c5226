/*
 * Holds fragment operations that are postponed, grouped by a caller-chosen key: a list of argument
 * Bundles for fragments to start, and one tag of a fragment to finish. Each key maps to an inner
 * map with an entry for each kind, and ensureEntry creates that inner map on the first add. Every
 * public method locks on the instance, and ensureEntry runs only inside those locks. Readers
 * return null for a key with nothing stored, and remove drops both kinds for a key at once.
 */
package com.lemon.faceu.common.core;

import android.os.Bundle;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PendingFragmentSaver {
    public static String fragClassKey = "statedatasaver:fragclass";
    public static String fragParamsKey = "statedatasave:fragparams";

    /**
     * Outer key is the caller's key; the inner map has "statedatasaver:startfrag" for a List of
     * Bundles and "statedatasaver:finishfrag" for a tag String.
     */
    Map<String, Map<String, Object>> pendingActions;

    public PendingFragmentSaver() {
        MethodCollector.i(77311);
        pendingActions = new HashMap<>();
        MethodCollector.o(77311);
    }

    public void addPendingAction(String key, Bundle args) {
        synchronized (this) {
            MethodCollector.i(77314);
            Logger.d("AfterSaveStateDataSaver", "add pending action, key: %s", key);
            ensureEntry(key);
            Map<String, Object> states = pendingActions.get(key);
            List<Bundle> bundleList = (List<Bundle>) states.get("statedatasaver:startfrag");
            // The first action for a key creates the list; later ones append, so Bundles stay in
            // the order they were added.
            if (bundleList == null) {
                bundleList = new ArrayList<>();
            }
            bundleList.add(args);
            states.put("statedatasaver:startfrag", bundleList);
            pendingActions.put(key, states);
            MethodCollector.o(77314);
        }
    }

    public void addPendingFinish(String key, String tag) {
        synchronized (this) {
            MethodCollector.i(77316);
            Logger.d("AfterSaveStateDataSaver", "add pending finish action, key: %s, fragment: %s", key, tag);
            ensureEntry(key);
            Map<String, Object> states = pendingActions.get(key);
            // Only one finish tag is kept per key; a second call replaces the first.
            states.put("statedatasaver:finishfrag", tag);
            pendingActions.put(key, states);
            MethodCollector.o(77316);
        }
    }

    public void remove(String key) {
        synchronized (this) {
            MethodCollector.i(77313);
            pendingActions.remove(key);
            MethodCollector.o(77313);
        }
    }

    public List<Bundle> getPendingActions(String key) {
        synchronized (this) {
            MethodCollector.i(77315);
            Logger.d("AfterSaveStateDataSaver", "get pending action, key: %s", key);
            Map<String, Object> item = pendingActions.get(key);
            // Returns the stored list itself, so changes a caller makes to it change the saved
            // actions.
            List<Bundle> bundleList = item == null ? null : (List<Bundle>) item.get("statedatasaver:startfrag");
            MethodCollector.o(77315);
            return bundleList;
        }
    }

    public String getPendingFinish(String key) {
        synchronized (this) {
            MethodCollector.i(77317);
            Map<String, Object> item = pendingActions.get(key);
            String tagName = item == null ? null : (String) item.get("statedatasaver:finishfrag");
            MethodCollector.o(77317);
            return tagName;
        }
    }

    /**
     * Not synchronized itself; it relies on being called from inside the public methods' lock.
     */
    void ensureEntry(String key) {
        MethodCollector.i(77312);
        if (!pendingActions.containsKey(key)) {
            pendingActions.put(key, new HashMap<String, Object>());
        }
        MethodCollector.o(77312);
    }
}
