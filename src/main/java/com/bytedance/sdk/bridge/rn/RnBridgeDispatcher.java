/*
 * Routes bridge calls from React Native to annotated native methods and answers them with a
 * BridgeResult2. getBridgeMethod and findBridgeMethod resolve a name. They read the shared static
 * cache bridgeMethods first. Otherwise they build entries from the subscriber objects in the
 * subscribers list or defer to BridgeInvoker, and they can fall back to the last dot-separated
 * segment of the name. callSyncFromRn checks and invokes inline and returns the result. callFromRn
 * runs the same kind of checks on the main thread and replies through the RnCallContext.
 * unregister, enableMethods and disableMethods change which cached entries exist or are active,
 * and each rejected call is reported to BridgeEventReporter with an error code and elapsed time.
 */
package com.bytedance.sdk.bridge.rn;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.sdk.bridge.BridgeConfig;
import com.bytedance.sdk.bridge.BridgeGlobalHolder;
import com.bytedance.sdk.bridge.BridgeInfoIndex;
import com.bytedance.sdk.bridge.BridgeInvoker;
import com.bytedance.sdk.bridge.BridgeLifecycleHost;
import com.bytedance.sdk.bridge.BridgeLogger;
import com.bytedance.sdk.bridge.BridgeMethodInfo;
import com.bytedance.sdk.bridge.BridgeModuleRegistry;
import com.bytedance.sdk.bridge.BridgeClassInfo;
import com.bytedance.sdk.bridge.annotation.BridgeAnnotationParser;
import com.bytedance.sdk.bridge.api.BridgeService;
import com.bytedance.sdk.bridge.monitor.BridgeEventReporter;
import com.bytedance.sdk.bridge.core.BridgeResult2;
import com.bytedance.sdk.bridge.core.BridgeSubscriber;
import com.bytedance.sdk.bridge.core.BridgeSubscription;
import com.bytedance.sdk.bridge.rn.handler.RnCallContext;
import com.bytedance.sdk.bridge.rn.handler.RnMethodHandler;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers in the process share one name cache, one subscriber list
 * and one main-thread handler.
 */
public class RnBridgeDispatcher {
    public static final String TAG = RnBridgeDispatcher.class.getSimpleName();

    /**
     * Cache from bridge method name to the subscription that serves it, filled lazily by
     * findBridgeMethod; a later put under the same name replaces the earlier entry.
     */
    private static final Map<String, BridgeSubscription> bridgeMethods = new ConcurrentHashMap<>();
    private static final Map<String, BridgeMethodInfo> methodInfoMap = new ConcurrentHashMap<>();
    /**
     * Subscriber wrappers scanned from the last index down in findBridgeMethod, so an entry nearer
     * the end wins over an earlier one of the same class or method name.
     */
    private static final CopyOnWriteArrayList<BridgeSubscriber> subscribers = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper so that asynchronous calls from callFromRn are looked up, checked
     * and invoked on the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static BridgeService bridgeService = ServiceManager.getService(BridgeService.class);

    /**
     * Reads the "bundle_source_url" extra from the calling activity's intent and reduces it to its
     * "channelName" query parameter, then asks the React bridge whether that channel may use the
     * method. If the activity or intent is missing, or parsing throws, the channel passed on is
     * null.
     */
    public static boolean hasPrivilege(RnCallContext callContext, BridgeMethodInfo methodInfo) {
        String bundleUrl = null;
        Activity activity = callContext.getActivity();
        if (activity != null && activity.getIntent() != null) {
            // The variable first holds the whole bundle URL and is then overwritten with just the
            // channel name, so the log in the catch block prints the raw URL.
            bundleUrl = activity.getIntent().getStringExtra("bundle_source_url");
            //由于bundleUrl不是合法的url，所以这里解析uri的query拿到用户的channelName的时候，可能会抛出异常
            try {
                bundleUrl = Uri.parse(bundleUrl).getQueryParameter("channelName");
            } catch (RuntimeException e) {
                BridgeLogger.INSTANCE.d(TAG, "bundle_source_urlerror:" + bundleUrl);
                bundleUrl = null;
            }
        }

        // With no React bridge registered every method is allowed, even though the channel was
        // already extracted above.
        if (ReactBridgeHolder.INSTANCE.getBridge() == null) {
            //默认有
            return true;
        }
        return ReactBridgeHolder.INSTANCE.getBridge().hasPrivilege(bundleUrl, methodInfo);
    }

