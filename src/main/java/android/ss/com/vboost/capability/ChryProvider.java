/*
 * Connects the app to the iAware performance SDK and to the wireless network QoE service, and
 * exposes them through the capability-provider interface. Construction registers the app with the
 * SDK, starts an asynchronous bind to the QoE service and subscribes to network-prediction
 * broadcasts. It declares four capabilities only if SDK registration succeeded. acquire and
 * release then route each CapabilityRequest by type to scene notifications, VIP-thread marking,
 * thumbnail-feature creation, or network quality queries and reports. The shared qoeService field
 * is set and cleared only by the service connection callbacks, so network calls made before the
 * bind completes skip the remote service.
 */
package android.ss.com.vboost.capability;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.ss.com.vboost.CapabilityType;
import android.ss.com.vboost.CpuCluster;
import android.ss.com.vboost.EventType;
import android.ss.com.vboost.NetworkParams;
import android.ss.com.vboost.StatusHolder;
import android.ss.com.vboost.config.CapabilityManager;
import android.ss.com.vboost.config.CpuBindMode;
import android.ss.com.vboost.config.CpuFreqConfig;
import android.ss.com.vboost.util.Analytics;
import android.ss.com.vboost.feature.ThumbnailFeature;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.huawei.emui.hiexperience.hwperf.HwPerfFactory;
import com.huawei.emui.hiexperience.hwperf.thumbnailmanager.HwPerfThumbnailManager;
import com.huawei.emui.hiexperience.iaware.sdk.appsdk.IAwareAppSdk;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.wireless.IQoeCallBack;
import com.huawei.hms.wireless.IQoeService;
import com.huawei.hms.wireless.NetworkQoeClient;
import com.huawei.hms.wireless.WirelessClient;
import com.huawei.hms.wireless.WirelessResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Capabilities are recorded both in the inherited registry through addCapabilities and in the
 * CapabilityManager singleton; isSupported consults only the latter.
 */
class ChryProvider extends CapabilityRegistry implements CapabilityProvider {

    public static final String TAG = ChryProvider.class.getSimpleName();
    private IAwareAppSdk iAwareSdk;
    /**
     * Assigned only in setupCapabilities, so it stays null when SDK registration fails, and
     * isSupported then answers false for every type.
     */
    private CapabilityManager capabilityManager;
    /**
     * Set in initAppSdk before the QoE bind starts, because onServiceConnected and reportNetEvent
     * read the package name from it.
     */
    public Context context;
    private NetworkQoeClient networkQoeClient;
    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected, which is why every
     * use checks it first.
     */
    public IQoeService qoeService;
    /**
     * Holds the network-prediction receiver built in registerNetworkReceiver.
     */
    private BroadcastReceiver receiver;

