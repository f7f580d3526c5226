/*
 * Coordinates in-app payment flows on top of a billing client and hands every outcome to
 * resultNotifier. init must run first: it sets up shared singletons, the network client and the
 * billing client, then restarts order queries saved on disk. Public entry points that talk to
 * billing go through runAfterBillingReady, so work either runs at once or waits for the client to
 * connect, and a failed connection turns into an error notification. A payment starts by giving a
 * PayOrder to a state object through setRequest; createHandler maps the type of a finished state
 * to the next state object. onOrderUpdated keeps pendingOrders and unfinishedProductIds in step
 * with each order, and purchases still in state 1 are recovered through consume, a product-details
 * lookup, executeUnfinishedOrder and an extra upload-token state.
 */
package com.bytedance.android.pipopay.impl;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bytedance.android.pipopay.PipoConfig;
import com.bytedance.android.pipopay.PritaRexService;
import com.bytedance.android.pipopay.api.PayRequest;
import com.bytedance.android.pipopay.api.PayType;
import com.bytedance.android.pipopay.api.PipoResult;
import com.bytedance.android.pipopay.api.ProductDetails;
import com.bytedance.android.pipopay.api.PurchaseOrder;
import com.bytedance.android.pipopay.api.SkuDetails2;
import com.bytedance.android.pipopay.impl.analytics.PipoEventTracker;
import com.bytedance.android.pipopay.impl.listener.BillingListener;
import com.bytedance.android.pipopay.impl.listener.PayStateListener;
import com.bytedance.android.pipopay.impl.listener.PipoTaskListener;
import com.bytedance.android.pipopay.impl.model.OrderResult;
import com.bytedance.android.pipopay.impl.model.PayOrder;
import com.bytedance.android.pipopay.impl.model.PayPurchase;
import com.bytedance.android.pipopay.impl.model.PayResult;
import com.bytedance.android.pipopay.impl.model.PaySkuDetails;
import com.bytedance.android.pipopay.impl.model.ProductConverter;
import com.bytedance.android.pipopay.impl.model.StateType;
import com.bytedance.android.pipopay.impl.monitor.MonitorRegistry;
import com.bytedance.android.pipopay.impl.monitor.PayStateRecord;
import com.bytedance.android.pipopay.impl.net.PipoCallback;
import com.bytedance.android.pipopay.impl.net.PipoHttp;
import com.bytedance.android.pipopay.impl.manager.QueryOrderRequest;
import com.bytedance.android.pipopay.impl.setttings.PipoOnlineSettings;
import com.bytedance.android.pipopay.impl.state.PayState;
import com.bytedance.android.pipopay.impl.state.extra.ExtraConsumeState;
import com.bytedance.android.pipopay.impl.state.extra.ExtraQueryOrderState;
import com.bytedance.android.pipopay.impl.state.extra.ExtraUploadTokenState;
import com.bytedance.android.pipopay.impl.state2.ConsumeProductState;
import com.bytedance.android.pipopay.impl.state2.CreateOrderState;
import com.bytedance.android.pipopay.impl.state.normal.PayWithoutCreateOrderState;
import com.bytedance.android.pipopay.impl.state2.QueryOrderState;
import com.bytedance.android.pipopay.impl.state2.UploadTokenState;
import com.bytedance.android.pipopay.impl.state.preregister.PreregisterCreateOrderState;
import com.bytedance.android.pipopay.impl.state.preregister.PreregisterQueryOrderBillingState;
import com.bytedance.android.pipopay.impl.state.preregister.PreregisterUploadTokenState;
import com.bytedance.android.pipopay.impl.util.PayUtils;
import com.bytedance.android.pipopay.impl.utils.PayloadParser;
import com.bytedance.android.pipopay.impl.util.PipoLog;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.push.settings.SettingsHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * One instance holds all shared payment state. The three billing listeners are built in the
 * constructor, but most methods need init to have run, because config, storage, billingService and
 * resultNotifier stay null until then.
 */
public class PritaRexManager implements PritaRexService {
    /**
     * Created in init. Callbacks that can fire early check it for null first; the preregister and
     * product-detail handlers use it directly.
     */
    PayTask resultNotifier;
    /**
     * Null until init. Each public entry point checks it together with the initialized flag before
     * calling it.
     */
    private BillingClient billingService;
    /**
     * Orders currently in flight, in the order they started. The first entry is the fallback
     * source of userId and merchantId for recovered purchases. Compound reads (size then get) lock
     * on the list itself, because the synchronized wrapper only guards single calls.
     */
    private List<PayOrder> pendingOrders;
    /**
     * Product ids whose purchase was left unfinished. A new pay for an id in this set first
     * re-checks the billing client's purchases before it goes on.
     */
    public Set<String> unfinishedProductIds;
    /**
     * Preregister purchases keyed by product id. A second purchase with the same id replaces the
     * first.
     */
    private ConcurrentHashMap<String, PayPurchase> pendingPurchases;
    /**
     * Replaced on every executeNewPay. It is weak, so get() can return null once the activity is
     * collected, and that null is passed on to the state objects built from it.
     */
    private WeakReference<Activity> activityRef;
    private PipoConfig config;
    /**
     * getAndSet in init lets only the first call do setup. It becomes true before the billing
     * client connects, so isInitialized does not mean billing is ready.
     */
    private AtomicBoolean initialized;
    private long lastSyncTime;
    /**
     * Shared ExecutorHolder instance. It is handed to every state object this class creates.
     */
    private ExecutorHolder storage;