    /**
     * Removes the cached entries for the annotated methods of the subscriber's class, then drops
     * every wrapper around this object from subscribers. It logs what is still active and finally
     * tells a BridgeLifecycleHost subscriber it is destroyed. Names missing from the cache are
     * skipped.
     */
    static void unregister(Object subscriber, Lifecycle lifecycle) {
        BridgeLogger.INSTANCE.d(TAG, " unregister " + subscriber.getClass().getSimpleName());

        BridgeClassInfo classInfo = BridgeAnnotationParser.parse(subscriber.getClass());
        if (classInfo != null) {
            Iterator<BridgeMethodInfo> iterator = classInfo.getMethods().iterator();
            while (iterator.hasNext()) {
                BridgeMethodInfo info = iterator.next();
                String bridgeMethodName = info.getName();
                BridgeSubscription bridgeMethod = bridgeMethods.get(bridgeMethodName);
                if (bridgeMethod != null) {
                    // A map entry is removed only when its stored lifecycle is the same object
                    // as the one passed in; entries with a different lifecycle stay.
                    if (bridgeMethod.getLifecycle() == lifecycle) {
                        bridgeMethods.remove(bridgeMethodName);
                        BridgeLogger.INSTANCE.d(TAG, "unregister  " + lifecycle + " -- " + bridgeMethodName);
                    }
                }
            }
        }
        // Locking here keeps this removal from overlapping the size()/get(i) index scans in
        // findBridgeMethod, which would otherwise risk reading an index that was just removed.
        synchronized (subscribers) {
            Iterator<BridgeSubscriber> iterator = subscribers.iterator();
            while (iterator.hasNext()) {
                BridgeSubscriber bridgeSubscriber = iterator.next();
                if (subscriber.equals(bridgeSubscriber.getSubscriber())) {
                    // Removing while iterating works because the iterator of a
                    // CopyOnWriteArrayList walks a snapshot and never throws
                    // ConcurrentModificationException.
                    subscribers.remove(bridgeSubscriber);
                }
            }
        }
        logActiveMethods();
        // onDestroy runs only after the cache and list no longer hold the subscriber, so no new
        // call can be routed to it by this class from then on.
        if (subscriber instanceof BridgeLifecycleHost) {
            ((BridgeLifecycleHost) subscriber).onDestroy();
        }
    }

    /**
     * Marks as active the cached entries for the subscriber class's annotated method names, then
     * notifies a BridgeLifecycleHost subscriber through onActive. Names not yet cached are left
     * alone; findBridgeMethod later builds them with the wrapper's own active flag.
     */
    static void enableMethods(Object subscriber) {
        BridgeLogger.INSTANCE.d(TAG, " enableJsBridgeMethods " + subscriber.getClass().getSimpleName());
        BridgeClassInfo classInfo = BridgeAnnotationParser.parse(subscriber.getClass());
        if (classInfo != null) {
            Iterator<BridgeMethodInfo> iterator = classInfo.getMethods().iterator();
            while (iterator.hasNext()) {
                BridgeMethodInfo info = iterator.next();
                String bridgeMethodName = info.getName();
                BridgeSubscription bridgeMethod = bridgeMethods.get(bridgeMethodName);
                if (bridgeMethod != null) {
                    // Only entries whose stored subscriber equals this object are switched on, so
                    // an entry that another object owns under the same name keeps its state.
                    if (bridgeMethod.getSubscriber().equals(subscriber)) {
                        bridgeMethod.setActive(true);
                        BridgeLogger.INSTANCE.d(TAG, " enable  " + bridgeMethodName + "\n");
                    }
                }
            }
        }
        if (subscriber instanceof BridgeLifecycleHost) {
            ((BridgeLifecycleHost) subscriber).onActive();
        }
    }