    /**
     * initAppSdk binds the QoE service and registers the broadcast receiver before it returns, so
     * both happen even when registration fails; only capability setup and the activation event
     * depend on its result.
     */
    ChryProvider(Context context) {

        if (initAppSdk(context, context.getPackageName())) {
            setupCapabilities();
            // The activation event is sent only when analytics is enabled, and it is tagged with a
            // vendor property.
            if (Analytics.isEnabled()) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("vendor", "chry");
                    Analytics.onEvent("vboost_event_active", properties, "behavior");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the quality report bundle. eventId is 1 only when eventType equals the string "2" and
     * 0 otherwise, including null; for example "2" gives 1 and "1" gives 0. direction is always 1.
     */
    private void reportNetEvent(NetworkParams ctxParams) {
        Bundle bd = new Bundle();
        bd.putInt("eventId", "2".equals(ctxParams.eventType) ? 1 : 0);
        bd.putString("netReason", ctxParams.netReason);
        bd.putString("pkgName", context.getPackageName());
        bd.putInt("direction", 1);
        try {
            // If the package lookup fails, the version key is left out and the report still goes
            // out.
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            bd.putString("version", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis();
        // A fresh SimpleDateFormat is created per call because that class is not thread-safe; the
        // time is rendered in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = formatter.format(l);
        bd.putString("errorTime", date);
        Logger.debug(TAG, "notifySystem "+bd.toString());
        // Before the service is bound the report is only logged and then dropped; a
        // RemoteException is swallowed, so the caller never sees a failure.
        if (qoeService != null) {
            try {
                qoeService.reportAppQuality(bd);
            } catch (RemoteException ignored) {
            }
        }
    }

    /**
     * Returns false when the SDK is absent or the call throws anything; catching every exception
     * keeps a failed scene notification from escaping processScene.
     */
    private boolean notifyAppScene(int sceneType, StatusHolder status) {
        if (iAwareSdk == null)
            return false;
        boolean success;
        try {
            iAwareSdk.notifyAppScene(sceneType, status.getStatus());
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }


    /**
     * Pulls real-time QoE for this package and only writes it to the debug log; nothing is stored
     * or returned.
     */
    private void queryWifiInfo() {
        Logger.debug(TAG, "queryWifiInfo qoeService "+qoeService);
        if (qoeService != null) {
            try {
                Bundle result = qoeService.queryRealTimeQoe(context.getPackageName());
                if (result == null) {
                    return;
                }
                Logger.debug(TAG, "queryWifiInfo Bundle "+result.toString());
                int[] channelIdx = new int[4];
                int[] uLRtts = new int[4];
                int[] dLRtts = new int[4];
                int[] uLBandwidths = new int[4];
                int[] dLBandwidths = new int[4];
                int[] uLRates = new int[4];
                int[] dLRates = new int[4];
                int[] netQoeGrade = new int[4];
                int[] uLPkgLossRate = new int[4];
                // Bundle.getInt yields 0 for a missing key, so an absent channelNum skips the
                // loop.
                int channelNum = result.getInt("channelNum");
                // The builder accumulates across iterations, so each log line repeats earlier
                // channels. With 2 channels, the second line holds channelNum plus 18 values, 9
                // per channel.
                StringBuilder msg = new StringBuilder(String.valueOf(channelNum));
                // Per-channel values use keys suffixed with the channel position, such as uLRtt0
                // and uLRtt1.
                for (int i = 0; i < channelNum; i++) {
                    uLRtts[i] = result.getInt("uLRtt" + i);
                    dLRtts[i] = result.getInt("dLRtt" + i);
                    uLBandwidths[i] = result.getInt("uLBandwidth" + i);
                    dLBandwidths[i] = result.getInt("dLBandwidth" + i);
                    uLRates[i] = result.getInt("uLRate" + i);
                    dLRates[i] = result.getInt("dLRate" + i);
                    netQoeGrade[i] = result.getInt("netQoeLevel" + i);
                    uLPkgLossRate[i] = result.getInt("uLPkgLossRate" + i);
                    msg.append(",").append(channelIdx[i])
                            .append(",").append(uLRtts[i])
                            .append(",").append(dLRtts[i])
                            .append(",").append(uLBandwidths[i])
                            .append(",").append(dLBandwidths[i])
                            .append(",").append(uLRates[i])
                            .append(",").append(dLRates[i])
                            .append(",").append(netQoeGrade[i])
                            .append(",").append(uLPkgLossRate[i]);
                    Logger.debug(TAG, "wifi info "+msg);
                }
            } catch (RemoteException ignored) {
            }
        }
    }

    /**
     * The same set goes to the inherited registry and to the manager singleton, so both agree on
     * what this provider offers.
     */
    private void setupCapabilities() {
        Set<CapabilityType> capabilities = new HashSet<>();
        capabilities.add(CapabilityType.PRESET_SCENE);
        capabilities.add(CapabilityType.CPU_AFFINITY);
        capabilities.add(CapabilityType.THUMB_FETCH);
        capabilities.add(CapabilityType.NETWORK_ENHANCE);
        addCapabilities(capabilities);
        capabilityManager = CapabilityManager.getInstance();
        capabilityManager.setCapabilities(capabilities);


        // Of the types added above, only CPU_AFFINITY changes manager configuration; the others
        // land in empty cases.
        for (CapabilityType capabilityType : capabilities) {
            switch (capabilityType) {
                case CPU_FREQ_MIN:
                    CpuFreqConfig c = new CpuFreqConfig(false, 0, 5, true, 1000, false, 0);
                    List<CpuFreqConfig> cs = new ArrayList<>();
                    cs.add(c);
                    capabilityManager.setFreqConfigs(capabilityType, cs);
                    break;
                case CPU_AFFINITY:
                    //set the cluster to bind
                    capabilityManager.setBindMode(CpuBindMode.BIND_CLUSTER);
                    break;
                case THUMB_FETCH:
                    break;
                case PRESET_SCENE:
                    break;
                case NETWORK_ENHANCE:
                    break;
                case TASK_PRIORITY:
                    break;
                default:
                    Logger.error(TAG, "CHRYProvider not support this capability " + capabilityType);
                    break;
            }
        }
    }


    /**
     * The bind is started from the success listener in initAppSdk. On connect, qoeCallBack is
     * registered under this package name so pushed quality updates reach it.
     */
    public ServiceConnection qoeServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            qoeService = IQoeService.Stub.asInterface(service);
            if (qoeService != null) {
                try {
                    Logger.debug(TAG, "register NetQoeCallBack.");
                    qoeService.registerNetQoeCallBack(context.getPackageName(), qoeCallBack);
                } catch (RemoteException ignored) {
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Unregistration is attempted while the reference is still held, then the field is
            // cleared so later calls skip the remote service.
            if (qoeService != null) {
                try {
                    Logger.debug(TAG, "unregister NetQoeCallBack.");
                    qoeService.unRegisterNetQoeCallBack(context.getPackageName(), qoeCallBack);
                } catch (RemoteException ignored) {
                }
            }
            // Cleared even if unregistration threw, since the RemoteException above is ignored.
            qoeService = null;
        }
    };

    /**
     * Receives pushed quality updates. A null bundle or any type other than 0 is logged as a
     * failure; otherwise the per-channel metrics are parsed and only logged.
     */
    public IQoeCallBack qoeCallBack = new IQoeCallBack.Stub() {
        @Override
        public void callBack(int type, Bundle result) throws RemoteException {
            if (result == null || type != 0) {
                Logger.error(TAG, "callback failed.type:" + type);
            } else {
                int channelNum = 0;
                // A missing channelNum leaves it at 0, so no channels are read.
                if (result.containsKey("channelNum")) {
                    channelNum = result.getInt("channelNum");
                }
                int[] channelIdx = new int[4];
                int[] uLRtts = new int[4];
                int[] dLRtts = new int[4];
                int[] uLBandwidths = new int[4];
                int[] dLBandwidths = new int[4];
                int[] uLRates = new int[4];
                int[] dLRates = new int[4];
                int[] netQoeGrade = new int[4];
                int[] uLPkgLossRate = new int[4];
                StringBuilder msg = new StringBuilder(String.valueOf(channelNum));
                for (int i = 0; i < channelNum; i++) {
                    uLRtts[i] = result.getInt("uLRtt" + i);
                    dLRtts[i] = result.getInt("dLRtt" + i);
                    uLBandwidths[i] = result.getInt("uLBandwidth" + i);
                    dLBandwidths[i] = result.getInt("dLBandwidth" + i);
                    uLRates[i] = result.getInt("uLRate" + i);
                    dLRates[i] = result.getInt("dLRate" + i);
                    netQoeGrade[i] = result.getInt("netQoeLevel" + i);
                    uLPkgLossRate[i] = result.getInt("uLPkgLossRate" + i);
                    // Unlike queryWifiInfo, this path also reads the channelIndex key for each
                    // channel.
                    channelIdx[i] = result.getInt("channelIndex" + i);
                    msg.append(",").append(channelIdx[i])
                            .append(",").append(uLRtts[i])
                            .append(",").append(dLRtts[i])
                            .append(",").append(uLBandwidths[i])
                            .append(",").append(dLBandwidths[i])
                            .append(",").append(uLRates[i])
                            .append(",").append(dLRates[i])
                            .append(",").append(netQoeGrade[i])
                            .append(",").append(uLPkgLossRate[i]);
                    Logger.debug(TAG, "wifi info "+msg);
                }

            }
        }
    };

    /**
     * Returns null when the SDK or the factory is unavailable. Otherwise it casts the factory's
     * feature for id 3 to the thumbnail manager and wraps it.
     */
    private ThumbnailFeature createThumbnailFeature() {
        if (iAwareSdk == null) {
            return null;
        }
        HwPerfFactory factory = HwPerfFactory.getInstance(context);
        if (factory != null) {
            HwPerfThumbnailManager fts = (HwPerfThumbnailManager) factory.createFeature(3);
            return new ThumbnailFeatureImpl(fts);
        }
        return null;
    }

    /**
     * The SDK takes an array of thread ids, so the single id is wrapped. iAwareSdk is assigned in
     * initAppSdk during construction, before any acquire can run.
     */
    private void addVipThread(long threadId) {
        Logger.debug(TAG, "set vip thread " + threadId);
        long[] threads = {threadId};
        iAwareSdk.addVipThreads(threads);
    }

    /**
     * release calls this for every CPU_AFFINITY request, whatever the cluster, while acquire adds
     * a thread only for GOLD or SUPER.
     */
    private void removeVipThread(long threadId) {
        Logger.debug(TAG, "unset vip thread " + threadId);
        long[] threads = {threadId};
        iAwareSdk.cancelVipThreads(threads);
    }


    /**
     * Returns only the result of registerApp; QoE client, bind and receiver outcomes do not affect
     * it. The SDK and the context field are set first because the later asynchronous steps rely on
     * them.
     */
    private boolean initAppSdk(Context context, String packageName) {
        iAwareSdk = new IAwareAppSdk();
        this.context = context;
        boolean register = iAwareSdk.registerApp(packageName);
        Logger.info(TAG, "register : " + register);

        // Without a client no bind is attempted, so qoeService stays null and NETWORK_ENHANCE
        // requests reach only the log.
        networkQoeClient = WirelessClient.getNetworkQoeClient(context);
        if (networkQoeClient != null) {
            Task<WirelessResult> intentTask = networkQoeClient.getNetworkQoeServiceIntent();
            intentTask.addOnSuccessListener(new OnSuccessListener<WirelessResult>() {
                @Override
                public void onSuccess(WirelessResult result) {
                    Intent intent = result.getIntent();
                    // A result with no intent leaves the service unbound.
                    if (intent == null) {
                        return;
                    }
                    try {
                        // BIND_AUTO_CREATE starts the service if needed; any exception from
                        // binding is printed and otherwise ignored.
                        context.bindService(intent, qoeServiceConnection, Context.BIND_AUTO_CREATE);
                        Logger.debug(TAG, "get QoeService successful!");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Only ApiException failures log a status code; other failures are dropped
                    // silently.
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        int retCode = apiException.getStatusCode();
                        Logger.debug(TAG, "get QoeService error " + retCode);
                    }
                }
            });

        }

        registerNetworkReceiver(context);
        return register;
    }

    // Falls back to the crash optimizer when the platform registration throws.
    @TargetClass("android.content.Context")
    @SuppressWarnings("unused")
    @Skip
    @Proxy("registerReceiver")
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver,
                                                 IntentFilter filter) {
        // The fallback is used only while fixedOpen() is true; otherwise the original exception is
        // rethrown, so callers see the same failure a direct registration would give.
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception ire) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
            }
            throw ire;
        }
    }
    /**
     * Each broadcast's three int extras default to 0 when absent. They are copied into a bundle
     * and dispatched to SceneReporter under the EVENT_NET index with 1 as the second argument.
     */
    private void registerNetworkReceiver(final Context context) {
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                int enteringTime = intent.getIntExtra("enteringTime", 0);
                int leavingTime = intent.getIntExtra("leavingTime", 0);
                int type = intent.getIntExtra("type", 0);
                Logger.debug(TAG, "receive info " + enteringTime + " leavingTime " + leavingTime + " type " + type);
                Bundle bundle = new Bundle();
                bundle.putInt("enteringTime", enteringTime);
                bundle.putInt("leavingTime", leavingTime);
                bundle.putInt("type", type);
                SceneReporter.getInstance().dispatch(EventType.EVENT_NET.getIndex(), 1, bundle);
            }
        };

