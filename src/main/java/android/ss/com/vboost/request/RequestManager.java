/*
 * Turns caller BoostRequest data into Request objects and routes them to a provider, with one
 * active request per capability type. createRequest validates and clamps the input. commitRequest
 * then runs DIRECT requests at once through ProviderDispatcher, or queues ASYNC ones per type, and
 * doRequest sends the first queued request to a two-thread executor when it may preempt or nothing
 * is active. Queues and active entries change only under the lock. Timeout tasks on the same
 * executor call completeTimeoutRequest to clear the active entry and serve the next request.
 * registerContext must run first, and setEnabled(false) makes request and cancel calls no-ops.
 */
package android.ss.com.vboost.request;

import android.content.Context;
import android.ss.com.vboost.BoostLevel;
import android.ss.com.vboost.BoostRequest;
import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.CpuCluster;
import android.ss.com.vboost.NetworkParams;
import android.ss.com.vboost.SceneValidator;
import android.ss.com.vboost.VibrateParams;
import android.ss.com.vboost.VboostListener;
import android.ss.com.vboost.capability.SceneReporter;
import android.ss.com.vboost.utils.Analytics;
import com.lm.components.log.Logger;
import android.util.SparseBooleanArray;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * 1.pools request for a CapabilityType,and fetch the first request.
 * 2.a request must finished within the timeout.
 */
public class RequestManager {
    public static final String TAG = RequestManager.class.getSimpleName();

    // must registerContext or get null
    private static boolean registered = false;
    /**
     * when false, all requests sent in do nothing.
     */
    private static volatile boolean enabled = true;

    /**
     * pending requests of each capability type.
     */
    public Map<CapabilityType, TreeSet<Request>> pendingRequests = new HashMap<>();
    /**
     * lock for this manager
     */
    public final transient ReentrantLock lock = new ReentrantLock();
    /**
     * condition of this manager
     */
    public final Condition condition = lock.newCondition();

    /**
     * request currently handed to the provider, per capability type.
     */
    public Map<CapabilityType, Request> activeRequests = new HashMap<>();

    /**
     * the executor for dispatch and timeout tasks.
     */
    public ScheduledExecutorService executor = null;

    /**
     * Receives the internal events forwarded by this manager.
     */
    public WeakReference<VboostListener.Callback2> listener;
    /**
     * the committed request and its original data.
     */
    private ConcurrentHashMap<Request, BoostRequest> requestToData = new ConcurrentHashMap<>();

    /**
     * Reverse map from caller data to the Request built for it. It is filled only for trackable
     * requests and emptied by createRequest, which takes the entry back out so the same
     * BoostRequest object gets its earlier Request again; a timeout also removes the entry.
     */
    private ConcurrentHashMap<BoostRequest, Request> dataToRequest = new ConcurrentHashMap<>();

    /**
     * Per-scene switch keyed by scene id. A missing key reads as false, so a PRESET_SCENE request
     * is refused unless its id maps to true.
     */
    private SparseBooleanArray sceneEnabled = new SparseBooleanArray();

    // forwards internal events to the listener while it is still alive
    private Analytics.InternalEventListener internalEventListener = new Analytics.InternalEventListener() {
        @Override
        public void onInternalEventV3(String event, JSONObject params, String value1, String value2, String value3) {
            // Reads the field once into a local so the null check and the get act on the same
            // reference; a collected callback makes the event drop silently.
            WeakReference<VboostListener.Callback2> ref = RequestManager.this.listener;
            VboostListener.Callback2 callback = ref != null ? ref.get() : null;
            if (callback != null) {
                callback.onInternalEventV3(event, params, value1, value2, value3);
            }
        }
    };

    /**
     * Only reached through SingletonHolder, so one manager and one two-thread scheduled executor
     * exist per class loader.
     */
    private RequestManager() {
        // pool of two threads for dispatch and timeout tasks
        executor = new ScheduledThreadPoolExecutor(2);
    }

