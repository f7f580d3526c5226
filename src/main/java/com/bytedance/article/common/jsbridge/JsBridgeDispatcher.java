/*
 * Routes calls coming from a JavaScript bridge, by name, to annotated methods on registered Java
 * objects. registerTarget has JsMethodScanner build a name-to-method table for the object's class
 * and stores that table per class. It also files each name into a public, protected or legacy set
 * and appends a weakly held target to the list for that name. dispatch looks up that list, has
 * buildArguments turn the JSON parameters into an argument array from the stored parameter
 * descriptions, and invokes each target reflectively. unregisterTarget removes an object's entries
 * and drops its class table once no instance of that class is left.
 */
package com.bytedance.article.common.jsbridge;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridgeDispatcher {
    /**
     * Scanned table per target class. buildArguments reads parameter descriptions from it, so it
     * must hold an entry for every class that has a registered target.
     */
    private Map<Class<?>, JsMethodTable> infoByClass;

    /**
     * Bridge names with legacy access. The two sets below hold protected and public names;
     * registerTarget fills all three and the getter methods copy them out.
     */
    private Set<String> legacyNames;

    private Set<String> protectedNames;

    private Set<String> publicNames;

    /**
     * Maps each bridge name to every target registered for it, in registration order.
     * unregisterTarget removes a key once its list empties, so hasMethod and dispatch see only
     * names with at least one entry.
     */
    private Map<String, List<JsBridgeTarget>> targetsByName;

    public JsBridgeDispatcher() {
        MethodCollector.i(58588);
        this.targetsByName = new HashMap<>();
        this.infoByClass = new HashMap<>();
        this.publicNames = new HashSet<>();
        this.protectedNames = new HashSet<>();
        this.legacyNames = new HashSet<>();
        MethodCollector.o(58588);
    }

    /**
     * Builds the reflective argument array for one target from its parameter descriptions. Returns
     * null when the target has been garbage collected, so dispatch skips it.
     */
    private Object[] buildArguments(JsBridgeTarget target, String name, JSONObject params, Object callbackId, Object callbackRes) {
        MethodCollector.i(58592);
        if (target.getTarget() == null) {
            MethodCollector.o(58592);
            return null;
        }
        Class<?> targetClass = target.getTargetClass();
        // Relies on registerTarget having stored this class's table. unregisterTarget keeps it
        // while any instance of the same class is still registered.
        JsParamInfo[] paramInfos = this.infoByClass.get(targetClass).get(name).getParams();
        Object[] args = new Object[paramInfos.length];
        int index = 0;
        while (true) {
            if (index >= paramInfos.length) {
                MethodCollector.o(58592);
                return args;
            }
            JsParamInfo paramInfo = paramInfos[index];
            // Kind 0 reads a named JSON field, kind 1 takes the callback id, and kind 2 takes the
            // callback result; any other kind leaves the slot null.
            int kind = paramInfo.getKind();
            if (kind != 0) {
                if (kind != 1) {
                    if (kind == 2) {
                        args[index] = callbackRes;
                    }
                } else {
                    args[index] = callbackId;
                }
            } else {
                String paramName = paramInfo.getParamName();
                // A parameter with an empty name, or of a type not handled below, stays null.
                if (!TextUtils.isEmpty(paramInfo.getParamName())) {
                    Class<?> paramType = paramInfo.getParamType();
                    Object defaultValue = paramInfo.getDefaultValue();
                    if (paramType == Integer.TYPE) {
                        if (params != null) {
                            // Without a params object, or when the key is missing or not
                            // convertible, the annotation's default is used. For example, an int
                            // parameter named count with default 0 gets 5 from {"count":5} and 0
                            // from {}.
                            args[index] = Integer.valueOf(params.optInt(paramName, (Integer)defaultValue));
                        } else {
                            args[index] = ((Integer)defaultValue).intValue();
                        }
                    } else if (paramType == Long.TYPE) {
                        if (params != null) {
                            args[index] = Long.valueOf(params.optLong(paramName, (Long)defaultValue));
                        } else {
                            args[index] = ((Long)defaultValue).longValue();
                        }
                    } else if (paramType == Boolean.TYPE) {
                        if (params != null) {
                            args[index] = Boolean.valueOf(params.optBoolean(paramName, (Boolean)defaultValue));
                        } else {
                            args[index] = ((Boolean)defaultValue).booleanValue();
                        }
                    } else if (paramType == Double.TYPE) {
                        if (params != null) {
                            args[index] = Double.valueOf(params.optDouble(paramName, (Double)defaultValue));
                        } else {
                            args[index] = ((Double)defaultValue).doubleValue();
                        }
                    } else if (paramType == Float.TYPE) {
                        if (params != null) {
                            // Floats are read as doubles and then narrowed; the float default is
                            // widened to serve as the fallback.
                            args[index] = Float.valueOf((float)params.optDouble(paramName, (Float)defaultValue));
                        } else {
                            args[index] = ((Float)defaultValue).floatValue();
                        }
                    } else if (paramType == String.class) {
                        String stringValue = (String)defaultValue;
                        if (params != null) {
                            // optString turns non-string values into their text form, so numbers
                            // and booleans arrive as text.
                            stringValue = params.optString(paramName, stringValue);
                        }

                        args[index] = stringValue;
                    } else if (paramType == JSONObject.class) {
                        if (params != null) {
                            // JSON objects and arrays have no default, so a missing or wrongly
                            // typed field gives null.
                            args[index] = params.optJSONObject(paramName);
                        } else {
                            args[index] = null;
                        }
                    } else if (paramType == JSONArray.class) {
                        if (params != null) {
                            args[index] = params.optJSONArray(paramName);
                        } else {
                            args[index] = null;
                        }
                    }
                }
            }

            ++index;
        }
    }

    /**
     * Invokes every live target registered under name with arguments built from params. The
     * callback id slot is always passed as null here, and an unknown name does nothing.
     */
    public void dispatch(String name, JSONObject params, Object callbackRes) {
        MethodCollector.i(58591);
        SystemClock.elapsedRealtime();
        if (!targetsByName.containsKey(name)) {
            MethodCollector.o(58591);

        } else {
            Iterator<JsBridgeTarget> iterator = targetsByName.get(name).iterator();
            while (iterator.hasNext()) {
                JsBridgeTarget target = iterator.next();
                Object[] args = buildArguments(target, name, params, null, callbackRes);
                if (args == null) {
                    continue;
                }
                Method method = target.getMethod();
                try {
                    // Any exception thrown by invoke is swallowed, so the remaining targets for
                    // the name still run.
                    method.invoke(target.getTarget(), args);
                } catch (Throwable ignored) {
                }
            }
            MethodCollector.o(58591);
        }
    }

    /**
     * Appends the names to the caller's list rather than returning a new one; the order follows
     * the HashSet and is unspecified.
     */
    public void getLegacyNames(List<String> names) {
        MethodCollector.i(58595);
        names.addAll(this.legacyNames);
        MethodCollector.o(58595);
    }

    public void getProtectedNames(List<String> names) {
        MethodCollector.i(58594);
        names.addAll(this.protectedNames);
        MethodCollector.o(58594);
    }

    public void getPublicNames(List<String> names) {
        MethodCollector.i(58593);
        names.addAll(this.publicNames);
        MethodCollector.o(58593);
    }

    /**
     * True while at least one target entry, live or collected, is listed under the name.
     */
    public boolean hasMethod(String name) {
        MethodCollector.i(58596);
        boolean hasMethod = this.targetsByName.containsKey(name);
        MethodCollector.o(58596);
        return hasMethod;
    }

    /**
     * Compares exact classes, so an instance of a subclass does not keep the parent class's table.
     * Entries whose object was collected still count, because the class was stored at
     * registration.
     */
    private boolean hasTargetOfClass(Class<?> targetClass) {
        for (List<JsBridgeTarget> targets : targetsByName.values()) {
            for (JsBridgeTarget registered : targets) {
                if (registered.getTargetClass() == targetClass) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Registering the same object twice adds a second entry per name, so dispatch would invoke it
     * twice. A null target is ignored.
     */
    public void registerTarget(Object target) {
        MethodCollector.i(58589);
        if (target == null) {
            MethodCollector.o(58589);

        } else {
            SystemClock.elapsedRealtime();
            Class<?> targetClass = target.getClass();
            JsMethodTable table = JsMethodScanner.getJsMethods(targetClass);
            // Replaces any table already stored for the class with the fresh one from the scanner.
            infoByClass.put(targetClass, table);
            for (JsMethodInfo info : table.values()) {
                String type = info.getType();
                String name = info.getName();
                // Sort the method name into the set of its access level.
                switch (type) {
                    case "public":
                        publicNames.add(name);
                        break;
                    case "protected":
                        protectedNames.add(name);
                        break;
                    case "legacy":
                        legacyNames.add(name);
                        break;
                    // Methods with any other access string can still be called through dispatch
                    // but appear in none of the name sets.
                    default:
                        break;
                }
                if (!targetsByName.containsKey(name)) {
                    targetsByName.put(name, new ArrayList<JsBridgeTarget>());
                }
                // JsBridgeTarget holds the object weakly, so registration alone does not keep the
                // object alive.
                targetsByName.get(name).add(new JsBridgeTarget(target, info.getMethod()));
            }
            MethodCollector.o(58589);
        }
    }

    /**
     * Removes every entry whose held object equals target, across all names. Entries whose object
     * was already collected hold null, never match, and stay in place.
     */
    public void unregisterTarget(Object target) {
        MethodCollector.i(58590);
        if (target == null) {
            MethodCollector.o(58590);
        } else {
            Iterator<String> nameIterator = targetsByName.keySet().iterator();
            while (true) {
                boolean hasNext = nameIterator.hasNext();
                if (!hasNext) {
                    // Runs after the sweep, so the class check sees the lists without this object.
                    if (!hasTargetOfClass(target.getClass())) {
                        infoByClass.remove(target.getClass());
                    }
                    MethodCollector.o(58590);
                    return;
                }
                String name = nameIterator.next();
                List<JsBridgeTarget> targets = this.targetsByName.get(name);
                Iterator<JsBridgeTarget> targetIterator = targets.iterator();
                while (targetIterator.hasNext()) {
                    if (target.equals(targetIterator.next().getTarget())) {
                        targetIterator.remove();
                    }
                }
                if (targetsByName.get(name).isEmpty()) {
                    // Removing through the key iterator keeps the iteration over the key set
                    // valid.
                    nameIterator.remove();
                }
            }
        }
    }
}