        IntentFilter filter = new IntentFilter();
        // Only this one prediction action is matched.
        filter.addAction("com.huawei.hms.action.ACTION_NETWORK_PREDICTION");
        registerReceiverSafely(context, receiver, filter);
    }

    /**
     * Returns 1 for every type except THUMB_FETCH, which returns the feature or null. The value
     * does not reflect success, because processScene's result is discarded here. Types not listed
     * also return 1 without any action.
     */
    @Override
    public Object acquire(CapabilityRequest ctxParams) {
        switch (ctxParams.capabilityType) {
            case THUMB_FETCH:
                return createThumbnailFeature();
            case PRESET_SCENE:
                processScene(ctxParams);
                break;
            case CPU_AFFINITY:
                // Threads requested for other clusters are not marked.
                if (ctxParams.cluster == CpuCluster.GOLD || ctxParams.cluster == CpuCluster.SUPER) {
                    addVipThread(ctxParams.threadId);
                }
                break;
            case NETWORK_ENHANCE:
                // reportNetEvent reads networkParams fields, so NETWORK_ENHANCE requests must
                // carry non-null networkParams.
                queryWifiInfo();
                reportNetEvent(ctxParams.networkParams);
                break;
        }
        return 1;
    }

    /**
     * Only CPU_AFFINITY has anything to undo; every other type returns 1 without any action.
     */
    @Override
    public Object release(CapabilityRequest ctxParams) {
        switch (ctxParams.capabilityType) {
            case CPU_AFFINITY:
                removeVipThread(ctxParams.threadId);
                break;
            default:
                break;
        }
        return 1;
    }

    /**
     * False before setup or after failed registration, because capabilityManager is then null.
     */
    @Override
    public boolean isSupported(CapabilityType type) {
        return capabilityManager != null && capabilityManager.getCapabilities().contains(type);
    }

    /**
     * Holds, in a final field, the manager passed from createThumbnailFeature.
     */
    public static class ThumbnailFeatureImpl implements ThumbnailFeature {
        private final HwPerfThumbnailManager thumbnailManager;

        public ThumbnailFeatureImpl(HwPerfThumbnailManager thumbnailManager) {
            this.thumbnailManager = thumbnailManager;
        }
    }

    // Maps a scene to the iAware scene id; returns 1 on success, 0 otherwise.
    public int processScene(CapabilityRequest ctxParams) {

        boolean success;
        // The trigger must be non-null, since its type is dereferenced for logging and for the
        // switch.
        TriggerHandler scene = ctxParams.trigger;
        Logger.info(TAG, "CHRY provider process scene " + scene.type.getDesc());
        // The listed app scenes map to SDK scene 4, window and tab switches to 2, app start to 1
        // and camera start to 7. Unlisted types return 0 without calling the SDK.
        switch (scene.type) {
            case DY_15S_CAPTURE_START:
            case DY_TAB_SEARCH_LOAD:
            case DY_TAB_HOME_LOAD:
            case DY_TAB_FAMILIAR_LOAD:
            case DY_TAB_PUBLISH_LOAD:
            case DY_TAB_NOTIFICATION_LOAD:
            case DY_TAB_USER_LOAD:
            case DY_TAB_LIVING_LOAD:
            case DY_TAB_NEARBY_LOAD:
            case DY_TAB_FOLLOW_LOAD:
            case DY_FEED_SCROLL:
            case DY_COMMENT_LOAD:
            case DY_GO_DUET:
            case DY_GO_REACTION:
            case DY_TAB_MUSIC:
            case DC_SCROLL_HOME:
            case DC_TAB_SWITCH:
            case DC_SCROLL_MOMENTS:
            case DC_VIDEO_FIRST_DRAW:
            case DY_LIVING_SCROLL:
            case DY_LIVING_ENTER_GIFT_PANEL:
            case DY_LIVING_ENTER_GOODS_LIST:
            case TO_FIRST_FRAME_DRAW:
            case TO_TAB_SWITCH:
            case TO_CLICK_NEWS:
            case TO_SCROLL_NEWS:
            case TL_FIRST_FRAME_DRAW:
            case TL_TAB_SWITCH:
            case TL_CLICK_NEWS:
            case TL_SCROLL_NEWS:
            case TT_15S_CAPTURE_START:
            case TT_TAB_SEARCH_LOAD:
            case TT_TAB_HOME_LOAD:
            case TT_TAB_FAMILIAR_LOAD:
            case TT_TAB_PUBLISH_LOAD:
            case TT_TAB_NOTIFICATION_LOAD:
            case TT_TAB_USER_LOAD:
            case TT_TAB_LIVING_LOAD:
            case TT_TAB_NEARBY_LOAD:
            case TT_TAB_FOLLOW_LOAD:
            case TT_FEED_SCROLL:
            case TT_COMMENT_LOAD:
            case TT_GO_DUET:
            case TT_GO_REACTION:
            case TT_TAB_MUSIC:
            case TT_LIVING_SCROLL:
            case TT_LIVING_ENTER_GIFT_PANEL:
            case TT_LIVING_ENTER_GOODS_LIST:
            case TT_CONCURRENT_UPLOAD_COMPILE:
            case TO_VIDEO_FIRST_FRAME:
                success = notifyAppScene(4,
                        scene.status);
                break;
            case COMMON_WINDOW_SWITCH:
            case COMMON_TAB_SWITCH:
                success = notifyAppScene(2, scene.status);
                break;
            case COMMON_APP_START:
                success = notifyAppScene(1,
                        scene.status);
                break;
            case COMMON_CAMERA_START:
                success = notifyAppScene(7, scene.status);
                break;
            // Both notifications are always sent, because the second call is evaluated before the
            // && with success. The result is 1 only if both succeed; if the first fails and the
            // second succeeds, 0 is returned.
            case DY_CONCURRENT_UPLOAD_COMPILE:
                success = notifyAppScene(3, scene.status);
                success = notifyAppScene(5,
                        scene.status) && success;
                break;
            default:
                Logger.warn(TAG, "this scene is not support!!!");
                return 0;
        }
        // Converts the boolean into the 1 or 0 return value.
        if (success) {
            return 1;
        }
        return 0;
    }
}