    /**
     * validates the request data and builds the internal request.
     */
    private Request createRequest(BoostRequest r) {
        // check type valid.
        if (r.type < CapabilityType.TYPE_MIN.getIndex()
                || r.type > CapabilityType.TYPE_MAX.getIndex()) {
            // Types outside TYPE_MIN..TYPE_MAX yield null, and request() then returns null without
            // committing anything.
            Logger.error(TAG, "capability out of range, must give a boost type for a request!!! request:" + r.type);
            return null;
        }
        // check support
        if (!isSupported(CapabilityType.valueOf(r.type))) {
            Logger.warn(TAG, "not support this capability!");
            return null;
        }
        // A request that is still tracked for the same data object is reused, so a repeated or
        // restore request acts on the same Request and its timeout task.
        Request request = dataToRequest.remove(r);
        // reuse a tracked request, else build a new one
        if (request == null) {
            // A new Request keeps the caller's data as source, which completeTimeoutRequest later
            // uses to drop the reverse-map entry.
            request = new Request(CapabilityType.valueOf(r.type));
            request.source = r;
        }

        // ASYNC is the default route through the pending queue. CPU_AFFINITY, TASK_PRIORITY,
        // THUMB_FETCH and restoring scenes are moved to DIRECT below, which commitRequest runs at
        // once on the caller's thread.
        request.execMode = ExecMode.ASYNC;

        // 2.work of capabilities,analyze.
        switch (CapabilityType.valueOf(r.type)) {
            // All eight frequency types share one rule: clamp the level to LEVEL_0..LEVEL_9 and
            // enforce a 50 ms minimum timeout; no usage mode is set in this branch.
            case CPU_FREQ_MAX:
            case GPU_FREQ_MAX:
            case BUS_FREQ_MAX:
            case CPU_FREQ_MIN:
            case GPU_FREQ_MIN:
            case BUS_FREQ_MIN:
            case UFS_FREQ_MAX:
            case UFS_FREQ_MIN:
                if (r.level > BoostLevel.LEVEL_9.ordinal()
                        || r.level < BoostLevel.LEVEL_0.ordinal()) {
                    Logger.warn(TAG, "your request level is out of range:[" +
                            BoostLevel.LEVEL_0.ordinal() + "," + BoostLevel.LEVEL_9.ordinal() + "]");
                    if (r.level > BoostLevel.LEVEL_9.ordinal()) {
                        // set to max one
                        request.level = BoostLevel.LEVEL_9;
                    }
                    if (r.level < BoostLevel.LEVEL_0.ordinal()) {
                        request.level = BoostLevel.LEVEL_0;
                    }
                } else {
                    request.level = BoostLevel.valueOf(r.level);
                }
                // A timeout below 50 ms is raised to 50, so 20 becomes 50. Exactly 50 still fails
                // the strictly-greater check in shouldSetTimeout, so such a request never gets a
                // timeout task.
                if (r.timeout < 50L) {
                    Logger.warn(TAG, "timeout must more than 50");
                    request.timeout = 50L;
                } else {
                    request.timeout = r.timeout;
                }
                break;
            case CPU_AFFINITY:
                // Thread ids of 1 or less are rejected outright, unlike levels and clusters, which
                // are clamped and kept.
                if (r.tid <= 1) {
                    Logger.warn(TAG, "your request tid is error");
                    return null;
                }
                request.tid = r.tid;
                request.restore = r.restore;
                // trackable makes request() record this data in dataToRequest, so a later call
                // with the same BoostRequest, for example one with restore set, reuses this
                // Request.
                request.trackable = true;
                if (r.cluster > CpuCluster.SUPER.getIndex()
                        || r.cluster < CpuCluster.SILVER.getIndex()) {
                    Logger.warn(TAG, "your request cluster is out of range:[" +
                            CpuCluster.SILVER.getIndex() + "," + CpuCluster.SUPER.getIndex() + "]");
                    if (r.cluster > CpuCluster.SUPER.getIndex()) {
                        // 如果该参数大于最大值，则置为最大值，这里tid仍有效
                        request.cluster = CpuCluster.SUPER;
                    }
                    if (r.cluster < CpuCluster.SILVER.getIndex()) {
                        // 如果该参数小于最小值，则置为最小值，这里tid仍有效
                        request.cluster = CpuCluster.SILVER;
                    }
                } else {
                    request.cluster = CpuCluster.valueOf(r.cluster);
                }
                // DIRECT makes commitRequest call ProviderDispatcher.execute under the lock and
                // return its result to the caller instead of the Request.
                request.execMode = ExecMode.DIRECT;
                break;
            case VIBRATE_ENHANCE:
                // Without extras there are no parameters to read, so the request is dropped and
                // request() returns null.
                if (r.extras == null)
                    return null;
                request.vibrateParams = new VibrateParams();
                request.vibrateParams.sceneType = r.extras.getInt("scene_type");
                request.vibrateParams.intensity = r.extras.getFloat("intensity");
                request.vibrateParams.sharpness = r.extras.getFloat("sharpness");
                request.vibrateParams.duration = r.extras.getFloat("duration");
                request.vibrateParams.jsonFilePath = r.extras.getString("jsonFilePath");
                break;
            case NETWORK_ENHANCE:
                if (r.extras == null)
                    return null;
                request.networkParams = new NetworkParams();
                request.networkParams.sceneType = r.extras.getString("scene_type");
                request.networkParams.exceptionType = r.extras.getString("exception_type");
                request.networkParams.exceptionReason = r.extras.getString("exception_reason");
                request.networkParams.behaviorType = r.extras.getString("behavior_type");
                request.networkParams.stallState = r.extras.getString("stallState");
                request.networkParams.reportEnabled = r.extras.getString("reportEnabled");
                break;
            case TASK_PRIORITY:
                if (r.tid <= 1) {
                    Logger.warn(TAG, "your request tid is error");
                    return null;
                }
                // The level is built from the priority, clamped to the range LEVEL_0..LEVEL_9.
                if (r.priority > BoostLevel.LEVEL_9.ordinal()
                        || r.priority < BoostLevel.LEVEL_0.ordinal()) {
                    Logger.warn(TAG, "your request level is out of range:[" +
                            BoostLevel.LEVEL_0.ordinal() + "," + BoostLevel.LEVEL_9.ordinal() + "]");
                    if (r.priority > BoostLevel.LEVEL_9.ordinal()) {
                        // set to max one
                        request.level = BoostLevel.LEVEL_9;
                    }
                    if (r.priority < BoostLevel.LEVEL_0.ordinal()) {
                        request.level = BoostLevel.LEVEL_0;
                    }
                } else {
                    request.level = BoostLevel.valueOf(r.priority);
                }
                request.tid = r.tid;
                // The raw priority is stored unclamped, so a value outside the level range reaches
                // the request as given while level holds the clamped one.
                request.priority = r.priority;
                request.restore = r.restore;
                request.trackable = true;
                request.execMode = ExecMode.DIRECT;
                break;
            case PRESET_SCENE:
                // Locked on the array itself because SparseBooleanArray is not thread-safe; a
                // scene that is disabled or fails SceneValidator ends the request with null.
                synchronized (sceneEnabled) {
                    boolean enabled = sceneEnabled.get(r.scene.getId());
                    if (!enabled || !SceneValidator.isValidId(r.scene.getId())) {
                        Logger.warn(TAG, "scene " + r.scene.getDesc() + " is forbidden or invalid!!!");
                        return null;
                    }
                }
                Logger.debug(TAG, "request preset_scene " + r.scene.getDesc());
                request.scene = r.scene;
                request.execMode = ExecMode.ASYNC;
                // A restore runs DIRECT and one-time, and cancels any timeout task left on a
                // reused Request, because here the restore is sent directly instead of on timeout.
                if (r.restore) {
                    Logger.debug(TAG, "restore scene " + request.scene.getDesc());
                    request.restore = true;
                    request.trackable = false;
                    request.execMode = ExecMode.DIRECT;
                    request.setUsageMode(UsageMode.ONE_TIME);
                    // 直接恢复的，立即结束timeout任务
                    TimeoutTask timeoutTask = request.getTimeoutTask();
                    if (timeoutTask != null) {
                        timeoutTask.getFuture().cancel(true);
                    }
                } else if (r.timeout > 0L) {
                    request.restore = false;
                    request.timeout = r.timeout;
                    request.trackable = false;
                    request.setUsageMode(UsageMode.USE_OURS);
                } else {
                    // no timeout given: use a default of 30 seconds and track the request
                    request.restore = false;
                    // With no timeout given the request is tracked, so a restore call with the
                    // same BoostRequest reuses it and cancels its timeout task.
                    request.trackable = true;
                    request.timeout = 30000L;
                    request.setUsageMode(UsageMode.USE_OURS);
                }
                break;
            case THUMB_FETCH:
                // THUMB_FETCH carries no checks or parameters of its own and only switches to
                // DIRECT.
                request.execMode = ExecMode.DIRECT;
                break;
            default:
                break;
        }

        // 3. set extra data to request.
        if (r.extras != null) {
            // Extras are attached for every type, including those whose values were already copied
            // into vibrate or network parameters above.
            request.extras = new RequestExtras();
            request.extras.extras = r.extras;
        }
        // 4. return the request.
        return request;
    }

