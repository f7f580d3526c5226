/*
 * Relays Android lifecycle events to the target when it implements BridgeLifecycleHost, and ties
 * the target's bridge methods to that lifecycle through RnBridgeDispatcher: they are disabled on
 * pause and re-enabled on resume, and the target is unregistered on destroy.
 */
package com.bytedance.sdk.bridge.rn;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.bridge.BridgeLifecycleHost;

public class RNBridgeLifeCycleObserver implements LifecycleObserver {

    /**
     * Passed with the target to RnBridgeDispatcher.unregister on destroy.
     */
    private Lifecycle lifecycle;
    private Object target;

    /**
     * ON_ANY fires on every event, so this runs as well as the specific handler.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_ANY)
    void onAny() {
        MethodCollector.i(11905);
        // A null target fails instanceof, so it gets no host callback.
        if (target instanceof BridgeLifecycleHost) {
            ((BridgeLifecycleHost) target).onAny();
        }
        MethodCollector.o(11905);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void onDestory() {
        MethodCollector.i(11904);
        if (target instanceof BridgeLifecycleHost) {
            ((BridgeLifecycleHost) target).onDestroy();
        }
        // Runs after the host's onDestroy, so the host tears down while still registered.
        RnBridgeDispatcher.unregister(target, lifecycle);
        MethodCollector.o(11904);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    void onPause() {
        MethodCollector.i(11902);
        if (target instanceof BridgeLifecycleHost) {
            ((BridgeLifecycleHost) target).onPause();
        }
        RnBridgeDispatcher.disableMethods(target);
        MethodCollector.o(11902);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    void onResume() {
        MethodCollector.i(11901);
        if (target instanceof BridgeLifecycleHost) {
            ((BridgeLifecycleHost) target).onResume();
        }
        RnBridgeDispatcher.enableMethods(target);
        MethodCollector.o(11901);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    void onStart() {
        // Start and stop only notify the host; dispatcher state is unchanged.
        MethodCollector.i(11900);
        if (target instanceof BridgeLifecycleHost) {
            ((BridgeLifecycleHost) target).onStart();
        }
        MethodCollector.o(11900);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    void onStop() {
        MethodCollector.i(11903);
        if (target instanceof BridgeLifecycleHost) {
            ((BridgeLifecycleHost) target).onStop();
        }
        MethodCollector.o(11903);
    }

}
