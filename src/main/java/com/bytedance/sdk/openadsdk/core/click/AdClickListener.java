/*
 * Turns a tap on an ad view into click handling. The coordinates and times that the
 * TouchClickListener base records feed handleClick. handleClick first offers the click to an
 * express render listener and stops there if one is set. Otherwise it gets a context, snapshots
 * the gesture and both tracked views into a ClickEventInfo, notifies the optional ClickCallback
 * and hands the ad to ClickDispatcher. Based on the dispatch result and the ad's click settings,
 * it then drops the click, or starts a download and reports a "click" event. Collaborators take
 * part only if their setters were called before the click.
 */
package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ClickEventInfo;
import com.bytedance.sdk.openadsdk.core.model.ViewInfo;
import com.bytedance.sdk.openadsdk.core.ContextProvider;
import com.bytedance.sdk.openadsdk.core.ClickDispatcher;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressRenderListener;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoController;
import com.bytedance.sdk.openadsdk.event.ClickUtils;
import com.bytedance.sdk.openadsdk.event.ClickEventReporter;
import com.bytedance.sdk.openadsdk.utils.AdTypeUtils;
import com.bytedance.sdk.openadsdk.utils.ViewUtils;
import com.download.api.DownloadHelper;
import com.download.api.DownloadStatusListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AdClickListener extends TouchClickListener {
    protected Context context;
    protected final AdModel adModel;
    protected final String slotId;
    protected final int position;
    /**
     * Held weakly so the listener does not keep the view alive; once the view is collected, get()
     * yields null and null is passed on as the view.
     */
    protected WeakReference<View> clickView;
    protected WeakReference<View> expandClickView;
    protected TTNativeAd nativeAd;
    protected DownloadStatusListener downloadListener;
    protected ExpressRenderListener expressListener;
    protected TTNativeExpressAd expressAd;
    protected ClickCallback clickCallback;
    protected ClickEventInfo clickInfo;
    protected NativeVideoController videoController;
    private String adSessionId;
    protected boolean expanded;
    protected Map<String, Object> extras;

    public AdClickListener(Context context, AdModel adModel, String slotId, int position) {
        this.context = context;
        this.adModel = adModel;
        this.slotId = slotId;
        this.position = position;
    }

    /**
     * Combines the per-gesture values passed in with toolType, deviceId and source, which the base
     * class captured on the last ACTION_DOWN, so all of them describe the same touch.
     */
    protected ClickEventInfo buildClickInfo(int downX, int downY, int upX, int upY, long downTime,
                                            long upTime, View clickView, View expandClickView,
                                            String adSessionId) {
        MethodCollector.i(53036);
        ClickEventInfo info = new ClickEventInfo.Builder().setDownX(downX)
                .setDownY(downY)
                .setUpX(upX)
                .setUpY(upY)
                .setDownTime(downTime)
                .setUpTime(upTime)
                .setClickViewLocation(ViewUtils.getLocation(clickView))
                .setExpandViewLocation(ViewUtils.getLocation(expandClickView))
                .setClickViewSize(ViewUtils.getSize(clickView))
                .setExpandViewSize(ViewUtils.getSize(expandClickView))
                .setToolType(toolType)
                .setDeviceId(deviceId)
                .setSource(source)
                .setAdSessionId(adSessionId)
                .build();
        MethodCollector.o(53036);
        return info;
    }

    public void setClickView(View clickView) {
        MethodCollector.i(53033);
        this.clickView = new WeakReference<>(clickView);
        MethodCollector.o(53033);
    }

    @Override
    protected void handleClick(View v, int downX, int downY, int upX, int upY) {
        MethodCollector.i(53035);
        // Type 1 marks a plain click. When an express listener is set, interceptClick returns true
        // and the click ends here: no callback, no dispatch and no report.
        if (interceptClick(1)) {
            MethodCollector.o(53035);
            return;
        }
        // Falls back to the process-wide context when none was given or it was cleared.
        if (this.context == null) {
            this.context = ContextProvider.getContext();
        }

        // Without any context the click is dropped silently.
        if (this.context == null) {
            MethodCollector.o(53035);
            return;
        }
        // The times come from the last onTouch; if no touch preceded this click, they keep the
        // earlier gesture's values, or zero.
        long downTime = this.downTime;
        long upTime = this.upTime;
        View view = clickView == null ? null : clickView.get();
        View coverView = expandClickView == null ? null : expandClickView.get();
        String adSessionId = getAdSessionId();
        // Stored in a field so the report below and later readers see this click's snapshot.
        this.clickInfo = buildClickInfo(downX, downY, upX, upY, downTime, upTime, view, coverView, adSessionId);
        if (this.clickCallback != null) {
            // The callback always receives -1 as the action from this path.
            this.clickCallback.onAdClick(v, -1);
        }

        boolean isVideoAd = adModel.isVideoAd();
        // Video ads are reported under their slot id; other ads under a tag derived from the
        // position, e.g. a tag for position 5 rather than slotId.
        String reportSlotId = isVideoAd ? slotId : AdTypeUtils.adTypeToTag(position);

        // Set before dispatching so the dispatch runs flagged as coming from a user click.
        ClickDispatcher.setFromClick(true);
        boolean clickResult = ClickDispatcher.dispatchClick(
                context, adModel, position, nativeAd, expressAd,
                reportSlotId, downloadListener, isVideoAd);
        // An unhandled click in mode 2 is dropped without being reported
        if (!clickResult
                && adModel != null && adModel.getClickSettings() != null
                && adModel.getClickSettings().getMode() == 2) {
            MethodCollector.o(53035);
            return;
        }
        // Fallback for a click the dispatcher did not handle and that has no target URL: a
        // download may start, gated by shouldDownload for this slot.
        if (!clickResult && TextUtils.isEmpty(adModel.getTargetUrl())) {
            if (ClickUtils.shouldDownload(slotId)) {
                DownloadHelper.create(context, adModel, slotId).startDownload();
            }
        }
        // Reports both handled and unhandled clicks (except the mode 2 case above), passing
        // clickResult and the optional extras along.
        ClickEventReporter.reportEvent(context, "click", adModel, clickInfo, slotId, clickResult, extras);
        MethodCollector.o(53035);
    }

    public void setDownloadListener(DownloadStatusListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setNativeAd(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setExpressAd(TTNativeExpressAd expressAd) {
        this.expressAd = expressAd;
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setExpressListener(ExpressRenderListener expressListener) {
        this.expressListener = expressListener;
    }

    public void setVideoController(NativeVideoController videoController) {
        this.videoController = videoController;
    }

    public void setAdSessionId(String adSessionId) {
        this.adSessionId = adSessionId;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    // Express ads take the click over from this listener
    protected boolean interceptClick(int type) {
        MethodCollector.i(53037);
        if (expressListener != null) {
            int[] location = new int[]{0, 0};
            int[] size = new int[]{0, 0};

            // Location and size stay {0, 0} when no expand view was ever set; if one was set but
            // collected, get() passes null to ViewUtils.
            if (expandClickView != null) {
                location = ViewUtils.getLocation(expandClickView.get());
                size = ViewUtils.getSize(expandClickView.get());
            }

            ViewInfo view = new ViewInfo.Builder()
                    .setDownX(downX)
                    .setDownY(downY)
                    .setUpX(upX)
                    .setUpY(upY)
                    .setDownTime(downTime)
                    .setUpTime(upTime)
                    .setLocationX(location[0])
                    .setLocationY(location[1])
                    .setWidth(size[0])
                    .setHeight(size[1])
                    .build();

            expressListener.onClickEvent(type, view);
            MethodCollector.o(53037);
            return true;
        }
        MethodCollector.o(53037);
        return false;
    }

    public void setExpandClickView(View expandClickView) {
        MethodCollector.i(53034);
        this.expandClickView = new WeakReference<>(expandClickView);
        MethodCollector.o(53034);
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Notified after the click snapshot is built and before dispatch, with the clicked view.
     */
    public interface ClickCallback {

        void onAdClick(View v, int action);
    }
}
