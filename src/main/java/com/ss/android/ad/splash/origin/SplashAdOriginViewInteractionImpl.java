/*
 * Turns video splash-ad playback callbacks (play, skip, click, play over, break) into "splash_ad"
 * analytics events through GlobalInfo.onEvent. For SplashAd models that carry video info, it also
 * fires track URL lists through GlobalInfo.onTrack, with codes 2 for play, 3 for click and 4 for
 * play over. Skip, play over and break then call onSplashAdEnd(null) on the listener, and a click
 * is routed to onSplashAdClick. The listener is the only shared state, so callbacks that arrive
 * before setSplashAdListener still log but notify no one. When building a payload throws, the
 * event is still sent with a null payload.
 */
package com.ss.android.ad.splash.origin;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.ss.android.ad.splash.SplashAdActionListener;
import com.ss.android.ad.splash.SplashAdExtraInfo;
import com.ss.android.ad.splash.core.GlobalInfo;
import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.core.model.SplashAdClickConfig;
import com.ss.android.ad.splash.utils.SplashAdUtils;
import com.ss.android.ad.splash.utils.StringUtils;
import com.ss.android.ad.splash.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAdOriginViewInteractionImpl implements ISplashAdOriginViewInteraction {
    /**
     * Stays null until setSplashAdListener is called, and every notification checks it first.
     */
    private SplashAdActionListener mListener;

    /**
     * 广告播放回调(视频广告)
     *
     * @param model 广告
     */
    @Override
    public void onSplashAdVideoPlay(ISplashAdModel model) {
        JSONObject jsonObject = new JSONObject();
        JSONObject adExtras = new JSONObject();
        try {
            jsonObject.put("show_type", model.isRealTimeShow() ? "real_time" : "not_real_time");
            SplashAdUtils.appendTpvExtrasWithAdExtra(jsonObject);

            // A status of -1 leaves awemelaunch out; 1 sends 1 and any other value sends 2, so a
            // status of 0 reports 2.
            if (GlobalInfo.getAppStartReportStatus() != -1) {
                jsonObject.put("awemelaunch", (GlobalInfo.getAppStartReportStatus() == 1) ? 1 : 2);
            }

            // Here ad_extra_data is the whole show_type/awemelaunch object as a string, while
            // log_extra and ad_fetch_time sit at the outer level.
            adExtras.putOpt("ad_extra_data", jsonObject.toString());
            adExtras.putOpt("is_ad_event", "1");
            if (!StringUtils.isEmpty(model.getLogExtra())) {
                adExtras.put("log_extra", model.getLogExtra());
            }
            adExtras.put("ad_fetch_time", model.getFetchTime());
        } catch (JSONException e) {
            e.printStackTrace();
            adExtras = null;
        }

        GlobalInfo.onEvent(model.getId(), "splash_ad", "play", adExtras);
        // The track URL lists exist only on the concrete SplashAd type, so other ISplashAdModel
        // implementations get only the analytics event.
        if (model instanceof SplashAd) {
            final SplashAd splashAd = (SplashAd) model;
            if (splashAd.getSplashVideoInfo() != null) {
                GlobalInfo.onTrack(splashAd.getId(), splashAd.getLogExtra(),
                        splashAd.getSplashVideoInfo().getPlayTrackUrlList(),
                        2);
            }
        }
    }

    /**
     * 广告跳过回调(视频广告)
     *
     * @param model 广告
     */
    @Override
    public void onSplashAdVideoSkip(ISplashAdModel model, long progress, long duration) {
        // 上报 skip 事件
        sendSplashVideoSkipEvent(model);
        // 上报发送了播放中断事件
        sendSplashVideoPlayBreakEvent(model, 2, progress, duration);
        // 通知广告结束
        if (null != mListener) {
            // The same end notification is sent by play over and break, so the caller handles all
            // three ways of ending alike.
            mListener.onSplashAdEnd(null);
        }
    }

    /**
     * 广告点击回调(视频广告)
     *
     * @param model 广告
     */
    @Override
    public void onSplashAdVideoClick(ISplashAdModel model, SplashAdClickConfig clickConfig,
                                     long progress, long totalDuration) {
        // 跳转到外部广告
        if (model instanceof SplashAd && null != mListener && null != clickConfig) {
            // A null listener, a null click config or a model that is not a SplashAd makes the
            // click do nothing at all, not even the play_break report.
            final SplashAd splashAd = (SplashAd) model;

            final SplashAdExtraInfo extraInfo = new SplashAdExtraInfo.Builder()
                    .setPendingOpenUrl(splashAd.getOpenUrl())
                    .setAdAppOpenUrl(splashAd.getAppOpenUrl()).setAdOpenUrl(splashAd.getOpenUrl())
                    .setAdWebUrl(splashAd.getWebUrl()).build();
            // An open URL that SplashAdUtils accepts is tried before the web URL, which must be
            // http(s). When neither applies, no click event is sent, but the break with reason 1
            // below still is.
            if (!StringUtils.isEmpty(splashAd.getOpenUrl())
                    && SplashAdUtils.canOpenByOpenUrl(splashAd.getOpenUrl())) {
                mListener.onSplashAdClick(null, splashAd.generateSplashAdInfoWithOpenUrl
                        (extraInfo));
                sendSplashVideoAdClickEvent(splashAd, clickConfig);
            } else if (CommonUtils.isHttpUrl(splashAd.getWebUrl())) {
                mListener.onSplashAdClick(null,
                        splashAd.generateSplashAdInfoWithWebUrl(extraInfo));
                sendSplashVideoAdClickEvent(splashAd, clickConfig);
            }

            // 上报播放中断事件
            sendSplashVideoPlayBreakEvent(model, 1, progress, totalDuration);
        }

    }

    /**
     * 广告播放完毕回调(视频广告)
     *
     * @param model    广告
     * @param duration 已经播放的时间
     * @param length   视频总长度时间
     */
    @Override
    public void onSplashAdVideoPlayOver(ISplashAdModel model, long duration, long length) {
        JSONObject jsonObject = new JSONObject();
        JSONObject adExtras = new JSONObject();
        int percent = 0;
        if (0 != length) {
            // Float division then truncation: 1500 ms played of 6000 gives 25, and 5999 of 6000
            // gives 99. A zero length keeps percent at 0 rather than dividing by zero.
            percent = (int) (((float) duration / length) * 100);
        }
        try {
            if (!StringUtils.isEmpty(model.getLogExtra())) {
                jsonObject.putOpt("log_extra", model.getLogExtra());
            }
            jsonObject.putOpt("is_ad_event", "1");
            jsonObject.put("duration", duration);
            jsonObject.put("video_length", length);
            jsonObject.put("percent", percent);
            jsonObject.put("ad_fetch_time", model.getFetchTime());
            // The outer object holds the play data, and only the tpv extras go into the nested
            // ad_extra_data string. It is built the other way round from the play event.
            SplashAdUtils.appendTpvExtrasWithAdExtra(adExtras);
            jsonObject.put("ad_extra_data", adExtras.toString());
            // Reuses the adExtras variable as the payload, so the catch can null the one value
            // passed to onEvent.
            adExtras = jsonObject;
        } catch (Exception e) {
            adExtras = null;
        }

        GlobalInfo
                .onEvent(model.getId(), "splash_ad", "play_over", adExtras);
        if (model instanceof SplashAd) {
            final SplashAd splashAd = (SplashAd) model;
            if (splashAd.getSplashVideoInfo() != null) {
                GlobalInfo.onTrack(splashAd.getId(), splashAd.getLogExtra(),
                        splashAd.getSplashVideoInfo().getPlayOverTrackUrlList(),
                        4);
            }
        }

        // Play over ends the ad even when the model is not a SplashAd or has no video info.
        if (null != mListener) {
            mListener.onSplashAdEnd(null);
        }
    }


    /**
     * 部分广告播放中断回调(视频广告)
     *
     * @param model    广告
     * @param endType  播放中断类型
     * @param duration 中断时时间点
     * @param length   总时长
     */
    @Override
    public void onSplashAdVideoPlayBreak(ISplashAdModel model, int endType, long duration,
                                         long length) {
        // 播放中断
        sendSplashVideoPlayBreakEvent(model, endType, duration, length);
        // 通知广告结束
        if (null != mListener) {
            mListener.onSplashAdEnd(null);
        }
    }

    /**
     * 设置广告操作回调接口
     *
     * @param listener 回调接口
     */
    @Override
    public void setSplashAdListener(SplashAdActionListener listener) {
        // Replaces any earlier listener. Passing null stops the click and end notifications but
        // not the analytics events.
        mListener = listener;
    }

    /**
     * 发送点击事件
     *
     * @param splashAd 点击的广告
     */
    private void sendSplashVideoAdClickEvent(@NonNull SplashAd splashAd,
                                             @NonNull SplashAdClickConfig clickConfig) {
        JSONObject jsonObject;
        try {
            // clickPoint is read before any JSON is built, so a click config without a point ends
            // up in the catch and the event is sent with a null payload.
            Point clickPoint = clickConfig.getClickAdAreaPoint();
            jsonObject = new JSONObject();
            JSONObject adExtras = new JSONObject();
            adExtras.putOpt("click_x", clickPoint.x);
            adExtras.putOpt("click_y", clickPoint.y);
            jsonObject.put("ad_fetch_time", splashAd.getFetchTime());
            if (!StringUtils.isEmpty(splashAd.getLogExtra())) {
                jsonObject.put("log_extra", splashAd.getLogExtra());
            }
            SplashAdUtils.appendTpvExtrasWithAdExtra(adExtras);
            jsonObject.putOpt("ad_extra_data", adExtras.toString());
            jsonObject.putOpt("is_ad_event", "1");
        } catch (Exception e) {
            jsonObject = null;
        }
        GlobalInfo.onEvent(splashAd.getId(), "splash_ad",
                clickConfig.getIsVideoArea() ? "click" : "banner_click", jsonObject);
        // The click track URLs come from the ad itself, but they are fired only when the ad has
        // video info.
        if (splashAd.getSplashVideoInfo() != null) {
            GlobalInfo.onTrack(splashAd.getId(), splashAd.getLogExtra(),
                    splashAd.getClickTrackUrlList(),
                    3);
        }
    }

    /**
     * 点击跳过时，日志上报
     *
     * @param model 广告模型
     */
    private void sendSplashVideoSkipEvent(ISplashAdModel model) {
        JSONObject jsonObject = new JSONObject();
        JSONObject adExtras = new JSONObject();
        try {
            if (!StringUtils.isEmpty(model.getLogExtra())) {
                jsonObject.putOpt("log_extra", model.getLogExtra());
            }
            jsonObject.putOpt("is_ad_event", "1");

            jsonObject.put("ad_fetch_time", model.getFetchTime());
            SplashAdUtils.appendTpvExtrasWithAdExtra(adExtras);
            jsonObject.put("ad_extra_data", adExtras.toString());
            // As in play over, the outer object becomes the payload, with the tpv extras nested as
            // a string.
            adExtras = jsonObject;
        } catch (Exception e) {
            adExtras = null;
        }

        GlobalInfo.onEvent(model.getId(), "splash_ad", "skip", adExtras);
    }


    /**
     * 播放中断
     * (1)点击广告中断;
     * (2)主动点击跳过广告;
     *
     * @param model    广告模型
     * @param type     播放中断的类型
     * @param duration 中断的时间点
     * @param length   视频时长
     */
    private void sendSplashVideoPlayBreakEvent(ISplashAdModel model, int type, long duration,
                                               long length) {
        JSONObject jsonObject = new JSONObject();
        JSONObject adExtras = new JSONObject();
        int percent = 0;
        // Same percent rule as play over: 3000 of 6000 gives 50, and a zero length stays 0.
        if (length != 0) {
            percent = (int) (((float) duration / length) * 100);
        }
        try {
            if (!StringUtils.isEmpty(model.getLogExtra())) {
                jsonObject.putOpt("log_extra", model.getLogExtra());
            }
            jsonObject.putOpt("is_ad_event", "1");
            jsonObject.put("duration", duration);
            jsonObject.put("percent", percent);
            jsonObject.put("video_length", length);
            // The break reason, 1 for a click and 2 for a skip from the callers here, is written
            // both at the outer level and inside the nested ad_extra_data.
            jsonObject.put("break_reason", type);

            jsonObject.put("ad_fetch_time", model.getFetchTime());
            adExtras.put("break_reason", type);
            SplashAdUtils.appendTpvExtrasWithAdExtra(adExtras);
            jsonObject.put("ad_extra_data", adExtras.toString());
        } catch (Exception e) {
            jsonObject = null;
        }

        GlobalInfo.onEvent(model.getId(), "splash_ad", "play_break", jsonObject);
    }
}
