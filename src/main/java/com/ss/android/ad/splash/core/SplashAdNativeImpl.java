/*
 * Per-request splash ad renderer, handed out by SplashAdManagerImpl.getSplashAdNative.
 * getSplashAdView takes the current ad from SplashAdDisplayManager. An origin-type ad goes to the
 * host's OriginSplashOperation and the call returns null. Otherwise it builds a BDASplashView or
 * BDASplashView2, binds the ad, bumps the show count, sends the show ack and logs the show. The
 * instance's show-ack flag decides whether a failed display falls back to requesting the splash
 * API, and the built view is kept so shakeToSkipAd can forward to it. setActionListener must be
 * called before getSplashAdView, which otherwise throws.
 */
package com.ss.android.ad.splash.core;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ss.android.ad.splash.SplashAdActionListener;
import com.ss.android.ad.splash.SplashAdNative;
import com.ss.android.ad.splash.core.eventlog.SplashAdEventLogManager;
import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.core.service.BDASplashWebService;
import com.ss.android.ad.splash.monitor.SplashAdMonitorEventManager;
import com.ss.android.ad.splash.origin.ISplashAdOriginViewInteraction;
import com.ss.android.ad.splash.origin.SplashAdOriginViewInteractionImpl;
import com.ss.android.ad.splash.utils.StringUtils;

class SplashAdNativeImpl implements SplashAdNative {
    /**
     * Set once an ack request is made and never reset, so this instance asks for the splash API
     * after a display only while no ack has gone out.
     */
    private boolean mIsShowAckSent = false;
    private SplashAdActionListener mActionListener;
    /**
     * Each view branch fills only its own field. After calls made with different new-view settings
     * both fields can be non-null, and shakeToSkipAd then uses this one.
     */
    private BDASplashView mBDASplashView;
    private BDASplashView2 mBDASplashView2;
    private SplashAdOriginViewInteractionImpl mOriginInteraction;

    SplashAdNativeImpl() {

    }

    @Override
    public SplashAdNative setActionListener(SplashAdActionListener listener) {
        mActionListener = listener;
        return this;
    }

    @Nullable
    @Override
    public ViewGroup getSplashAdView(Context context) {
        // When validation fails this returns null with no cache clear and no API request.
        if (!SplashAdManagerImpl.getInstance().validateSDK()) return null;

        ViewGroup splashView = getSplashAdViewProxy(context);
        if (splashView == null) {
            // 如果没有资源去展示 则清显示的缓存数据
            SplashAdDiskCacheManager.getInstance().tryClearSplashAdDiskCache();
        }

        // An origin ad returns null from the proxy after possibly sending its ack. In that case
        // the disk cache is still cleared, but no splash API request follows.
        if (!mIsShowAckSent) {
            // 广告展示失败 则去服务器获取
            BDASplashWebService.tryRequestSplashApi();
        }
        return splashView;
    }

    private ViewGroup getSplashAdViewProxy(Context context) {
        // Checked before any ad is looked up, so a missing listener throws IllegalStateException
        // even when there is no ad to show.
        if (mActionListener == null) {
            throw new IllegalStateException("SplashAdActionListener为空! 请在SplashAdNative中设置！");
        }
        SplashAdDisplayManager manager = SplashAdDisplayManager.getInstance();
        SplashAd ad = manager.getCurrentSplashAd();
        SplashAdToleranceManager.getInstance().expireRealTimeData();
        // isValid is not checked on this path. When no origin operation is set, an origin ad falls
        // through to the normal view path below.
        if (ad != null && ad.getIsOriginSplashAd() && GlobalInfo.getOriginSplashOperation() != null) {
            ISplashAdOriginViewInteraction interaction = getOriginViewInteraction();
            interaction.setSplashAdListener(mActionListener);
            GlobalInfo.getOriginSplashOperation().isOriginSplashAdPlayReady(ad, true);
            // Here the ack is sent only when the option is on, whereas the normal path below
            // always sends it.
            if (GlobalInfo.getIsSupportOriginShowAckSend()) {
                sendShowAck(ad);
            }
            // Counted as shown even though null is returned, since the host displays this ad
            // itself.
            SplashAdRepertory.getInstance().addShowSplashAdCount().apply();
            return null;
        }
        if (ad == null || !ad.isValid()) return null;

        RelativeLayout splashAdView;
        if (GlobalInfo.getIsUseNewSplashView()) {
            BDASplashView2 splashView = new BDASplashView2(context);
            splashAdView = splashView;
            splashView.setSplashAdInteraction(new SplashAdInteractionImpl(splashAdView, mActionListener));
            // A bind failure reports status 7 and returns before the show count, ack and logging,
            // so a failed bind is not counted as a show.
            if (!splashView.bindSplashAd(ad)) {
                SplashAdMonitorEventManager.getInstance().monitorSplashAdShowStatus(7);
                return null;
            }
            mBDASplashView2 = splashView;
        }else {
            BDASplashView splashView = new BDASplashView(context);
            splashAdView = splashView;
            splashView.setSplashAdInteraction(new SplashAdInteractionImpl(splashAdView, mActionListener));
            if (!splashView.bindSplashAd(ad)) {
                SplashAdMonitorEventManager.getInstance().monitorSplashAdShowStatus(7);
                return null;
            }
            mBDASplashView = splashView;
        }

        SplashAdRepertory.getInstance().addShowSplashAdCount().apply();
        sendShowAck(ad);

        boolean isFirstAd = false;
        String diffableKey = ad.getDiffableKey();

        // Fallback mode compares numeric ids. Otherwise both diffable keys must be non-empty and
        // equal, so an ad with an empty key is never treated as the first ad, even if its id
        // matches.
        if (GlobalInfo.getPreloadLogicShouldFallback()) {
            if (manager.getFirstAdId() == ad.getId()) {
                isFirstAd = true;
            }
        } else {
            if (!StringUtils.isEmpty(diffableKey) && !StringUtils.isEmpty(manager.getFirstAdKey()) &&
                    manager.getFirstAdKey().equals(diffableKey)) {
                isFirstAd = true;
            }
        }


        // 展示开屏相关的埋点
        monitorSplashShow(ad, isFirstAd);
        return splashAdView;
    }

    @Override
    public ISplashAdOriginViewInteraction getOriginViewInteraction() {
        // Created once and then reused, so the listener set in getSplashAdViewProxy stays on the
        // object the host gets later.
        if (mOriginInteraction == null) {
            mOriginInteraction = new SplashAdOriginViewInteractionImpl();
        }
        return mOriginInteraction;
    }

    @Override
    public void shakeToSkipAd() {
        // The older view is checked first; if neither view was built, nothing happens.
        if (mBDASplashView != null) {
            mBDASplashView.shakeToSkipAd(); //跳过摇一摇开屏
        } else if (mBDASplashView2 != null) {
            mBDASplashView2.shakeToSkipAd();
        }
    }

    private void sendShowAck(SplashAd ad) {
        BDASplashWebService.tryRequestShowAckApi(ad);
        // The flag is set as soon as the request is issued, whatever its outcome.
        mIsShowAckSent = true;
    }

    private void monitorSplashShow(SplashAd ad, boolean isFirst) {
        // The open-splash event goes out only for the first ad, while the start-show mark and
        // status 0 are recorded for every shown ad.
        if (isFirst) {
            SplashAdEventLogManager.getInstance().sendOpenSplashShow(ad);
        }
        SplashAdMonitorEventManager.getInstance().splashAdStartShow();
        SplashAdMonitorEventManager.getInstance().monitorSplashAdShowStatus(0);
    }

}
