/*
 * Delivers events on the main thread to subscribers registered under the event's class. subscribe
 * reads the event type from the subscriber's generic interface and adds the subscriber to that
 * type's set in the shared static map. When a lifecycle owner is given, the subscriber is removed
 * again on ON_DESTROY. post looks up the set for the event's exact runtime class and calls each
 * subscriber in it. Calls made off the main thread are re-posted to it, so registration, removal
 * and delivery all happen there, and a post from another thread returns before delivery.
 */
package com.ss.android.ug.bus;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A simple event bus
 */
public class EventBus {
    /**
     * Maps each event type to a set of subscribers, kept as the keys of an inner map whose values
     * are all PRESENT.
     */
    public static final ConcurrentHashMap<Type, ConcurrentHashMap<EventSubscriber, Object>> subscribers;

    /**
     * An useless value for make ConcurrentHashMap like a set.
     */
    private static final Object PRESENT;

    public interface EventSubscriber<T> {
        void onEvent(T event);
    }

    private static final Handler mainHandler;

    static {
        MethodCollector.i(45320);
        PRESENT = new Object();
        subscribers = new ConcurrentHashMap<>();
        mainHandler = new Handler(Looper.getMainLooper());
        MethodCollector.o(45320);
    }

    /**
     * 注册事件订阅者
     *
     * @param owner      自带生命周期的持有者，最后会在 ON_DESTROY 被反注册
     * @param subscriber 事件订阅者
     * @param <EVENT>    事件类型
     */
    public static <EVENT> void subscribe(LifecycleOwner owner, EventSubscriber<EVENT> subscriber) {
        MethodCollector.i(45318);
        if (subscriber == null) {
            MethodCollector.o(45318);
            return;
        }

        // A thread without a looper also differs from the main looper, so its call is re-posted
        // too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(45314);
                    subscribe(owner, subscriber);
                    MethodCollector.o(45314);
                }
            });
            MethodCollector.o(45318);
            return;
        }

        // An owner that is already destroyed never sends ON_DESTROY, so nothing is registered.
        if (owner != null && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            MethodCollector.o(45318);
            return;
        }

        // The subscriber's class must directly implement EventSubscriber, as its first generic
        // interface, with a type argument; a lambda or a raw implementation is not a
        // ParameterizedType, and the cast throws.
        final Type eventType = ((ParameterizedType) subscriber.getClass().getGenericInterfaces()[0])
                .getActualTypeArguments()[0];

        ConcurrentHashMap<EventSubscriber, Object> typeSubscribers = subscribers.get(eventType);
        if (typeSubscribers == null) {
            typeSubscribers = new ConcurrentHashMap<>();
            subscribers.put(eventType, typeSubscribers);
        }
        // Subscribing the same instance again keeps a single entry, but each call adds another
        // lifecycle observer.
        typeSubscribers.put(subscriber, PRESENT);

        if (owner != null) {
            final ConcurrentHashMap<EventSubscriber, Object> finalTypeSubscribers = typeSubscribers;
            owner.getLifecycle().addObserver(new LifecycleObserver() {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                void onDestroy() {
                    MethodCollector.i(45315);
                    finalTypeSubscribers.remove(subscriber);
                    if (finalTypeSubscribers.isEmpty()) {
                        // A type left with no subscribers is removed from the outer map.
                        subscribers.remove(eventType);
                    }
                    MethodCollector.o(45315);
                }
            });
        }
        MethodCollector.o(45318);
    }

    /**
     * 发送事件
     *
     * @param event  EVENT
     * @param <Event>
     */
    public static <Event> void post(Event event) {
        MethodCollector.i(45319);
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(45316);
                    post(event);
                    MethodCollector.o(45316);
                }
            });
            MethodCollector.o(45319);
            return;
        }

        // Matching is exact: an EventSubscriber<Object> never receives a posted String, while an
        // EventSubscriber<String> does.
        ConcurrentHashMap<EventSubscriber, Object> typeSubscribers = subscribers.get(event.getClass());
        if (typeSubscribers != null) {
            // keySet iteration is weakly consistent, so removing a subscriber during dispatch
            // causes no ConcurrentModificationException.
            for (EventSubscriber subscriber : typeSubscribers.keySet()) {
                if (subscriber != null) {
                    subscriber.onEvent(event);
                }
            }
        }
        MethodCollector.o(45319);
    }

    /**
     * 注册一个永久的消息订阅者。在发布消息时传入的 owner 为 null即可
     *
     * @param subscriber
     * @param <EVENT>
     */
    public static <EVENT> void subscribeForever(EventSubscriber<EVENT> subscriber) {
        MethodCollector.i(45317);
        // With a null owner no observer is attached, so this subscriber is never removed.
        subscribe(null, subscriber);
        MethodCollector.o(45317);
    }

}