    /**
     * Deactivates the cached entries for the subscriber class's annotated method names and then
     * calls onInactive on a BridgeLifecycleHost subscriber.
     */
    static void disableMethods(Object subscriber) {
        BridgeLogger.INSTANCE.d(TAG, " disableJsBridgeMethods " + subscriber.getClass().getSimpleName());
        BridgeClassInfo classInfo = BridgeAnnotationParser.parse(subscriber.getClass());
        if (classInfo != null) {
            Iterator<BridgeMethodInfo> iterator = classInfo.getMethods().iterator();
            while (iterator.hasNext()) {
                BridgeMethodInfo info = iterator.next();
                String bridgeMethodName = info.getName();
                BridgeSubscription bridgeMethod = bridgeMethods.get(bridgeMethodName);
                if (bridgeMethod != null) {
                    // Unlike enableMethods, there is no owner check: any cached entry with a
                    // matching name is switched off, whichever object it points to.
                    bridgeMethod.setActive(false);
                }
                BridgeLogger.INSTANCE.d(TAG, " disable  " + bridgeMethodName + "\n");
            }
        }
        if (subscriber instanceof BridgeLifecycleHost) {
            ((BridgeLifecycleHost) subscriber).onInactive();
        }
    }

    /**
     * Writes the names of all active cached methods to the debug log as one block.
     */
    private static void logActiveMethods() {
        BridgeConfig config = BridgeGlobalHolder.INSTANCE.getConfig();
        // Logging is skipped only when a config exists and is disabled; a null config still logs.
        if (config != null && !config.isEnabled()) {
            return;
        }
        StringBuilder stringBuilder = new StringBuilder("--------- Current JsBridgeMethod --------\n");
        Iterator<BridgeSubscription> msgIterator = bridgeMethods.values().iterator();
        while (msgIterator.hasNext()) {
            BridgeSubscription subscription = msgIterator.next();
            if (subscription.isActive()) {
                stringBuilder.append(subscription.getBridgeMethodInfo().getName() + "\n");
            }
        }
        BridgeLogger.INSTANCE.d(TAG, stringBuilder.toString());
    }