    /**
     * Switches the manager on or off; while off, requests and cancels do nothing.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static RequestManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Every caller holds the lock. Takes the first pending request of the type, arms its timeout
     * if needed, and hands it to the executor.
     */
    private void doRequest(CapabilityType type) {
        Logger.debug(TAG, "do request");
        TreeSet<Request> queue = pendingRequests.get(type);
        Logger.debug(TAG, "doRequest:" + (queue == null ? "null" : queue.toString()));
        // A missing or empty queue leaves the type unchanged.
        if (queue != null && !queue.isEmpty()) {
            // Takes the request that sorts first under Request's ordering.
            final Request current = queue.pollFirst();
            // The start time is stamped when the request leaves the queue, not when it was
            // submitted.
            current.setStartTime(System.currentTimeMillis());
            // if need to set current timeout task.
            if (shouldSetTimeout(current)) {
                // set timeout task
                setTimeoutTask(current);
                // set dispatched-timeout to the pending request
                current.timeout = current.getTimeout();
            }

            // if should notify the provider.and should call a new task.
            if (shouldNotifyProvider(current)) {
                // 1.timeout too short for our own handling: go on with the next request.
                if (current.getUsageMode() == UsageMode.USE_OURS
                        && current.getTimeout() <= 50L) {
                    // A USE_OURS request with 50 ms or less has already been polled, so it is
                    // discarded and the next queued one is tried. For example, a polled request
                    // with 40 ms is dropped and the following one is polled. The recursion ends
                    // when the queue empties.
                    doRequest(current.type);
                    return;
                }
                // 2.call and commit to active requests
                Logger.debug(TAG, "Async notify provider");
                // Dispatch runs on the executor while the request is marked active here;
                // shouldNotifyProvider later compares new requests against this entry.
                executor.submit(new RequestDispatchTask(current));
                activeRequests.put(current.type, current);
            }
        }
    }

