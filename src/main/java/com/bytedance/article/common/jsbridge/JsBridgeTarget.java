/*
 * Pairs a bridge method with the object it is called on, holding that object only through a weak
 * reference so that a registered target can still be garbage collected.
 */
package com.bytedance.article.common.jsbridge;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

class JsBridgeTarget {
    private Method method;

    private WeakReference<Object> targetRef;

    /**
     * Captured at construction so the class stays known after the object is collected;
     * JsBridgeDispatcher uses it to find the class's parameter table.
     */
    private Class<?> targetClass;

    /**
     * The target must not be null, since its class is read here.
     */
    public JsBridgeTarget(Object target, Method method) {
        MethodCollector.i(58602);
        this.targetRef = new WeakReference<>(target);
        this.method = method;
        this.targetClass = target.getClass();
        MethodCollector.o(58602);
    }

    public Method getMethod() {
        return this.method;
    }

    /**
     * Returns null once the object has been collected.
     */
    public Object getTarget() {
        MethodCollector.i(58603);
        Object target = this.targetRef.get();
        MethodCollector.o(58603);
        return target;
    }

    public Class<?> getTargetClass() {
        return this.targetClass;
    }
}