    /**
     * Resolves a name to an active subscription in stages. It tries the cache first. It then finds
     * the subscriber class mapped to the name and registers all of that class's methods. Failing
     * that, it scans the subscriber objects for a method with exactly this name. Last, it asks
     * BridgeInvoker. An entry that exists but is inactive or lacks method info is never returned
     * from the cache.
     */
    private static BridgeSubscription findBridgeMethod(String bridgeName) {
        if (bridgeMethods.containsKey(bridgeName)) {
            BridgeSubscription bridgeSubscription = bridgeMethods.get(bridgeName);
            if (bridgeSubscription != null && bridgeSubscription.getBridgeMethodInfo() != null && bridgeSubscription.isActive()) {
                return bridgeSubscription;
            }
        }
        // The module for the name is loaded before the subscriber class map is read, so that a
        // class from that module can be found in the map.
        BridgeModuleRegistry.INSTANCE.loadModule(bridgeName);
        // The invoker's name-to-class map is filled from every non-null index only while it is
        // empty. Once any entry exists, later-loaded indexes are not merged by this method.
        if (BridgeInvoker.INSTANCE.getSubscriberClassMap().isEmpty()) {
            Iterator<BridgeInfoIndex> indexIterator = BridgeModuleRegistry.INSTANCE.getIndexList().iterator();
            while (indexIterator.hasNext()) {
                BridgeInfoIndex index = indexIterator.next();
                if (index != null) {
                    index.getSubscriberClassMap(BridgeInvoker.INSTANCE.getSubscriberClassMap());
                }
            }
        }

        final Class<?> subscriberClass = BridgeInvoker.INSTANCE.getSubscriberClassMap().get(bridgeName);
        BridgeSubscriber subscriber = null;
        if (subscriberClass != null) {
            synchronized (subscribers) {
                // Scanning from the end picks the last-added subscriber whose object is an
                // instance of the mapped class or a subclass of it.
                for (int i = subscribers.size() - 1; i >= 0; i--) {
                    if (subscriberClass.isAssignableFrom(subscribers.get(i).getSubscriber().getClass())) {
                        subscriber = subscribers.get(i);
                        break;
                    }
                }
            }

            if (subscriber != null) {
                // All methods of the class are cached at once, not just the requested one, so
                // later lookups of its sibling methods hit the fast path.
                BridgeClassInfo classInfo = BridgeAnnotationParser.parse(subscriberClass);
                if (classInfo != null) {
                    Iterator<BridgeMethodInfo> iterator = classInfo.getMethods().iterator();
                    while (iterator.hasNext()) {
                        BridgeMethodInfo info = iterator.next();
                        String bridgeMethodName = info.getName();
                        // An annotated method with an empty name aborts the lookup with an
                        // IllegalArgumentException rather than caching it under an empty key.
                        if (TextUtils.isEmpty(bridgeMethodName)) {
                            throw new IllegalArgumentException("Bridge method name cannot be empty！");
                        }
                        if (bridgeMethods.containsKey(bridgeMethodName)) {
                            BridgeLogger.INSTANCE.w(TAG, "NOTE！NOTE！NOTE！ There is already a bridge method named " +
                                    "[${bridgeMethodName}], and the old one will be overwritten.");
                        }
                        // The new entry copies the wrapper's active flag and lifecycle as they are
                        // now, so the cached entry stays inactive if the wrapper was inactive, and
                        // unregister can later match on that lifecycle.
                        BridgeSubscription bridgeSubscription = new BridgeSubscription(subscriber.getSubscriber(), info,
                                subscriber.isActive(), subscriber.getLifecycle());
                        bridgeMethods.put(bridgeMethodName, bridgeSubscription);
                    }
                }
            }
        }

        // Runs when no class is mapped to the name or no subscriber of that class exists. Each
        // subscriber's own class is parsed, newest first, and only the method whose name equals
        // bridgeName is cached.
        if (subscriber == null) {
            synchronized (subscribers) {
                for (int i = subscribers.size() - 1; i >= 0; i--) {
                    BridgeClassInfo classInfo = BridgeAnnotationParser.parse(subscribers.get(i).getSubscriber().getClass());
                    if (classInfo != null) {
                        Iterator<BridgeMethodInfo> iterator = classInfo.getMethods().iterator();
                        while (iterator.hasNext()) {
                            BridgeMethodInfo info = iterator.next();
                            String bridgeMethodName = info.getName();
                            if (!TextUtils.equals(bridgeName, bridgeMethodName)) {
                                continue;
                            }
                            BridgeSubscription bridgeSubscription = new BridgeSubscription(subscribers.get(i).getSubscriber(),
                                    info, subscribers.get(i).isActive(), subscribers.get(i).getLifecycle());
                            bridgeMethods.put(bridgeMethodName, bridgeSubscription);
                            // This break only leaves the method loop; the check below then ends
                            // the subscriber loop.
                            break;
                        }
                        // The outer scan stops once the cache holds any entry under bridgeName,
                        // including one that was already there before this scan.
                        if (bridgeMethods.containsKey(bridgeName)) {
                            break;
                        }
                    }
                }
            }
        }

        // Even a freshly built entry is returned only if active; otherwise resolution falls
        // through to BridgeInvoker.
        if (bridgeMethods.containsKey(bridgeName)) {
            BridgeSubscription bridgeSubscription = bridgeMethods.get(bridgeName);
            if (bridgeSubscription != null && bridgeSubscription.getBridgeMethodInfo() != null && bridgeSubscription.isActive()) {
                return bridgeSubscription;
            }
        }
        return BridgeInvoker.INSTANCE.findBridgeSubscription(bridgeName);
    }

    /**
     * Public lookup used by both call paths. It tries the full name, then a fallback to the last
     * dot-separated segment unless a config exists with fallback disabled. For example
     * "app.getUserInfo" splits into ["app", "getUserInfo"] and retries as "getUserInfo", while
     * "a.b.c" retries as "c".
     */
    public static BridgeSubscription getBridgeMethod(String bridgeName) {
        BridgeSubscription bridgeMethod = findBridgeMethod(bridgeName);
        if (bridgeMethod != null) {
            return bridgeMethod;
        }
        BridgeSubscription subscription = BridgeInvoker.INSTANCE.findBridgeSubscription(bridgeName);
        if (subscription != null) {
            return subscription;
        }

        BridgeConfig config = BridgeGlobalHolder.INSTANCE.getConfig();
        // A null config counts as fallback allowed; only an explicit config with fallback off
        // stops here.
        if (config != null && !config.isFallbackEnabled()) {
            return null;
        }
        //fallback
        String[] nameArr = bridgeName.split("\\.");
        // A name without a dot splits into a single element and has no shorter form to try, so the
        // lookup ends with null.
        if (nameArr == null || nameArr.length < 2) {
            return null;
        }
        String fallbackBridgeName = nameArr[nameArr.length - 1];
        BridgeSubscription bridgeMethodWithFallback = findBridgeMethod(fallbackBridgeName);
        if (bridgeMethodWithFallback != null) {
            return bridgeMethodWithFallback;
        }
        BridgeSubscription bridgeSubscription = BridgeInvoker.INSTANCE.findBridgeSubscription(fallbackBridgeName);
        return bridgeSubscription != null ? bridgeSubscription : null;
    }

