/*
 * Finds the methods of a class and its superclasses that carry JsBridgeMethod, and turns each
 * method's parameter annotations into JsParamInfo descriptions. scanClass walks up the hierarchy
 * until it reaches null or a java, javax or android class, collecting each name once with the most
 * derived first. It also caches each visited class's own declared methods when there are any.
 * getJsMethods reuses that cache through findInheritedMethods when the class itself was cached,
 * and scans otherwise. The cache is a static HashMap without locking, and this class only ever
 * adds to it.
 */
package com.bytedance.article.common.jsbridge;

import android.text.TextUtils;

import com.bytedance.article.common.jsbridge.annotations.JsBridgeMethod;
import com.bytedance.article.common.jsbridge.annotations.JsCallBackId;
import com.bytedance.article.common.jsbridge.annotations.JsCallBackRes;
import com.bytedance.article.common.jsbridge.annotations.JsParam;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class JsMethodScanner {
    /**
     * Maps each class that declares at least one bridge method to its own methods only, not
     * inherited ones.
     */
    private static Map<Class<?>, JsMethodTable> scannedInfoByClass;

    static {
        MethodCollector.i(58601);
        scannedInfoByClass = new HashMap<>();
        MethodCollector.o(58601);
    }

    /**
     * Class names under java., javax. and android. end the hierarchy walk, so framework
     * superclasses are never inspected.
     */
    private static boolean isSystemClassName(String className) {
        MethodCollector.i(58600);
        boolean isJava = className.startsWith("java.");
        boolean result = true;
        if (!isJava) {
            if (className.startsWith("javax.")) {
                result = true;
            } else if (className.startsWith("android.")) {
                result = true;
            } else {
                result = false;
            }
        }
        MethodCollector.o(58600);
        return result;
    }

    static JsMethodTable getJsMethods(Class<?> clazz) {
        MethodCollector.i(58597);
        if (clazz == null) {
            MethodCollector.o(58597);
            return null;
        }
        // Uses the cache only when the class itself has been scanned and cached.
        JsMethodTable jsMethodTable = scannedInfoByClass.containsKey(clazz) ? findInheritedMethods(clazz) : null;
        JsMethodTable result = jsMethodTable;
        // A class that declares no bridge methods of its own is never cached, so each lookup for
        // it rescans the whole hierarchy.
        if (jsMethodTable == null) {
            result = scanClass(clazz);
        }
        MethodCollector.o(58597);
        return result;
    }

    /**
     * Returns an empty table rather than null when nothing is found. Throws
     * IllegalArgumentException when a bridge method has a parameter without JsParam, JsCallBackId
     * or JsCallBackRes.
     */
    private static JsMethodTable scanClass(Class<?> clazz) {
        MethodCollector.i(58598);
        JsMethodTable allMethods = new JsMethodTable();
        while (true) {
            if (clazz != null) {
                JsParamInfo[] params;
                // Stops before scanning any framework class, so annotations on framework classes
                // are ignored.
                if (isSystemClassName(clazz.getName())) {
                    break;
                }
                JsMethodTable declaredMethods = new JsMethodTable();
                // getDeclaredMethods returns methods in no particular order. When one class
                // declares two methods with the same bridge name, which one wins is not fixed.
                Method[] methodArr = clazz.getDeclaredMethods();
                int length = methodArr.length;
                for(int methodIndex = 0; methodIndex < length; ++methodIndex) {
                    Method method = methodArr[methodIndex];
                    JsBridgeMethod bridgeMethod = method.getAnnotation(JsBridgeMethod.class);
                    if (bridgeMethod != null) {
                        String name = bridgeMethod.value();
                        // A subclass method hides a superclass method of the same bridge name.
                        if (!TextUtils.isEmpty(name) && !declaredMethods.contains(name)) {
                            method.setAccessible(true);
                            String access = bridgeMethod.access();
                            Annotation[][] annotations = method.getParameterAnnotations();
                            Class<?>[] parameterTypes = method.getParameterTypes();
                            // One slot per Java parameter, and the loop below must fill every
                            // slot.
                            params = new JsParamInfo[annotations.length];
                            for(int paramIndex = 0; paramIndex < annotations.length; ++paramIndex) {
                                // The first matching annotation on a parameter decides its kind,
                                // and the break skips any later ones.
                                for(int annotationIndex = 0; annotationIndex < annotations[paramIndex].length; ++annotationIndex) {
                                    if (annotations[paramIndex][annotationIndex] instanceof JsParam) {
                                        JsParam jsParam = (JsParam)annotations[paramIndex][annotationIndex];
                                        Class<?> paramType = parameterTypes[paramIndex];
                                        String paramName = jsParam.value();
                                        // JSONObject, JSONArray and other types get a null
                                        // default, which buildArguments never reads for them.
                                        Object defaultValue = null;
                                        if (paramType == Integer.TYPE) {
                                            defaultValue = Integer.valueOf(jsParam.getIntDefault());
                                        } else if (paramType == Long.TYPE) {
                                            defaultValue = Long.valueOf(jsParam.getLongDefault());
                                        } else if (paramType == Boolean.TYPE) {
                                            defaultValue = Boolean.valueOf(jsParam.getBooleanDefault());
                                        } else if (paramType == Double.TYPE) {
                                            defaultValue = Double.valueOf(jsParam.getDoubleDefault());
                                        } else if (paramType == Float.TYPE) {
                                            defaultValue = Float.valueOf(jsParam.getFloatDefault());
                                        } else if (paramType == String.class) {
                                            defaultValue = jsParam.getStringDefault();
                                        }
                                        // Kind 0 marks a named JSON parameter; kinds 1 and 2 below
                                        // mark the callback id and callback result slots that
                                        // JsBridgeDispatcher fills.
                                        params[paramIndex] = new JsParamInfo(0, paramType, paramName, defaultValue);
                                        break;
                                    }
                                    if (annotations[paramIndex][annotationIndex] instanceof JsCallBackId) {
                                        params[paramIndex] = new JsParamInfo(1);
                                        break;
                                    }
                                    if (annotations[paramIndex][annotationIndex] instanceof JsCallBackRes) {
                                        params[paramIndex] = new JsParamInfo(2);
                                        break;
                                    }
                                }
                                if (params[paramIndex] == null) {
                                    // Raised for the first unannotated parameter, which stops the
                                    // scan. The class being scanned is not cached, though
                                    // subclasses already visited in this walk stay cached.
                                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException("param must be Annotated!");
                                    MethodCollector.o(58598);
                                    throw illegalArgumentException;
                                }
                            }
                            JsMethodInfo info = new JsMethodInfo(method, name, access, params);
                            // Only the first, most derived definition of a name goes into the
                            // result.
                            if (!allMethods.contains(name)) {
                                allMethods.put(name, info);
                            }
                            // The per-class table records every name this class declares, even
                            // names hidden by a subclass, so the cache holds each class's own
                            // view.
                            declaredMethods.put(name, info);
                        }
                    }
                }
                if (!declaredMethods.values().isEmpty()) {
                    scannedInfoByClass.put(clazz, declaredMethods);
                }
                clazz = clazz.getSuperclass();
            } else {
                break;
            }
        }
        MethodCollector.o(58598);
        return allMethods;
    }

    /**
     * Rebuilds a class's table from the cached per-class entries up the hierarchy, most derived
     * first. Returns null when no class on the path is cached.
     */
    private static JsMethodTable findInheritedMethods(Class<?> clazz) {
        MethodCollector.i(58599);
        JsMethodTable jsMethodTable = null;
        while (clazz != null && !isSystemClassName(clazz.getName())) {
            if (scannedInfoByClass.containsKey(clazz)) {
                Iterator<JsMethodInfo> iterator = scannedInfoByClass.get(clazz).values().iterator();
                while (iterator.hasNext()) {
                    JsMethodInfo info = iterator.next();
                    if (jsMethodTable == null) {
                        jsMethodTable = new JsMethodTable();
                    }
                    // The first name seen wins, matching scanClass's rule that a subclass method
                    // hides the superclass one.
                    if (!jsMethodTable.contains(info.getName())) {
                        jsMethodTable.put(info.getName(), info);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        MethodCollector.o(58599);
        return jsMethodTable;
    }
}