    /**
     * Builds the thread-safe collections and the three listeners. The listeners read
     * resultNotifier only when they fire, which is why they can be built before init creates it.
     */
    public PritaRexManager() {
        MethodCollector.i(24683);
        pendingOrders = Collections.synchronizedList(new ArrayList<>());
        unfinishedProductIds = Collections.synchronizedSet(new HashSet<>());
        pendingPurchases = new ConcurrentHashMap<>();
        activityRef = new WeakReference<>(null);
        initialized = new AtomicBoolean(false);
        lastSyncTime = 0L;
        // Listener passed to the billing client at creation and reused for the purchase query
        // after each pay. It sends each purchase in state 1 that carries an order id or a payload
        // to consume.
        purchaseQueryListener = new PayStateListener() {
            @Override
            public void onQueryFinished(PayResult payResult, List<PayPurchase> list) {
                MethodCollector.i(24665);
                // A null result or a null list ends the callback without logging.
                if (payResult == null || list == null) {
                    MethodCollector.o(24665);
                    return;
                }

                if (payResult.getResultCode() != 0) {
                    PipoLog.e("{PritaRex}", "PritaRexManger: query history purchase failed, error: " + payResult.getMessage());
                    MethodCollector.o(24665);
                    return;
                }
                if (list.isEmpty()) {
                    PipoLog.e("{PritaRex}", "PritaRexManger: query history purchase finished, item is empty.");
                    MethodCollector.o(24665);
                    return;
                }
                PipoLog.i("{PritaRex}", "PritaRexManger: query history purchase finished, item count: " + list.size());
                // The online setting can switch off recovery. The item count has already been
                // logged by this point, but no purchase is consumed.
                if (DiskCache2.getInstance().getPaySettings().isUnfinishedOrderDisabled()) {
                    MethodCollector.o(24665);
                    return;
                }
                for (PayPurchase purchase : list) {

                    PipoLog.i("{PritaRex}", "PritaRexManger: deal with the unfinished order : purchase :" + purchase + ", isSubscription:" + purchase.isSubscription() + ", isAcknowledged:" + purchase.isAcknowledged() + ", purchase state:" + purchase.getPurchaseState());
                    if (purchase.getPurchaseState() == 1) {
                        String orderId = purchase.getOrderId();
                        String payload = purchase.getDeveloperPayload();
                        // A purchase with neither an order id nor a developer payload is skipped
                        // here. These are exactly the purchases that onPreregisterPurchases
                        // collects instead.
                        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(payload))
                            continue;
                        consume(purchase);
                    }
                }
                MethodCollector.o(24665);
                return;
            }
        };
        // Any purchase update triggers a preregister query with isSubscription true. The
        // BillingResult and the purchase list passed in are not looked at.
        billingListener = new BillingListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                MethodCollector.i(24670);
                queryPreregisterRewards(true);
                MethodCollector.o(24670);
            }

            @Override
            public void onUploadTokenRequired(PayOrder order) {
                MethodCollector.i(24671);
                // The order is flagged as coming from a purchase update before it is handed to the
                // extra upload-token state.
                order.setFromPurchaseUpdate(true);
                executeExtraUploadToken(order);
                MethodCollector.o(24671);
            }
        };
        // Turns the outcome of the first billing connection into the init result. A failure
        // becomes code 401 with detail 4012 and puts the billing result code and message into the
        // text.
        initListener = new PipoTaskListener() {
            @Override
            public void onFailed(PayResult payResult) {
                MethodCollector.i(24673);
                super.onFailed(payResult);
                if (resultNotifier != null) {
                    resultNotifier.notifyInitResult(new PipoResult(401, 4012, "google response code is: " + payResult.getResultCode() + " message is : " + payResult.getMessage()));
                }
                MethodCollector.o(24673);
            }

            @Override
            public void onReady() {
                MethodCollector.i(24672);
                super.onReady();

                if (resultNotifier != null) {
                    resultNotifier.notifyInitResult(new PipoResult(0, 0, "init success"));
                }
                MethodCollector.o(24672);
            }
        };
        MethodCollector.o(24683);
    }

    /**
     * Assigned only in the constructor. Field declarations without initializers do not override
     * those assignments, wherever they sit in the class.
     */
    private PayStateListener purchaseQueryListener;
    private BillingListener billingListener;

    private PipoTaskListener initListener;

    @Override
    public void init(final PipoConfig config) {
        MethodCollector.i(24685);
        if (initialized.getAndSet(true)) {
            if (this.config != null) {
                this.config.eventDispatcher.setObserver(config.eventDispatcher.getObserver());
            }
            if (resultNotifier != null) {
                resultNotifier.notifyInitResult(new PipoResult(401, 4011, "init failed because repeated init"));
            }
            MethodCollector.o(24685);
            return;
        }
        this.config = config;
        // Settings read later from DiskCache2 (unfinished-order and query-after-pay switches)
        // depend on this init.
        DiskCache2.getInstance().init(this.config);
        storage = ExecutorHolder.getInstance();
        resultNotifier = new PayTask(this.config.eventDispatcher, storage);
        PipoEventTracker.getInstance().setListener(this.config.eventListener);
        MonitorRegistry.setMonitor(this.config.eventMonitor);
        PipoHttp.setClient(this.config.netClient);
        // Both listeners are bound here for the whole life of the client.
        billingService = BillingClient.create(config.mApplication, purchaseQueryListener, billingListener);
        billingService.setAppSecret(config.appSecret);
        runAfterBillingReady(initListener);
        // Runs right after connection is requested, without waiting for it. The restored orders
        // work through query states, not through the billing client.
        restoreUnfinishedOrders();
        MethodCollector.o(24685);
    }

    /**
     * When the client is ready, onReady runs synchronously on the caller's thread and onStart is
     * never called. Otherwise onStart runs and the listener waits on the client. Callers must make
     * sure billingService is not null.
     */
    private void runAfterBillingReady(PipoTaskListener listener) {
        MethodCollector.i(24686);
        if (billingService.isReady()) {
            listener.onReady();
            MethodCollector.o(24686);
            return;
        }
        listener.onStart();
        billingService.addReadyListener(listener);
        MethodCollector.o(24686);
    }

    /**
     * Each entry in the persisted map is keyed by order id and becomes an EXTRA_QUERY order driven
     * by ExtraQueryOrderState. For example, key "o1" with {"sku_id":"p1","merchant_id":"m1"} gives
     * an order with orderId o1, productId p1 and merchant m1. Keys that are missing read as "" or
     * false through optString and optBoolean.
     */
    private void restoreUnfinishedOrders() {
        MethodCollector.i(24687);
        Map<String, JSONObject> queryOrders = PayUtils.getQueryOrderParams(config.mApplication.getApplicationContext());
        PipoLog.i("{PritaRex}", "PritaRexManger: init PritaRexManager" + " with executeUnFinishedQueryOrderState from sp " + ",unfinished order count is :" + queryOrders.size());
        for (String orderId : queryOrders.keySet()) {
            PipoLog.i("{PritaRex}", "PritaRexManger: executeUnFinishedQueryOrderState:JSONObject:" + queryOrders.get(orderId));
            JSONObject orderParam = queryOrders.get(orderId);
            // A key whose value is null is logged and skipped, so the other entries still run.
            if (orderParam == null) {
                PipoLog.e("{PritaRex}", "PritaRexManger: queryOrderParams.get(orderId) is null:" + orderId);
                continue;
            }
            String productId = orderParam.optString("sku_id");
            String merchantId = orderParam.optString("merchant_id");
            String userId = orderParam.optString("user_id");
            String payload = orderParam.optString("extra_payload");
            boolean isSubscription = orderParam.optBoolean("is_subscription", false);
            // The stored flag "is_new_subscription" feeds setTestMode on the rebuilt request.
            boolean isTest = orderParam.optBoolean("is_new_subscription", false);
            PayRequest request = new PayRequest(SystemClock.uptimeMillis()).setMerchantId(merchantId).setSubscription(isSubscription).setTestMode(isTest).setExtraPayload(payload);
            PayOrder order = new PayOrder(request, PayType.EXTRA_QUERY).setOrderId(orderId).setUserId(userId).setProductId(productId);
            // Unlike new pays, the record gets no notifier and no purchase order.
            PayStateRecord sr = new PayStateRecord(productId, orderId, isSubscription, PayType.EXTRA_QUERY, null, null);
            order.setStateRecord(sr);
            sr.begin();
            PipoEventTracker.getInstance().reportPayStart(order);
            // onOrderUpdated checks this mark, so a failed restored order does not put its product
            // into unfinishedProductIds.
            order.markRestored();
            order.setProductId(productId).setOrderId(orderId).setUserId(userId).execute();
            // The state object is not kept. Only the order is tracked, in pendingOrders, until
            // onOrderUpdated sees it finished.
            new ExtraQueryOrderState(this, storage, resultNotifier, config.payListener, 1).setRequest(order);
            pendingOrders.add(order);
        }
        MethodCollector.o(24687);
    }

    @Override
    public void pay(final Activity activity, final PayRequest request) {
        MethodCollector.i(24688);
        if (initialized.get() && billingService != null) {
            if (billingService.isReady()) {
                executeNewPay(activity, request);
            } else {
                runAfterBillingReady(new PipoTaskListener() {
                    @Override
                    public void onReady() {
                        MethodCollector.i(24674);
                        PipoEventTracker.getInstance().reportRetryConnect("newPay", null);
                        super.onReady();
                        executeNewPay(activity, request);
                        MethodCollector.o(24674);
                    }

                    @Override
                    public void onFailed(PayResult payResult) {
                        MethodCollector.i(24675);
                        PipoEventTracker.getInstance().reportRetryConnect("newPay", payResult);
                        super.onFailed(payResult);
                        if (resultNotifier != null) {
                            PipoResult pipoResult = new PipoResult(210, payResult.mResultCode, payResult.mMessage).setRequest(request).setPayType(PayType.NOMAL);
                            resultNotifier.notifyPayResult(pipoResult, null);
                        }
                        MethodCollector.o(24675);
                    }
                });
            }
        }
        MethodCollector.o(24688);
    }

    /**
     * Unlike handleExtraUploadToken, this does not begin the state record, add the product to
     * unfinishedProductIds or track the order in pendingOrders.
     */
    public void executeExtraUploadToken(PayOrder order) {
        MethodCollector.i(24684);
        new ExtraUploadTokenState(this, storage, resultNotifier, config.payListener).setRequest(order);
        MethodCollector.o(24684);
    }

    /**
     * Ends a pay that was blocked by an unfinished purchase of the same product. The state record
     * and the tracker get code 208 with a short message; the notification gets 208 with the full
     * log text and the order's PurchaseOrder.
     */
    public void onUnfinishedProductConflict(PayOrder currentOrder, PayStateRecord sr) {
        MethodCollector.i(24690);
        String msg = "PritaRexManger: executeNewPay failed because cur productId is unfinished :" + currentOrder.getProductId() + ", then call back unFinish error";
        PipoLog.e("{PritaRex}", msg);
        PurchaseOrder purchaseOrder = currentOrder.getPurchaseOrder();
        PipoResult pipoResult = new PipoResult().withCode(208).setPayType(PayType.NOMAL).withMessage("executeNewPay failed because cur productId is unfinished");
        sr.finish(pipoResult, null);
        PipoEventTracker.getInstance().reportPayEnd(currentOrder, pipoResult, null);
        resultNotifier.notifyPayResult(new PipoResult().withCode(208).withMessage(msg).setPayType(PayType.NOMAL), purchaseOrder);
        MethodCollector.o(24690);
    }

    /**
     * Builds the order and its state record, then either starts it at once or first re-checks
     * purchases when the product is marked unfinished. In every case it ends by starting a general
     * purchase query unless settings turn that off.
     */
    public void executeNewPay(Activity activity, final PayRequest request) {
        MethodCollector.i(24689);
        // Set before the null check, so even a rejected request replaces the stored activity.
        activityRef = new WeakReference<>(activity);
        if (request == null) {
            if (resultNotifier != null) {
                resultNotifier.notifyPayResult(new PipoResult(201, 2011, "PritaRexManger.executeNewPay:pipoRequest is null.").setRequest(request).setPayType(PayType.NOMAL), null);
            }
            MethodCollector.o(24689);
            return;
        }
        if (!TextUtils.isEmpty(request.getDeviceId())) {
            PipoHttp.setDeviceId(request.getDeviceId());
        }
        final PayOrder order = new PayOrder(request, PayType.NOMAL);
        // The record's subscription flag is true for subscriptions and also for test-mode
        // requests.
        final PayStateRecord stateRecord = new PayStateRecord(order.getProductId(), order.getOrderId(), request.isSubscription() || order.getRequest().isTestMode(), PayType.NOMAL, resultNotifier, order.getPurchaseOrder());
        order.setStateRecord(stateRecord);
        stateRecord.begin();
        PipoEventTracker.getInstance().reportPayStart(order);
        // Being in the set alone does not block. The pay is refused only if the billing client
        // still lists a purchase with the same product id. For example, with "p1" marked and the
        // query returning p1, the result is 208; returning only p2, or a failed or empty query,
        // lets the pay go on.
        if (unfinishedProductIds.contains(order.getProductId())) {
            if (billingService != null) {
                billingService.queryPurchases(new PayStateListener() {
                    @Override
                    public void onQueryFinished(PayResult result, List<PayPurchase> purchases) {
                        MethodCollector.i(24676);
                        if (result == null || purchases == null || result.getResultCode() != 0 || purchases.isEmpty()) {
                            executeNewPayInternal(order);
                            MethodCollector.o(24676);
                            return;
                        }
                        for (PayPurchase p : purchases) {
                            if (TextUtils.equals(p.getProductId(), order.getProductId())) {
                                onUnfinishedProductConflict(order, stateRecord);
                                MethodCollector.o(24676);
                                return;
                            }
                        }
                        executeNewPayInternal(order);
                        MethodCollector.o(24676);
                    }
                });
            } else {
                executeNewPayInternal(order);
            }
        } else {
            executeNewPayInternal(order);
        }
        // Runs in every branch, including while the async re-check above is still pending, so two
        // purchase queries can be in flight at once. Its results go to purchaseQueryListener for
        // recovery.
        if (billingService != null && !DiskCache2.getInstance().getQuerySettings().isQueryAfterPayDisabled())
            billingService.queryPurchases(purchaseQueryListener);
        MethodCollector.o(24689);
    }

    /**
     * Takes the path without creating an order only when the online setting is on and the request
     * asks for server-side order creation. Otherwise the chain starts at CreateOrderState.
     */
    public void executeNewPayInternal(PayOrder order) {
        MethodCollector.i(24693);
        if (SettingsHelper.obtain(config.mApplication, PipoOnlineSettings.class).isPayWithoutCreateOrderEnabled() && order.getRequest().isCreateOrderOnServer()) {
            PipoLog.i("{PritaRex}", "PritaRexManger: executeNewPayInternal success with productId:  " + order.getProductId() + " and not trade to pipo");
            executeWithoutCreateOrder(order);
        } else {
            PipoLog.i("{PritaRex}", "PritaRexManger: executeNewPayInternal success with productId:  " + order.getProductId() + " and  trade to pipo");
            startUploadToken(order);
        }
        MethodCollector.o(24693);
    }

    /**
     * Starts the chain at CreateOrderState. The order stays in pendingOrders until onOrderUpdated
     * sees it finished.
     */
    private void startUploadToken(PayOrder order) {
        MethodCollector.i(24691);
        final CreateOrderState createOrderState = new CreateOrderState(this, storage, resultNotifier, config.payListener);
        createOrderState.setRequest(order);
        pendingOrders.add(order);
        MethodCollector.o(24691);
    }

    /**
     * execute() is called before the state takes the order. The activity passed in may be null if
     * it has been collected since executeNewPay.
     */
    private void executeWithoutCreateOrder(PayOrder startOrder) {
        MethodCollector.i(24692);
        PipoLog.i("{PritaRex}", "PritaRexManger: executeNewPayWithoutCreateOrder");
        startOrder.execute();
        PayWithoutCreateOrderState createOrderState = new PayWithoutCreateOrderState(activityRef.get(), this, billingService, storage, resultNotifier, config.payListener);
        createOrderState.setRequest(startOrder);
        pendingOrders.add(startOrder);
        MethodCollector.o(24692);
    }

    @Override
    public void queryPurchases(final List<String> productIds, final String token) {
        MethodCollector.i(24694);
        if (initialized.get() && billingService != null) {
            if (billingService.isReady()) {
                queryProductDetailsFromGoogle(productIds, token);
            } else {
                runAfterBillingReady(new PipoTaskListener() {
                    @Override
                    public void onReady() {
                        MethodCollector.i(24677);
                        PipoEventTracker.getInstance().reportRetryConnect("queryProductDetails", null);
                        super.onReady();
                        queryProductDetailsFromGoogle(productIds, token);
                        MethodCollector.o(24677);
                    }

                    @Override
                    public void onFailed(PayResult payResult) {
                        MethodCollector.i(24678);
                        PipoEventTracker.getInstance().reportRetryConnect("queryProductDetails", payResult);
                        super.onFailed(payResult);
                        if (resultNotifier != null) {
                            PipoResult pipoResult = new PipoResult().withCode(302).setDetailCode(payResult.mResultCode).withMessage(payResult.mMessage).withToken(token);
                            resultNotifier.notifyProductDetails(pipoResult, null);
                        }
                        MethodCollector.o(24678);
                    }
                });
            }
        }
        MethodCollector.o(24694);
    }

    public void queryProductDetailsFromGoogle(List<String> productIds, final String reqId) {
        MethodCollector.i(24695);
        PipoLog.i("{PritaRex}", "PritaRexManger: query product list details from google service.");
        // The request id travels through the lambda, so each answer is matched to the call that
        // asked for it.
        billingService.querySkuDetails("inapp", productIds, (result, detailsList) -> onProductDetails(reqId, result, detailsList));
        MethodCollector.o(24695);
    }

    @Override
    public void queryProductDetails(final List<String> productIds) {
        MethodCollector.i(24696);
        if (initialized.get() && billingService != null) {
            if (billingService.isReady()) {
                querySubscriptionDetails(productIds);
            } else {
                runAfterBillingReady(new PipoTaskListener() {
                    @Override
                    public void onFailed(PayResult payResult) {
                        MethodCollector.i(24680);
                        PipoEventTracker.getInstance().reportRetryConnect("querySubscriptionDetails", payResult);
                        super.onFailed(payResult);
                        if (resultNotifier != null) {
                            PipoResult pipoResult = new PipoResult().withCode(302).setDetailCode(payResult.mResultCode).withMessage(payResult.mMessage);
                            resultNotifier.notifySubscriptionDetails(pipoResult, null);
                        }
                        MethodCollector.o(24680);
                    }

                    @Override
                    public void onReady() {
                        MethodCollector.i(24679);
                        PipoEventTracker.getInstance().reportRetryConnect("querySubscriptionDetails", null);
                        super.onReady();
                        querySubscriptionDetails(productIds);
                        MethodCollector.o(24679);
                    }
                });
            }
        }
        MethodCollector.o(24696);
    }

    public void querySubscriptionDetails(List<String> productIds) {
        MethodCollector.i(24697);
        PipoLog.i("{PritaRex}", "PritaRexManger: query subscription details.");
        billingService.querySkuDetails("subs", productIds, (result, detailsList) -> onSubscriptionDetails(result, detailsList));
        MethodCollector.o(24697);
    }

    /**
     * isSubscription only labels the notifications. The query itself is a plain purchases query,
     * whatever the flag.
     */
    public void queryPreregisterRewards(final boolean isSubscription) {
        MethodCollector.i(24698);
        if (initialized.get() && billingService != null) {
            if (billingService.isReady()) {
                queryPurchasesInternal(isSubscription);
            } else {
                runAfterBillingReady(new PipoTaskListener() {
                    @Override
                    public void onFailed(PayResult payResult) {
                        MethodCollector.i(24682);
                        PipoEventTracker.getInstance().reportRetryConnect("queryPreregisterRewards", payResult);
                        super.onFailed(payResult);
                        if (resultNotifier != null) {
                            PipoResult pipoResult = new PipoResult().withCode(302).setDetailCode(payResult.mResultCode).withMessage(payResult.mMessage);
                            resultNotifier.notifyPreregisterRewards(pipoResult, isSubscription, null);
                        }
                        MethodCollector.o(24682);
                    }

                    @Override
                    public void onReady() {
                        MethodCollector.i(24681);
                        PipoEventTracker.getInstance().reportRetryConnect("queryPreregisterRewards", null);
                        super.onReady();
                        queryPurchasesInternal(isSubscription);
                        MethodCollector.o(24681);
                    }
                });
            }
        }
        MethodCollector.o(24698);
    }

    public void queryPurchasesInternal(boolean isSubscription) {
        MethodCollector.i(24699);
        billingService.queryPurchases((result, purchasesList) -> onPreregisterPurchases(isSubscription, result, purchasesList));
        MethodCollector.o(24699);
    }

    /**
     * Collects purchases that have neither an order id nor a developer payload, stores them in
     * pendingPurchases and looks up their in-app details. A failed query gives 301 and an empty
     * list; a null list or no match gives success with an empty list.
     */
    private void onPreregisterPurchases(boolean isSubscription, PayResult payResult, List<PayPurchase> purchaseList) {
        MethodCollector.i(24711);
        // This local list shadows the field of the same name, so the ids gathered here never enter
        // the shared unfinished set.
        List<String> unfinishedProductIds = new ArrayList<>();
        if (payResult.getResultCode() != 0) {
            PipoResult pipoResult = new PipoResult(301, payResult.getResultCode(), payResult.getMessage());
            resultNotifier.notifyPreregisterRewards(pipoResult, isSubscription, new ArrayList<>());
        } else {
            PipoResult result = new PipoResult(0, 0, "query purchases in queryPreregisterRewards success.");
            if (purchaseList != null) {
                PipoLog.i("{PritaRex}", "PritaRexManger: query history purchase finished, item count: " + purchaseList.size());
                for (PayPurchase purchase : purchaseList) {
                    String orderId = purchase.getOrderId();
                    String payload = purchase.getDeveloperPayload();
                    if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(payload)) {
                        // With duplicate product ids the map keeps the last purchase, but the id
                        // appears in the details request once per purchase.
                        pendingPurchases.put(purchase.getProductId(), purchase);
                        unfinishedProductIds.add(purchase.getProductId());
                    }
                }
                PipoLog.i("{PritaRex}", "PritaRexManger: query preregisterRewards finished, productIds: " + unfinishedProductIds);
                if (unfinishedProductIds.size() > 0) {
                    // The final notification carries the success result of the purchase query. The
                    // detail query's own PayResult is not passed on; only its list is converted.
                    billingService.querySkuDetails("inapp", unfinishedProductIds, (result1, detailsList1) -> notifyPreregisterResult(result, isSubscription, result1, detailsList1));
                    MethodCollector.o(24711);
                    return;
                }
            }
            resultNotifier.notifyPreregisterRewards(result, isSubscription, new ArrayList<>());
        }
        MethodCollector.o(24711);
    }

    private void notifyPreregisterResult(PipoResult result, boolean isSubscription, PayResult payResult, List<PaySkuDetails> list) {
        MethodCollector.i(24712);
        if (resultNotifier != null) {
            resultNotifier.notifyPreregisterRewards(result, isSubscription, ProductConverter.toProductDetails(list));
        }
        MethodCollector.o(24712);
    }

    /**
     * Keeps the shared collections in step with an order. A finished order leaves pendingOrders.
     * Success clears its product from the unfinished set. A failure whose purchase is in state 1,
     * neither consumed nor restored, adds the product, so the next pay for it is re-checked. For
     * example, a failed order for p1 with an unconsumed purchase in state 1 marks p1.
     */
    public void onOrderUpdated(PayOrder order) {
        MethodCollector.i(24703);
        if (order.isFinished()) {
            pendingOrders.remove(order);
        }
        if (order.isSuccess()) {
            PipoLog.i("{PritaRex}", "PritaRexManger: mUnfinishedProductIds.remove:" + order.getProductId());
            unfinishedProductIds.remove(order.getProductId());
        } else {
            PayPurchase payPurchase = order.getPurchase();
            if (payPurchase != null && payPurchase.getPurchaseState() == 1 && !order.isConsumed() && !order.isRestored()) {
                unfinishedProductIds.add(order.getProductId());
            }
        }
        MethodCollector.o(24703);
    }

    /**
     * Maps the type reported by fromState to a fresh state object: CreateOrder to
     * PayWithoutCreateOrderState, PerformPay to UploadToken, UploadToken to QueryOrder, QueryOrder
     * to consume, and likewise along the extra and preregister chains. Any other type gives null.
     * Each call builds a new instance with the current activity, client and notifier.
     */
    public PayState createHandler(PayState fromState) {
        MethodCollector.i(24702);
        StateType nextStateType = fromState.getStateType();
        switch (nextStateType) {
            case CreateOrder:
                PayWithoutCreateOrderState PayWithoutCreateOrderState = new PayWithoutCreateOrderState(activityRef.get(), this, billingService, storage, resultNotifier, config.payListener);
                MethodCollector.o(24702);
                return PayWithoutCreateOrderState;
            case PerformPay:
                UploadTokenState UploadTokenState = new UploadTokenState(this, storage, resultNotifier, config.payListener);
                MethodCollector.o(24702);
                return UploadTokenState;
            case UploadToken:
                QueryOrderState QueryOrderState = new QueryOrderState(this, storage, resultNotifier, config.payListener);
                MethodCollector.o(24702);
                return QueryOrderState;
            case QueryOrder:
                ConsumeProductState ConsumeProductState = new ConsumeProductState(this, billingService, storage, resultNotifier, config.payListener);
                MethodCollector.o(24702);
                return ConsumeProductState;
            case ExtraUploadToken:
                // The last argument is 8 here, while restored orders in restoreUnfinishedOrders
                // use 1.
                ExtraQueryOrderState ExtraQueryOrderState = new ExtraQueryOrderState(this, storage, resultNotifier, config.payListener, 8);
                MethodCollector.o(24702);
                return ExtraQueryOrderState;
            case ExtraQueryOrder:
                ExtraConsumeState ExtraConsumeState = new ExtraConsumeState(this, billingService, storage, resultNotifier, config.payListener);
                MethodCollector.o(24702);
                return ExtraConsumeState;
            case PreregisterCreateOrder:
                PreregisterCreateOrderState PreregisterCreateOrderState = new PreregisterCreateOrderState(this, storage, resultNotifier);
                MethodCollector.o(24702);
                return PreregisterCreateOrderState;
            case PreregisterUploadToken:
                PreregisterUploadTokenState PreregisterUploadTokenState = new PreregisterUploadTokenState(this, storage, resultNotifier);
                MethodCollector.o(24702);
                return PreregisterUploadTokenState;
            case PreregisterQueryOrder:
                PreregisterQueryOrderBillingState PreregisterQueryOrderBillingState = new PreregisterQueryOrderBillingState(this, billingService, storage, resultNotifier);
                MethodCollector.o(24702);
                return PreregisterQueryOrderBillingState;
            default:
                MethodCollector.o(24702);
                return null;
        }
    }

    @Override
    public void setStateListener(PayStateListener listener) {
        MethodCollector.i(24701);
        if (isInitialized() && billingService != null) {
            billingService.queryPurchases(listener);
        }
        MethodCollector.o(24701);
    }

    @Override
    public void consume(final PayPurchase purchase) {
        MethodCollector.i(24704);
        if (!isInitialized()) {
            MethodCollector.o(24704);
            return;
        }
        PipoLog.i("{PritaRex}", "PritaRexManger: execute un upload token order:" + purchase.getOrderId() + " then will query the sku details from google service");
        List<String> productList = new ArrayList<>();
        productList.add(purchase.getProductId());

        String type = purchase.isSubscription() ? "subs" : "inapp";
        billingService.querySkuDetails(type, productList, (result, detailsList) -> handleUnfinishedSkuDetails(purchase, result, detailsList));
        MethodCollector.o(24704);
    }

    /**
     * A failed lookup still goes on with null details. On success executeUnfinishedOrder runs once
     * per entry whose id matches, so no match means nothing runs and duplicate entries run it more
     * than once.
     */
    private void handleUnfinishedSkuDetails(PayPurchase purchase, PayResult result, List<PaySkuDetails> detailsList) {
        MethodCollector.i(24710);

        PipoLog.i("{PritaRex}", "PritaRexManger: query the sku details(" + purchase.getOrderId() + ")from google service finished ," + "result is : " + result);
        if (result.getResultCode() != 0) {
            executeUnfinishedOrder(purchase, null, purchase.isSubscription());
        } else {
            for (PaySkuDetails details : detailsList) {
                if (details.getProductId().equals(purchase.getProductId())) {
                    executeUnfinishedOrder(purchase, details, purchase.isSubscription());
                }
            }
        }
        MethodCollector.o(24710);
    }

    /**
     * Rebuilds an EXTRA_TOKEN order from a stored purchase. userId, orderId and merchantId come
     * from the parsed developer payload (user, then order and merchant). The extra payload comes
     * from the cached query params for that orderId, or else from the purchase. Subscriptions
     * first ask the server for the order state and upload the token only if that query fails.
     */
    private void executeUnfinishedOrder(PayPurchase purchase, PaySkuDetails paySkuDetails, boolean isSubscription) {
        MethodCollector.i(24705);
        String userId;
        // Locking the list keeps the size check and get(0) together, so a concurrent remove cannot
        // empty it in between.
        synchronized (pendingOrders) {
            userId = pendingOrders.size() != 0 ? pendingOrders.get(0).getUserId() : "";
        }
        String merchantId = "";
        String orderId = "";
        String payload = "";
        Pair<String, Pair<String, String>> orderPayload = PayloadParser.parsePayload(purchase.getDeveloperPayload());
        // When the payload does not parse, the ids stay "": userId keeps the pending-order
        // fallback, merchantId later comes from getMerchantId, and the order goes on with an empty
        // orderId.
        if (orderPayload != null) {
            PipoLog.i("{PritaRex}", "PritaRexManger: build payload for execute unfinished order , payload from google service is:" + orderPayload.toString());
            userId = orderPayload.first;
            orderId = orderPayload.second.first;
            merchantId = orderPayload.second.second;

            JSONObject payloadFromChache = PayUtils.getQueryOrderParam(getContext(), orderId);
            if (payloadFromChache != null) {
                PipoLog.i("{PritaRex}", "PritaRexManger: build payload for execute unfinished order , payloadFromChache is:" + payloadFromChache.toString());
                payload = payloadFromChache.optString("extra_payload", "");
            }
            if (TextUtils.isEmpty(payload)) {
                payload = purchase.getExtraPayload();
            }
            // A payload that parsed but lacks a merchant or an order id stops recovery with code
            // 201 and detail 2012. Nothing is tracked or marked unfinished.
            if (TextUtils.isEmpty(merchantId) || TextUtils.isEmpty(orderId)) {
                PurchaseOrder PurchaseOrder = new PurchaseOrder();
                PurchaseOrder.setUserId(userId);
                if (purchase != null) {
                    PurchaseOrder.setProductId(purchase.getProductId());
                }
                PipoResult PipoResult = new PipoResult();
                PipoResult.withCode(201);
                PipoResult.setDetailCode(2012);
                PipoResult.withMessage("execute un finished order failed because order info from purchase is null");
                resultNotifier.notifyPayResult(PipoResult, PurchaseOrder);
                MethodCollector.o(24705);
                return;
            }
        }
        PipoLog.i("{PritaRex}", "PritaRexManger: build payload for execute unfinished order success," + "then will start ExtraUploadTokenState" + ",orderId is:" + orderId + ", merchantId is :" + merchantId + ", userId is:" + userId + " extraPayload is: " + payload);

        // An empty merchantId falls back to the first pending order's merchant, or "" when no
        // order is pending.
        PayRequest request = new PayRequest(SystemClock.uptimeMillis()).setMerchantId(TextUtils.isEmpty(merchantId) ? getMerchantId() : merchantId).setUid(userId).setExtraPayload(payload).setSubscription(isSubscription).setTestMode(purchase.isTestMode());
        final PayOrder order = new PayOrder(request, PayType.EXTRA_TOKEN);
        order.setProductId(purchase.getProductId());
        order.setOrderId(orderId);
        order.setUserId(userId);
        order.setPurchase(purchase).setSkuDetails(paySkuDetails);
        order.setFromPurchaseUpdate(purchase.isFromPurchaseUpdate());
        order.setHost(purchase.getHost());
        PayStateRecord sr;
        // The record starts without a notifier. It is begun only later, in handleExtraUploadToken,
        // and a subscription whose server order already succeeded never begins it.
        sr = new PayStateRecord(order.getProductId(), order.getOrderId(), request.isSubscription() || order.getRequest().isTestMode(), PayType.EXTRA_TOKEN, null, null);
        order.setStateRecord(sr);
        if (isSubscription) {
            // The flag passed is true only for a subscription purchase that is not in test mode.
            QueryOrderRequest queryOrderRequest = new QueryOrderRequest(order.getProductId(), order.getOrderId(), request.getMerchantId(), 1, order.getUserId(), isSubscription && !purchase.isTestMode(), PayType.EXTRA_TOKEN, "");
            queryOrderRequest.startQuery(new PipoCallback<OrderResult>() {
                // A successful server order means the token was already handled. The product is
                // only removed from the unfinished set, and no state starts.
                public void onOrderSuccess(OrderResult response) {
                    MethodCollector.i(24666);
                    PipoLog.i("{PritaRex}", "PritaRexManger: query order state for extra" + "UploadToken callback , order state is success " + ",need not uploadtoken and remove " + purchase.getProductId() + " from mUnfinishedProductIds");
                    PipoEventTracker.getInstance().reportCancelExtraSuccess(order, purchase);
                    unfinishedProductIds.remove(purchase.getProductId());
                    MethodCollector.o(24666);
                }

                @Override
                public void onFailure(PipoResult failure) {
                    MethodCollector.i(24667);
                    PipoLog.i("{PritaRex}", "PritaRexManger: query order state for extraUploadToken" + " callback , order state is failed ," + "so extra upload token");
                    PipoEventTracker.getInstance().reportCancelExtraFailed(order, purchase, failure);
                    // A failed order query falls back to the normal extra upload-token path.
                    handleExtraUploadToken(order);
                    MethodCollector.o(24667);
                }

                @Override
                public void onSuccess(OrderResult data) {
                    MethodCollector.i(24668);
                    onOrderSuccess(data);
                    MethodCollector.o(24668);
                }
            });
        } else {
            handleExtraUploadToken(order);
        }
        MethodCollector.o(24705);
    }

    /**
     * Merchant of the first pending order. It gives "" when no order is pending or the request is
     * null.
     */
    private String getMerchantId() {
        MethodCollector.i(24707);
        PayRequest request;
        synchronized (pendingOrders) {
            if (pendingOrders.isEmpty()) {
                MethodCollector.o(24707);
                return "";
            }
            request = pendingOrders.get(0).getRequest();
        }
        String merchantId = request != null ? request.getMerchantId() : "";
        MethodCollector.o(24707);
        return merchantId;
    }

    /**
     * Marks the product unfinished before starting, so a new pay for it is re-checked until
     * onOrderUpdated reports success. It then begins the record, reports the start and tracks the
     * order like a new pay.
     */
    public void handleExtraUploadToken(PayOrder order) {
        MethodCollector.i(24706);
        unfinishedProductIds.add(order.getProductId());
        if (order.getStateRecord() != null) {
            order.getStateRecord().begin();
        }
        PipoEventTracker.getInstance().reportPayStart(order);
        final ExtraUploadTokenState extraUploadTokenState = new ExtraUploadTokenState(this, storage, resultNotifier, config.payListener);
        extraUploadTokenState.setRequest(order);
        pendingOrders.add(order);
        MethodCollector.o(24706);
    }

    /**
     * Gives the application context after init. Before init it falls back to the last activity
     * passed to executeNewPay, which may be null.
     */
    public Context getContext() {
        MethodCollector.i(24708);
        if (config != null) {
            Context applicationContext = config.mApplication.getApplicationContext();
            MethodCollector.o(24708);
            return applicationContext;
        }
        Context applicationContext = activityRef.get();
        MethodCollector.o(24708);
        return applicationContext;
    }

    public void removePendingPurchase(String productId) {
        MethodCollector.i(24709);
        if (pendingPurchases != null) {
            pendingPurchases.remove(productId);
        }
        MethodCollector.o(24709);
    }

    /**
     * Both outcomes convert and forward whatever list came back, tagged with reqId. A non-zero
     * billing code becomes 301 with that code as detail.
     */
    private void onProductDetails(String reqId, PayResult result, List<PaySkuDetails> detailsList) {
        MethodCollector.i(24714);
        if (result.getResultCode() == 0) {
            if (resultNotifier != null) {
                List<ProductDetails> productDetailsList = ProductConverter.toProductDetails(detailsList);
                resultNotifier.notifyProductDetails(new PipoResult(0, 0, "query success in queryProductDetails.").withToken(reqId), productDetailsList);
            }
        } else {
            PipoLog.e("{PritaRex}", "PritaRexManger: query product list details from google service has error, result: " + result);
            List<ProductDetails> productDetailsList = ProductConverter.toProductDetails(detailsList);
            PipoResult pipoResult = new PipoResult(301, result.getResultCode(), "query product list details from google service has error, result: " + result.getMessage()).withToken(reqId);
            resultNotifier.notifyProductDetails(pipoResult, productDetailsList);
        }
        MethodCollector.o(24714);
    }

    /**
     * Same as onProductDetails but for subscription details, and without a token.
     */
    private void onSubscriptionDetails(PayResult result, List<PaySkuDetails> detailsList) {
        MethodCollector.i(24713);
        if (result.getResultCode() == 0) {
            if (resultNotifier != null) {
                List<SkuDetails2> skuDetailsList = ProductConverter.toSubscriptionDetails(detailsList);
                PipoResult pipoResult = new PipoResult(0, 0, "query success in querySubscriptionDetails.");
                resultNotifier.notifySubscriptionDetails(pipoResult, skuDetailsList);
            }
        } else {
            PipoLog.e("{PritaRex}", "PritaRexManger: queryProductDetails has error, result: " + result);
            List<SkuDetails2> skuDetailsList = ProductConverter.toSubscriptionDetails(detailsList);
            PipoResult pipoResult = new PipoResult(301, result.getResultCode(), "queryProductDetails has error, result: " + result.getMessage());
            resultNotifier.notifySubscriptionDetails(pipoResult, skuDetailsList);
        }
        MethodCollector.o(24713);
    }

    /**
     * True from the first init call on, even while the billing client is still connecting.
     */
    public boolean isInitialized() {
        MethodCollector.i(24700);
        boolean isInit = initialized.get();
        MethodCollector.o(24700);
        return isInit;
    }

    @Override
    public PipoConfig getConfig() {
        return config;
    }
}