    /**
     * Returns the Request itself for ASYNC routing, or the provider's result for DIRECT, and
     * request() hands that value back to the caller.
     */
    private Object commitRequest(Request request) {
        Object object = request;
        Logger.debug(TAG, "commit request lock");
        lock.lock();
        try {
            if (request.execMode == ExecMode.ASYNC) {
                TreeSet<Request> requestPool = pendingRequests.get(request.type);
                if (requestPool == null) {
                    requestPool = new TreeSet<>();
                    pendingRequests.put(request.type, requestPool);
                }
                // if should request in, and notify provider.
                boolean needToPerformRequest = requestPool.add(request);
                Logger.debug(TAG, requestPool.toString());

                // TreeSet.add returns false when an element equal by ordering is already queued,
                // so a duplicate is neither added nor served. Otherwise the queue is served only
                // if no request of the type is active or the new one may preempt it.
                if (needToPerformRequest && shouldNotifyProvider(request)) {
                    doRequest(request.type);
                }
            } else {
                // DIRECT requests bypass the queue and overwrite any active entry of the same
                // type; completeDirectRequest removes it again.
                activeRequests.put(request.type, request);
                object = ProviderDispatcher.execute(request);
            }
        } finally {
            lock.unlock();
        }
        return object;
    }

    /**
     * With no active request of the type the answer is true. Otherwise the queue order decides:
     * LIFO always preempts, SMALL only with a lower level ordinal, and LAGER only with a higher
     * one; FIFO and any other order never preempt.
     */
    private boolean shouldNotifyProvider(Request request) {
        Request activeRequest = activeRequests.get(request.type);
        boolean notifyProvider = true;
        if (activeRequests != null && activeRequest != null) {
            // compare with the active request according to the queue order.
            switch (request.getQueueOrder()) {
                case LIFO:
                    notifyProvider = true;
                    break;
                case SMALL:
                    if (request.level.ordinal() < activeRequest.level.ordinal()) {
                        notifyProvider = true;
                    } else {
                        notifyProvider = false;
                    }
                    break;
                case LAGER:
                    if (request.level != null && activeRequest.level != null
                            && request.level.ordinal() > activeRequest.level.ordinal()) {
                        notifyProvider = true;
                    } else {
                        notifyProvider = false;
                    }
                    break;
                default:
                    notifyProvider = false;
                    break;
            }
            // Even a preempting request is held back when it is USE_OURS or USE_PROVIDERS with 50
            // ms or less, but only while some request is active.
            if ((request.getUsageMode() == UsageMode.USE_OURS
                    || request.getUsageMode() == UsageMode.USE_PROVIDERS)
                    && request.getTimeout() <= 50L) {
                // timeout too short to hand to the provider.
                return false;
            }
            Logger.debug(TAG, "Should notify provider:" + notifyProvider);
        }
        return notifyProvider;
    }