    /**
     * Synchronous entry point that returns the result directly. It fails fast in this order:
     * method not found (code 7), bad params (4), method not declared "SYNC" (2), no privilege (3),
     * null result (5). Each failure reports an event with the code and elapsed time before
     * returning an error result.
     */
    public static BridgeResult2 callSyncFromRn(String bridgeName, final JSONObject params, final RnCallContext callContext) {
        // Despite its name this holds the start timestamp; each report stores the difference, e.g.
        // a start of 1000 ms and a failure at 1003 ms gives a label value of 3.
        long spendTime = System.currentTimeMillis();
        BridgeSubscription bridgeMethod = RnBridgeDispatcher.getBridgeMethod(bridgeName);
        // A subscription from BridgeInvoker may carry no method info, so that case is treated like
        // a missing method.
        if (bridgeMethod == null || bridgeMethod.getBridgeMethodInfo() == null) {
            JSONObject jsonObjectCatch = new JSONObject();
            JSONObject jsonObjectLabel = new JSONObject();
            try {
                jsonObjectLabel.put("rn_callSync_not_found_time_cost", System.currentTimeMillis() - spendTime);
                jsonObjectCatch.put("error_msg", "rn callSync not found");
                jsonObjectCatch.put("bridge_name", bridgeName);
                jsonObjectCatch.put("is_sync", 1);
                jsonObjectCatch.put("error_code", 7);
                jsonObjectCatch.put("event_type", "rnCallSync");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BridgeEventReporter.INSTANCE.report(7, "rnCallSync", jsonObjectLabel, jsonObjectCatch, callContext);
            return BridgeResult2.DEFAULT.error("", null);
        }

        // A non-null result from checkParams means the params failed validation, and that result
        // itself is returned to the caller unchanged.
        BridgeResult2 bridgeResult2 = BridgeInvoker.INSTANCE.checkParams(params, bridgeMethod.getBridgeMethodInfo().getParamsInfo());
        if (bridgeResult2 != null) {
            JSONObject jsonObjectCatch = new JSONObject();
            JSONObject jsonObjectLabel = new JSONObject();
            try {
                jsonObjectLabel.put("rn_callSync_no_params_time_cost", System.currentTimeMillis() - spendTime);
                jsonObjectCatch.put("error_msg", "rn callSync the params wrong");
                jsonObjectCatch.put("bridge_name", bridgeName);
                jsonObjectCatch.put("is_sync", 1);
                jsonObjectCatch.put("error_code", 4);
                jsonObjectCatch.put("event_type", "rnCallSync");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BridgeEventReporter.INSTANCE.report(4, "rnCallSync", jsonObjectLabel, jsonObjectCatch, callContext);
            return bridgeResult2;
        }

        // Only methods whose call type is exactly "SYNC" can be run here, because their result is
        // needed before this method returns.
        if (!"SYNC".equals(bridgeMethod.getBridgeMethodInfo().getCallType())) {
            JSONObject jsonObjectCatch = new JSONObject();
            JSONObject jsonObjectLabel = new JSONObject();
            try {
                jsonObjectLabel.put("rn_callSync_not_support_sync_time_cost", System.currentTimeMillis() - spendTime);
                jsonObjectCatch.put("error_msg", "rn callSync the method does not support synchronous calls");
                jsonObjectCatch.put("bridge_name", bridgeName);
                jsonObjectCatch.put("is_sync", 1);
                jsonObjectCatch.put("error_code", 2);
                jsonObjectCatch.put("event_type", "rnCallSync");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BridgeEventReporter.INSTANCE.report(2, "rnCallSync", jsonObjectLabel, jsonObjectCatch, callContext);
            return BridgeResult2.DEFAULT.error("The method does not support synchronous calls", null);
        }

        // Privilege is checked after the params and call type, so a call that fails several checks
        // is reported under the earliest one.
        if (!hasPrivilege(callContext, bridgeMethod.getBridgeMethodInfo())) {
            JSONObject jsonObjectCatch = new JSONObject();
            JSONObject jsonObjectLabel = new JSONObject();
            try {
                jsonObjectLabel.put("rn_callSync_no_privilege_time_cost", System.currentTimeMillis() - spendTime);
                jsonObjectCatch.put("error_msg", "rn callSync bridge no privilege");
                jsonObjectCatch.put("bridge_name", bridgeName);
                jsonObjectCatch.put("is_sync", 1);
                jsonObjectCatch.put("error_code", 3);
                jsonObjectCatch.put("event_type", "rnCallSync");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BridgeEventReporter.INSTANCE.report(3, "rnCallSync", jsonObjectLabel, jsonObjectCatch, callContext);
            return BridgeResult2.DEFAULT.noPrivilege("", null);
        }

        // The method runs on the caller's thread, unlike callFromRn, which posts to the main
        // thread.
        BridgeResult2 result2 = BridgeInvoker.INSTANCE.invoke(bridgeMethod, params, callContext);
        // A null from a synchronous method is converted into an explicit null-result response so
        // the caller always receives a BridgeResult2.
        if (result2 == null) {
            JSONObject jsonObjectCatch = new JSONObject();
            JSONObject jsonObjectLabel = new JSONObject();
            try {
                jsonObjectLabel.put("rn_callSync_null_time_cost", System.currentTimeMillis() - spendTime);
                jsonObjectCatch.put("error_msg", "rn callSync with null");
                jsonObjectCatch.put("bridge_name", bridgeName);
                jsonObjectCatch.put("is_sync", 1);
                jsonObjectCatch.put("error_code", 5);
                jsonObjectCatch.put("event_type", "rnCallSync");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BridgeEventReporter.INSTANCE.report(5, "rnCallSync", jsonObjectLabel, jsonObjectCatch, callContext);
            return BridgeResult2.DEFAULT.nullResult("rn callSync with result null", null);
        }
        return result2;
    }

    /**
     * 由RN发起调用
     *
     * @param bridgeName
     * @param params
     */
    public static void callFromRn(String bridgeName, final JSONObject params, final RnCallContext context) {
        // A null context gives no way to respond, so the call is dropped with no response and no
        // report.
        if (null == context) {
            return;
        }
        // The start time is taken before posting, so every reported time cost includes the wait in
        // the main-thread queue.
        long spendTime = System.currentTimeMillis();
        // Lookup, checks and invocation all run inside this posted task on the main thread;
        // callFromRn itself returns at once.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeSubscription bridgeMethod = RnBridgeDispatcher.getBridgeMethod(bridgeName);
                // For a name with no subscription, a registered RnMethodHandler gets the call with
                // the context's callback and no error is reported. Without a handler, or for an
                // empty name, an error response and a code-7 report are sent.
                if (bridgeMethod == null) {
                    RnMethodHandler methodHandler = ReactBridgeHolder.INSTANCE.getMethodHandler();
                    if (methodHandler != null && !TextUtils.isEmpty(bridgeName)) {
                        methodHandler.handle(bridgeName, params, context.getCallback());
                    } else {
                        context.respond(BridgeResult2.DEFAULT.error("", null));
                        JSONObject jsonObjectCatch = new JSONObject();
                        JSONObject jsonObjectLabel = new JSONObject();
                        try {
                            jsonObjectCatch.put("error_msg", "rn call bridge method not found, bridgeName =  $bridgeName");
                            jsonObjectLabel.put("rn_call_not_found_time_cost", System.currentTimeMillis() - spendTime);
                            jsonObjectCatch.put("bridge_name", bridgeName);
                            jsonObjectCatch.put("is_sync", 0);
                            jsonObjectCatch.put("error_code", 7);
                            jsonObjectCatch.put("event_type", "rnCall");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BridgeEventReporter.INSTANCE.report(7, "rnCall", jsonObjectLabel, jsonObjectCatch, context);
                        BridgeLogger.INSTANCE.d(TAG, "Bridge method not found");
                    }
                } else {
                    BridgeMethodInfo methodInfo = bridgeMethod.getBridgeMethodInfo();
                    // A subscription without method info cannot be checked or invoked, so it is
                    // answered as not found but reported with code 2.
                    if (methodInfo == null) {
                        context.respond(BridgeResult2.DEFAULT.error("", null));
                        JSONObject jsonObjectCatch = new JSONObject();
                        JSONObject jsonObjectLabel = new JSONObject();
                        try {
                            jsonObjectCatch.put("error_msg", "rn call bridge method not found, bridgeName = " + bridgeName);
                            jsonObjectLabel.put("rn_call_not_found_time_cost", System.currentTimeMillis() - spendTime);
                            jsonObjectCatch.put("bridge_name", bridgeName);
                            jsonObjectCatch.put("is_sync", 0);
                            jsonObjectCatch.put("error_code", 2);
                            jsonObjectCatch.put("event_type", "rnCall");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        BridgeEventReporter.INSTANCE.report(2, "rnCall", jsonObjectLabel, jsonObjectCatch, context);
                        BridgeLogger.INSTANCE.d(TAG, "Bridge method not found");
                    } else {
                        // Codes on this path differ from callSyncFromRn: bad params are reported
                        // as 5 here and a null result as 4, the reverse of the synchronous path.
                        BridgeResult2 result2 = BridgeInvoker.INSTANCE.checkParams(params, methodInfo.getParamsInfo());
                        if (result2 != null) {
                            context.respond(result2);
                            JSONObject jsonObjectCatch = new JSONObject();
                            JSONObject jsonObjectLabel = new JSONObject();
                            try {
                                jsonObjectCatch.put("error_msg", "rn call bridge have no params, bridgeName = " + bridgeName);
                                jsonObjectLabel.put("rn_call_no_params_time_cost", System.currentTimeMillis() - spendTime);
                                jsonObjectCatch.put("bridge_name", bridgeName);
                                jsonObjectCatch.put("is_sync", 0);
                                jsonObjectCatch.put("error_code", 5);
                                jsonObjectCatch.put("event_type", "rnCall");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            BridgeEventReporter.INSTANCE.report(5, "rnCall", jsonObjectLabel, jsonObjectCatch, context);
                        } else {
                            // Reached only after the params pass; a refused privilege sends a
                            // noPrivilege response and a code-3 report.
                            if (!RnBridgeDispatcher.hasPrivilege(context, methodInfo)) {
                                context.respond(BridgeResult2.DEFAULT.noPrivilege("", null));
                                JSONObject jsonObjectCatch = new JSONObject();
                                JSONObject jsonObjectLabel = new JSONObject();
                                try {
                                    jsonObjectCatch.put("error_msg", "rn call bridge no privilege, bridgeName = " + bridgeName);
                                    jsonObjectLabel.put("rn_call_no_privilege_time_cost", System.currentTimeMillis() - spendTime);
                                    jsonObjectCatch.put("bridge_name", bridgeName);
                                    jsonObjectCatch.put("is_sync", 0);
                                    jsonObjectCatch.put("error_code", 3);
                                    jsonObjectCatch.put("event_type", "rnCall");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                BridgeEventReporter.INSTANCE.report(3, "rnCall", jsonObjectLabel, jsonObjectCatch, context);
                            } else {
                                // The method is invoked for every call type, but its return value
                                // is used only for "SYNC" methods.
                                BridgeResult2 result = BridgeInvoker.INSTANCE.invoke(bridgeMethod, params, context);
                                // For any other call type no response is sent from here and the
                                // result is discarded.
                                if ("SYNC".equals(methodInfo.getCallType())) {
                                    if (result == null) {
                                        context.respond(BridgeResult2.DEFAULT.nullResult("rn call bridge with result null", null));
                                        JSONObject jsonObjectCatch = new JSONObject();
                                        JSONObject jsonObjectLabel = new JSONObject();
                                        try {
                                            jsonObjectCatch.put("error_msg", "rn call bridge with null, bridgeName = " + bridgeName);
                                            jsonObjectLabel.put("rn_call_null_time_cost", System.currentTimeMillis() - spendTime);
                                            jsonObjectCatch.put("bridge_name", bridgeName);
                                            jsonObjectCatch.put("is_sync", 0);
                                            jsonObjectCatch.put("error_code", 4);
                                            jsonObjectCatch.put("event_type", "rnCall");
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        BridgeEventReporter.INSTANCE.report(4, "rnCall", jsonObjectLabel, jsonObjectCatch, context);
                                    } else {
                                        // A non-null synchronous result is forwarded to the caller
                                        // through the context unchanged.
                                        context.respond(result);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
