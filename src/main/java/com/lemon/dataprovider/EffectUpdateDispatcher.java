/*
 * Keeps a set of listeners and delivers effect updates, list-update codes and request failures to
 * them on the main thread. Each dispatch copies the registered listeners on the calling thread and
 * posts one Runnable to a main-looper Handler that walks that copy. A listener added or removed
 * after the call therefore doesn't change who receives that event. When no listener is registered,
 * the event is dropped rather than kept for listeners that register later.
 */
package com.lemon.dataprovider;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A base class for data manager. Manage a list of listeners and dispatch update event
 * to each on the main thread.
 */

public abstract class EffectUpdateDispatcher implements EffectCallbackRegistry {

    /**
     * Created on the first addListener. As a CopyOnWriteArrayList, copyListeners can iterate it
     * while another thread adds or removes listeners.
     */
    private List<EffectListener> listeners;
    /**
     * Bound to the main looper, so every callback runs on the main thread whichever thread
     * dispatched it.
     */
    private Handler mainHandler;

    public EffectUpdateDispatcher(){
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public synchronized void addListener(EffectListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<EffectListener>();
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public synchronized void removeListener(EffectListener listener) {
        if (listener == null) {
            throw new IllegalStateException("you must addListener first!");
        } else {
           if (this.listeners != null) {
               this.listeners.remove(listener);
           }
        }
    }

    /**
     * Hook that runs on the caller's thread just before failure callbacks are queued.
     */
    protected void onBeforeRequestFailure(){}

    /**
     * The subclass hook always runs first, then onRequestFailure is posted to the listeners.
     */
    public void handleRequestFailure(){
        onBeforeRequestFailure();
        dispatchRequestFailure();
    }

    /**
     * @param type the update type passed to the listeners
     * @param updateTime the update time passed on to listeners that take it
     */
    public void notifyListUpdate(final int type, final long updateTime){
        // This always passes a minimum interval of 0. The two values reach only TimedEffectListener
        // listeners; every other listener receives just the type.
        dispatchListUpdate(type,updateTime,0);
    }

    /**
     * Shortcut that passes an update time of -1, the value the provider's setters use when they
     * have no time.
     */
    public void notifyChanged(final int type){
        notifyListUpdate(type,-1);
    }

    /**
     * Posts one task that calls onEffectUpdate with the same effect on each listener in the
     * snapshot.
     */
    void dispatchEffectUpdate(final EffectInfo2 effect){
        final List<EffectListener> snapshot = copyListeners();
        if (snapshot == null){
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(75525);
                try {
                    synchronized(this) {
                        if (!snapshot.isEmpty()) {
                            for (EffectListener listener : snapshot) {
                                listener.onEffectUpdate(effect);
                            }
                        }
                    }
                } finally {
                    MethodCollector.o(75525);
                }
            }
        });
    }

    /**
     * Listeners are called in registration order from the snapshot. Posts from one thread run in
     * the order they were made, so events raised on one thread reach listeners in that order.
     */
    public void dispatchListUpdate(final int type, long updateTime, long minUpdateInterval){
        final List<EffectListener> snapshot = copyListeners();
        if (snapshot == null){
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(75526);
                try {
                    synchronized(this) {
                        if (!snapshot.isEmpty()) {
                            for (EffectListener listener : snapshot) {
                                // TimedEffectListener listeners get the richer callback instead of
                                // onEffectListUpdate, never both.
                                if (listener instanceof TimedEffectListener) {
                                    ((TimedEffectListener) listener).onListUpdate(type,updateTime,minUpdateInterval);
                                } else {
                                    listener.onEffectListUpdate(type);
                                }
                            }
                        }
                    }
                } finally {
                    MethodCollector.o(75526);
                }
            }
        };
        mainHandler.post(task);
    }

    public void dispatchRequestFailure(){
        final List<EffectListener> snapshot = copyListeners();
        if (snapshot == null){
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(75527);
                try {
                    synchronized(this) {
                        if (!snapshot.isEmpty()) {
                            for (EffectListener listener : snapshot) {
                                listener.onRequestFailure();
                            }
                        }
                    }
                } finally {
                    MethodCollector.o(75527);
                }
            }
        });
    }

    /**
     * Returns null instead of an empty list when no listener is registered; the dispatch methods
     * then post nothing.
     */
    private List<EffectListener> copyListeners(){
        if (this.listeners == null || this.listeners.isEmpty()){
            return null;
        }

        final List<EffectListener> snapshot = new ArrayList<EffectListener>(this.listeners.size());
        for (EffectListener listener : this.listeners) {
            snapshot.add(listener);
        }
        return snapshot;
    }

}