    /**
     * finishes a request and schedules the next pending one of its type.
     *
     * @param request   the finished request
     * @param isTimeout whether the request finished by timing out
     */
    void completeTimeoutRequest(Request request, boolean isTimeout) {
        // TimeoutTask runs this on an executor thread with isTimeout true; the lock orders it
        // against commitRequest and cancelByType.
        Logger.debug(TAG, "completeTimeoutRequest to schedule next request.");
        lock.lock();
        try {
            if (isTimeout) {
                // 这里只有超时，dataToRequest里才移除这个条目
                dataToRequest.remove(request.source);
            }
            // go on when the request has no timeout task or has timed out.
            if (request.getTimeoutTask() == null || isTimeout) {
                // anyway, remove request.
                requestToData.remove(request);
                // Called with isTimeout false, a request that still has a timeout task stays
                // active, and its own TimeoutTask completes it later with true.
                activeRequests.remove(request.type);
                TreeSet<Request> list = pendingRequests.get(request.type);
                // With nothing pending the type goes idle. Otherwise doRequest serves the next
                // request, which finds no active entry and so always passes shouldNotifyProvider.
                if (list == null || list.isEmpty()) {
                    return;
                }
                doRequest(request.type);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns false before registerContext without asking SceneReporter.
     */
    public boolean isSupported(CapabilityType capability) {
        if (!registered) {
            Logger.debug(TAG, "registerApplication must be called before!!!");
            return false;
        }
        return SceneReporter.getInstance().isSupported(capability);
    }

    /**
     * Returns null when disabled, unregistered or rejected by createRequest; otherwise returns the
     * Request or the DIRECT result from commitRequest.
     */
    public Object request(BoostRequest boostRequest) {
        if (!enabled) {
            Logger.debug(TAG, "vboost not enable!");
            return null;
        }

        if (!registered) {
            Logger.debug(TAG, "registerApplication must be called before!!!");
            return null;
        }

        Object object = null;
        Request request = createRequest(boostRequest);

        if (request != null) {
            object = commitRequest(request);
            // requestToData keeps each committed request's data until completion or cancellation
            // removes it.
            requestToData.put(request, boostRequest);
            if (request.trackable) {
                dataToRequest.put(boostRequest, request);
            }
        }
        return object;
    }

    /**
     * Empties the type's queue and cancels each queued timeout, then cancels the active request's
     * timeout and hands it to CancelTask on the executor. The next request can be served only when
     * another one is committed.
     */
    public void cancelByType(CapabilityType type) {
        if (!enabled) {
            return;
        }
        if (!registered) {
            Logger.debug(TAG, "registerApplication must be called before!!!");
            return;
        }
        Logger.debug(TAG, "cancel request by type");
        lock.lock();
        try {
            // 1.cancel pending request
            TreeSet<Request> requestList = pendingRequests.get(type);
            // remove request from maps.
            if (requestList != null) {
                // Removal goes through the iterator, which a TreeSet requires to avoid
                // ConcurrentModificationException while looping.
                Iterator<Request> requestIterator = requestList.iterator();
                while (requestIterator.hasNext()) {
                    Request request = requestIterator.next();
                    TimeoutTask timeoutTask = request.getTimeoutTask();
                    if (timeoutTask != null) {
                        timeoutTask.getFuture().cancel(true);
                    }
                    requestIterator.remove();
                    requestToData.remove(request);
                }
            }

            // 2.cancel active request.
            final Request request = activeRequests.get(type);
            if (request != null) {
                TimeoutTask timeoutTask = request.getTimeoutTask();
                if (timeoutTask != null) {
                    timeoutTask.getFuture().cancel(true);
                }
                // The cancel dispatch runs off the caller's thread. After this step the type has
                // no active request and an empty queue.
                executor.submit(new CancelTask(activeRequests.get(type)));
                requestToData.remove(request);
                activeRequests.remove(type);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Schedules the task after the request's timeout in milliseconds, then stores the future on
     * the task and the task on the request so cancelByType and createRequest can cancel it.
     */
    public void setTimeoutTask(Request task) {
        Logger.debug(TAG, "set timeout task");
        TimeoutTask timeoutTask = new TimeoutTask(task);
        ScheduledFuture<Integer> res = executor.schedule(timeoutTask, task.getTimeout(), TimeUnit.MILLISECONDS);
        timeoutTask.setFuture(res);
        task.setTimeoutTask(timeoutTask);
    }

    /**
     * Unlike the timeout path, it does not serve the next pending request; it only clears the
     * bookkeeping for this one.
     */
    void completeDirectRequest(Request request) {
        Logger.debug(TAG, "completeDirectRequest to schedule next request.");
        lock.lock();
        try {
            // anyway, remove request.
            requestToData.remove(request);
            activeRequests.remove(request.type);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 1. usage_mode is use_ours ; 2. timeout longer than 50 ms
     */

    public boolean shouldSetTimeout(Request request) {
        // For example, USE_OURS with 30000 ms gets a task, while USE_OURS with 50 ms, or any
        // timeout under another mode, does not.
        boolean shouldSetTimeoutTask = request.getUsageMode() == UsageMode.USE_OURS
                && request.getTimeout() > 50L;
        Logger.debug(TAG, "Should set timeout task:" + shouldSetTimeoutTask);
        return shouldSetTimeoutTask;
    }


    /**
     * Only the first call while enabled registers. Later calls, or calls made while disabled,
     * change nothing, and registered never returns to false.
     */
    public void registerContext(Context context) {
        if (enabled && !registered) {
            Logger.info(TAG, "register context.");
            SceneReporter.registerContext(context);
            registered = true;
        }
    }

    private static class SingletonHolder {
        /**
         * The holder class defers building the manager and its executor to the first getInstance
         * call, and the JVM's class initialization makes that happen once.
         */
        public static final RequestManager instance = new RequestManager();
    }


}
