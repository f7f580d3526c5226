package com.ss.android.ad.splash.core.track;

import android.content.Context;

import com.ss.android.ad.splash.SplashNetWork;
import com.ss.android.ad.splash.core.GlobalInfo;
import com.ss.android.ad.splash.utils.Logger;
import com.ss.android.ad.splash.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends tracking URLs through the host's SplashNetWork on the track dispatcher. A URL whose
 * response is missing or not 2xx is kept for trackFailedUrls when retry is asked for.
 */
public class TrackAdUrlImpl implements TrackAdUrl {
    private final Context mContext;
    private final TrackRetryRepertoryImpl mRetryRepertory;
    private ExecutorService mFallbackExecutor;

    public TrackAdUrlImpl(Context context, TrackRetryRepertoryImpl retryRepertory) {
        mContext = context;
        mRetryRepertory = retryRepertory;
    }

    @Override
    public void track(long adId, String logExtra, String deviceId, List<String> urls, final boolean retry, int urlType) {
        if (urls == null) {
            return;
        }
        final List<String> toSend = new ArrayList<>(urls);
        executor().execute(new Runnable() {
            @Override
            public void run() {
                for (String url : toSend) {
                    if (!StringUtils.isEmpty(url) && !send(url) && retry) {
                        mRetryRepertory.save(url);
                    }
                }
            }
        });
    }

    @Override
    public void trackFailedUrls() {
        executor().execute(new Runnable() {
            @Override
            public void run() {
                for (String url : mRetryRepertory.getAll()) {
                    if (send(url)) {
                        mRetryRepertory.remove(url);
                    }
                }
            }
        });
    }

    private boolean send(String url) {
        SplashNetWork netWork = GlobalInfo.getNetWork();
        if (netWork == null) {
            return false;
        }
        try {
            TrackUrlResponse response = netWork.sendTrackUrl(url);
            return response != null && response.getStatusCode() >= 200 && response.getStatusCode() < 300;
        } catch (Exception e) {
            Logger.e("SplashAdSdk", "track url failed: " + url, e);
            return false;
        }
    }

    private synchronized ExecutorService executor() {
        ExecutorService dispatcher = GlobalInfo.getTrackDispatcher();
        if (dispatcher != null) {
            return dispatcher;
        }
        if (mFallbackExecutor == null) {
            mFallbackExecutor = Executors.newSingleThreadExecutor();
        }
        return mFallbackExecutor;
    }
}
