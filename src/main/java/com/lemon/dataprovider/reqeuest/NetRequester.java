/*
 * Fetches effect panels through a diff-logic helper and turns the fetch results that
 * EffectDataManager reports into success or failure handling for each panel's provider. The
 * constructor registers three listeners. A login success reruns requestReal. Each fetch callback
 * routes to requestSuccess or requestFail and reports fetches that did not come from cache. A
 * device-info update starts handleRequesting once requestReal has enabled requests and needRequest
 * agrees. handleRequesting reinitialises config, runs jobPrepare at once and jobDoing three
 * seconds later, while needRequest and the retry counter space out retries after failures.
 */
package com.lemon.dataprovider.reqeuest;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.EffectFetchCallback;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.EffectPanel;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.PrefManager;
import com.lemon.dataprovider.BeautyEffectProvider;
import com.lemon.dataprovider.BodyProviderImpl;
import com.lemon.dataprovider.DefaultEffectManager;
import com.lemon.dataprovider.FilterEffectProvider;
import com.lemon.dataprovider.FilterProviderImpl;
import com.lemon.dataprovider.StyleDataProvider;
import com.lemon.dataprovider.creator.PanelUtilsKt;
import com.lemon.dataprovider.download2.DownloadReporter;
import com.lemon.dataprovider.reqeuest.diff.AbsLogicHelper;
import com.lemon.dataprovider.reqeuest.diff.LokiLogicHelper;
import com.lemon.dataprovider.reqeuest.diff.VimoLogicHelper;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.passport.PassportListener;
import com.lm.components.passport.PassportManager;
import com.lm.components.report.AppInfoListener;
import com.lm.components.report.ReportManager;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.SettingsStore;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class NetRequester extends AbstractRequester {
    private final PassportListener mAccountListener;
    private final EffectFetchCallback mFetchCallback;
    /**
     * Chosen once in the constructor by updateDiffLogicHelper and used by handleRequesting for
     * both the prepare and the doing step.
     */
    public AbsLogicHelper mDiffLogicHelper;
    /**
     * Read from the preference key_filter_scene, falling back to "default". It selects which
     * scene's effects notifyDefaultEffectsUpdate pushes.
     */
    private String curScene;
    /**
     * Counts failed panel callbacks since the last success. requestSuccess resets it to 0, and a
     * value of 3 or more switches needRequest to the longer retry gap.
     */
    private final AtomicInteger mRetryCount = new AtomicInteger(0);
    /**
     * Stamped on each success and whenever needRequest allows a retry. It is the reference point
     * for both retry intervals.
     */
    private long lastRequestTime;
    /**
     * Set by requestFail. Nothing shown resets it, so after the first failure needRequest answers
     * by elapsed time rather than by hasRequest.
     */
    private volatile boolean isEffectRequestFail = false;
    /**
     * Set at the start of requestReal. Until then, device-info updates do not start a request.
     */
    public boolean isEnableRequest = false;
    /**
     * Set only in the delayed runnable after jobDoing, so a failed jobPrepare leaves it false.
     */
    public boolean hasRequest;

    public NetRequester() {
        MethodCollector.i(76262);
        mAccountListener = new AccountStateChangeAdapter() {
            @Override
            public void onLoginSuccess() {
                MethodCollector.i(76251);
                Logger.d("NetRequester", "onLoginSuccess: request again");
                // compareAndSet on the inherited requesting flag lets a login start a request only
                // when none is running. A login during a request does nothing.
                if (requesting.compareAndSet(false, true)) {
                    requestReal();
                }
                MethodCollector.o(76251);
            }
        };
        mFetchCallback = new EffectFetchCallback() {
            @Override
            public void onFetchDataCallback(EffectPanel effectPanelData, long duration, boolean isCache, String errorMsg) {
                MethodCollector.i(76252);
                // Every callback, cached or not, updates state: missing data counts as a failure
                // for that panel, anything else as a success.
                if (effectPanelData.isMissData()) {
                    requestFail(effectPanelData.getPanelName());
                } else {
                    requestSuccess();
                }
                // Only network results are reported. Example: a network fetch of "filter2" with
                // zero effects is reported as panel "filter", type "main" unless PanelUtilsKt
                // finds a panel tag, with success false, even though requestSuccess ran.
                if (!isCache) {
                    String panelName = effectPanelData.getPanelName();
                    if (panelName.equals("default")) {
                        panelName = "looks";
                    } else if (panelName.equals("filter2")) {
                        panelName = "filter";
                    }
                    String panelType = PanelUtilsKt.containsPanelTag(panelName) ? "creator" : "main";
                    DownloadReporter.INSTANCE.sendCategoryPanelEvent(panelName, panelType, false,
                            effectPanelData.getCategoryList(), duration,
                            !effectPanelData.isMissData() && !effectPanelData.getAllEffects().isEmpty(), errorMsg);
                }
                MethodCollector.o(76252);
            }
        };
        PassportManager.INSTANCE.addAccountListener(mAccountListener);
        updateDiffLogicHelper(checkUseVimoDataRepo());
        EffectDataManager.INSTANCE.addFetchCallback(mFetchCallback);
        curScene = PrefManager.getInstance().getString("key_filter_scene", "default");
        ReportManager.INSTANCE.addReportListener(new AppInfoListener() {
            @Override
            public void onAppLogInfoUpdate() {

            }

            @Override
            public void onDeviceInfoUpdate() {
                MethodCollector.i(76253);
                Logger.d("yxcore-yxreport-i", "NetRequester-addReportListener：" + ReportManager.INSTANCE.getDeviceInfo().getServerDeviceId());
                // needRequest is evaluated before compareAndSet. In failure mode it stamps
                // lastRequestTime whenever it returns true, even if a request turns out to be
                // already running.
                if (isEnableRequest && needRequest()) {
                    if (requesting.compareAndSet(false, true)) {
                        // Calls handleRequesting directly, so the empty-device-id check in
                        // requestReal is not applied here.
                        handleRequesting();
                    }
                }
                MethodCollector.o(76253);
            }
        });
        MethodCollector.o(76262);
    }

    // Both paths select the Loki data repository.
    private boolean checkUseVimoDataRepo() {
        MethodCollector.i(76256);
        String value = SettingsStore.INSTANCE.getPref("force_use_loki");
        // Only the exact string "true" sets the flag; an empty or absent preference does not.
        boolean flag = !MiscUtils.isEmptyString(value) && "true".equals(value);
        if (flag) {
            MethodCollector.o(76256);
            return false;
        }
        boolean result = false;
        MethodCollector.o(76256);
        return result;
    }

    private void notifyDefaultEffectsUpdate() {
        MethodCollector.i(76260);
        // Pushes the current scene's effects only when the list is non-empty, so an empty scene
        // leaves DefaultEffectManager unchanged.
        List<EffectInfo2> list = EffectDataManager.INSTANCE.getEffectsByScene(curScene);
        if (!list.isEmpty()) {
            DefaultEffectManager.getInstance().updateEffectList(curScene, list, null);
        }
        MethodCollector.o(76260);
    }

    private void notifyProviderLoadFail(String panelName) {
        MethodCollector.i(76261);
        // Maps a panel name to the provider that owns it. "default" also reloads the style label
        // infos, and unknown panel names are ignored.
        switch (panelName) {
            case "default":
                StyleDataProvider.getInstance().handleRequestFailure();
                StyleDataProvider.getInstance().setLabelInfos(
                        EffectDataManager.INSTANCE.getCategoriesByType("default", 15));
                break;
            case "filter2":
                FilterEffectProvider.getInstance().handleRequestFailure();
                break;
            case "makeup":
                FilterProviderImpl.getInstance().handleRequestFailure();
                break;
            case "beauty":
                BeautyEffectProvider.getInstance().handleRequestFailure();
                break;
            case "body":
                BodyProviderImpl.INSTANCE.handleRequestFailure();
                break;
            default:
                break;
        }
        MethodCollector.o(76261);
    }

    private void updateDiffLogicHelper(boolean loki) {
        MethodCollector.i(76263);
        // A true argument builds VimoLogicHelper and false builds LokiLogicHelper. The constructor
        // passes the result of checkUseVimoDataRepo.
        if (loki) {
            mDiffLogicHelper = new VimoLogicHelper();
        } else {
            mDiffLogicHelper = new LokiLogicHelper();
        }
        MethodCollector.o(76263);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(76264);
        PassportManager.INSTANCE.removeAccountListener(mAccountListener);
        EffectDataManager.INSTANCE.removeFetchCallback(mFetchCallback);
        MethodCollector.o(76264);
    }

    public void handleRequesting() {
        MethodCollector.i(76255);
        Logger.d("NetRequester", "handleRequesting, start");
        // Config is reinitialised on every attempt, before jobPrepare runs.
        EffectDataManager.INSTANCE.reinitConfig("net request");
        // When jobPrepare fails the request ends at once without scheduling jobDoing, and
        // hasRequest stays false.
        if (!mDiffLogicHelper.jobPrepare()) {
            endRequesting();
            MethodCollector.o(76255);
            return;
        }
        // jobDoing runs 3000 ms later on the ThreadPool handler, and endRequesting and hasRequest
        // follow it.
        ThreadPool.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(76250);
                mDiffLogicHelper.jobDoing();
                endRequesting();
                hasRequest = true;
                MethodCollector.o(76250);
            }
        }, 3000);
        MethodCollector.o(76255);
    }

    @Override
    protected boolean needRequest() {
        MethodCollector.i(76259);
        long currentTime = System.currentTimeMillis();
        // With no recorded failure, only the first request is allowed.
        if (!isEffectRequestFail) {
            boolean firstRequest = !hasRequest;
            MethodCollector.o(76259);
            return firstRequest;
        }
        // After a failure, retry every 10 s; after 3 failures, every 5 min.
        boolean requestInterval;
        // Example: with 2 failures, a call 8 s after lastRequestTime returns false and one at 11 s
        // returns true. With 3 failures, a call 4 min after returns false.
        if (mRetryCount.get() >= 3) {
            requestInterval = ((currentTime - lastRequestTime) > (300 * 1000));
        } else {
            requestInterval = ((currentTime - lastRequestTime) > (10 * 1000));
        }

        // Because a granted retry stamps the time here, two calls in a row return true and then
        // false.
        if (requestInterval) {
            lastRequestTime = currentTime;
        }
        MethodCollector.o(76259);
        return requestInterval;
    }

    public void requestFail(String panelName) {
        MethodCollector.i(76258);
        isEffectRequestFail = true;
        // Each failing panel callback counts separately, so one request with three missing panels
        // already reaches the 5-minute tier.
        mRetryCount.incrementAndGet();
        notifyProviderLoadFail(panelName);
        endRequesting();
        MethodCollector.o(76258);
    }

    @Override
    public void requestReal() {
        MethodCollector.i(76254);
        isEnableRequest = true;
        // With an empty device id, the default, filter2, makeup and body providers are told the
        // load failed, but not beauty, and no network work starts. isEnableRequest is already
        // true, so a later device-info update can start handleRequesting.
        if (FuCore.getInstance().getDeviceId().isEmpty()) {
            notifyProviderLoadFail("default");
            notifyProviderLoadFail("filter2");
            notifyProviderLoadFail("makeup");
            notifyProviderLoadFail("body");
            endRequesting();
            MethodCollector.o(76254);
            return;
        }
        handleRequesting();
        MethodCollector.o(76254);
    }

    public void requestSuccess() {
        MethodCollector.i(76257);
        // Success stamps the time and resets the counter but leaves isEffectRequestFail as it was.
        lastRequestTime = System.currentTimeMillis();
        mRetryCount.set(0);
        notifyDefaultEffectsUpdate();
        endRequesting();
        MethodCollector.o(76257);
    }
}
