/*
 * Shows a tappable promotion bubble for effects whose detail type is 15, and on tap opens the
 * effect's scheme URL or, failing that, its deep link. showForEffect loads the effect image and
 * picks the full tips the first time an effect id is seen in the process, or the collapsed button
 * after that; a delayed message collapses the full tips. Visibility is turned off by hide,
 * setStyleType, and PreviewPostureEvent from the EventBus, and brought back by refreshVisibility.
 * The fields suppressed, tipsVisible, styleType, layoutMode and bottomInset together decide
 * whether the view shows and how far updateLayout lifts it. The constructor registers the event
 * listener, so onDestroy must be called to unregister it.
 */
package com.draletro.beauty.mc.preview.business.module;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lemon.faceu.common.utils.util.NetworkUtils;
import com.bytedance.effect.data.EffectExtraInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.deeplink.DeepLinkRouter;
import com.draletro.beauty.deeplink.DeepLinkTarget;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;
import com.draletro.beauty.report2.EventReporter;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.ToastUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BusinessTipsPresenter {
    private final String TAG = "BusinessController";
    /**
     * Converted from dp to pixels once, when the class loads; updateLayout uses it as the bottom
     * margin base for layout modes 0 and 3.
     */
    private static final int tipsWidth;
    private static final int tipsSpacing;
    private static final int tipsBottomOffset;
    /**
     * Set only by PreviewPostureEvent; while true, showForEffect returns false at once.
     */
    public boolean suppressed;
    /**
     * Records that the tips should be on screen, so refreshVisibility can restore a view that was
     * set to GONE; hide alone leaves it unchanged.
     */
    public boolean tipsVisible;
    public BusinessTipsView tipsView;
    /**
     * Static and created lazily, so ids that have already had the full tips shown are shared by
     * every presenter for the life of the class.
     */
    private static Set<Long> sLoggedEffectIds;
    private int bottomInset;
    public EffectInfo2 currentEffect;
    private EffectController.EffectItem2 styleType;
    private int layoutMode;
    private BusinessTipsCallback host;

    static {
        MethodCollector.i(82654);
        tipsWidth = DebugSwitch.dipToPx(140.0f);
        tipsSpacing = DebugSwitch.dipToPx(4.5f);
        tipsBottomOffset = DebugSwitch.dipToPx(55.0f);
        MethodCollector.o(82654);
    }

    public BusinessTipsPresenter(BusinessTipsView tipsView, BusinessTipsCallback host) {
        MethodCollector.i(82638);
        this.tipsView = tipsView;
        this.host = host;
        init();
        MethodCollector.o(82638);
    }

    /**
     * Bottom margin is max(host offset, bottomInset) + tipsBottomOffset when the host reports an
     * offset; for example, host 600 and inset 200 give 600 + tipsBottomOffset. Otherwise the
     * layout mode decides: 0 uses tipsWidth, 3 uses tipsWidth + bottomInset, and any other mode
     * uses bottomInset + tipsSpacing. A null host counts as offset 0.
     */
    private void updateLayout() {
        int bottomMargin;
        MethodCollector.i(82644);
        int hostBottomOffset = host != null ? host.getHostOffset() : 0;
        if (hostBottomOffset > 0) {
            if (hostBottomOffset < bottomInset) {
                bottomMargin = bottomInset + tipsBottomOffset;
            } else {
                bottomMargin = hostBottomOffset + tipsBottomOffset;
            }
        }
        else {
            if (layoutMode == 0) {
                bottomMargin = tipsWidth;
            } else {
                if (layoutMode == 3) {
                    bottomMargin = tipsWidth + bottomInset;
                } else {
                    bottomMargin = bottomInset + tipsSpacing;
                }
            }
        }
        // The cast requires tipsView to sit in a RelativeLayout; any other parent's params throw
        // ClassCastException here.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tipsView.getLayoutParams();
        rlp.bottomMargin = bottomMargin;
        tipsView.setLayoutParams(rlp);
        MethodCollector.o(82644);
    }

    /**
     * Reacts only to PreviewPostureEvent. Suppressing also clears tipsVisible, so
     * refreshVisibility cannot bring the tips back. Lifting the suppression shows nothing until
     * the next showForEffect.
     */
    private EventListener eventListener = new EventListener() {
        @Override
        public boolean matches(BaseEvent baseEvent) {
            MethodCollector.i(82636);
            if (baseEvent instanceof PreviewPostureEvent) {
                suppressed = ((PreviewPostureEvent) baseEvent).suppressed;
                if (suppressed) {
                    hide();
                    tipsVisible = false;
                }
            }
            MethodCollector.o(82636);
            return false;
        }
    };

    /**
     * Returns null for an empty path or a file BitmapFactory cannot decode. The image is treated
     * as 360 dpi and scaled to the device density, so a 480 dpi screen enlarges it by 480/360 =
     * 1.33.
     */
    private Bitmap getBitmap(final String filePath) {
        MethodCollector.i(82645);
        if (MiscUtils.isEmptyString(filePath)) {
            MethodCollector.o(82645);
            return null;
        }
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = 360;
        options.inTargetDensity = DebugSwitch.getDensityDpi();
        options.inScaled = true;
        bitmap = BitmapFactory.decodeFile(filePath, options);
        MethodCollector.o(82645);
        return bitmap;
    }

    /**
     * True only if at least one activity matches under MATCH_DEFAULT_ONLY; a null intent gives
     * false.
     */
    private boolean canResolveIntent(Context context, Intent intent) {
        MethodCollector.i(82653);
        if (intent == null) {
            MethodCollector.o(82653);
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean result = activities != null && activities.size() > 0;
        MethodCollector.o(82653);
        return result;
    }

    private void init() {
        MethodCollector.i(82639);
        tipsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodCollector.i(82635);
                if (currentEffect == null) {
                    MethodCollector.o(82635);
                    return;
                }
                if (isTipsAvailable(currentEffect.getUnzipInfo())) {
                    // Only warns about the network; the click still goes on to tracking and
                    // opening the link.
                    if (!NetworkUtils.isNetworkAvailable(FuCore.getInstance().getContext())) {
                        ToastUtils.makeText(FuCore.getInstance().getContext(), FuCore.getInstance().getContext().getString(R.string.str_net_error_tips), Toast.LENGTH_SHORT).show();
                    }
                    trackEvent("click_commercialize_option", currentEffect, tipsView.isTipsShowing());
                    // A scheme URL that launches an activity ends the click; the deep link is the
                    // fallback, and isTipsAvailable has already ensured it is non-empty.
                    if (!MiscUtils.isEmptyString(currentEffect.getUnzipInfo().getSchemeUrl())) {
                        if (openScheme(currentEffect.getUnzipInfo().getSchemeUrl())) {
                            MethodCollector.o(82635);
                            return;
                        }
                    }
                    String targetUri = currentEffect.getUnzipInfo().getDeepLink();
                    DeepLinkTarget target = DeepLinkRouter.Companion.getRouter().createRequestFromUri(Uri.parse(targetUri));
                    if (target != null) {
                        target.route(null, null, null);
                    }
                }
                MethodCollector.o(82635);
            }
        });
        // The key matches the id PreviewPostureEvent sets; onDestroy unregisters with the same
        // key.
        EventBus.getInstance().register("PostureDisplayEvent", eventListener);
        MethodCollector.o(82639);
    }

    /**
     * Message 1 is posted 3000 ms after a first-time show and collapses the bubble to its button.
     * hide and showForEffect cancel any pending one.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MethodCollector.i(82637);
            // A view hidden before the delay ran is not animated.
            if (tipsView != null && tipsView.getVisibility() == View.VISIBLE) {
                tipsView.startAnimation();
            }
            MethodCollector.o(82637);
        }
    };

    /**
     * Sets the view visible before computing the margin, so the margin reflects the current
     * offsets.
     */
    private void show() {
        MethodCollector.i(82650);
        tipsView.setVisibility(View.VISIBLE);
        updateLayout();
        MethodCollector.o(82650);
    }

    public void setStyleType(EffectController.EffectItem2 ty_style) {
        MethodCollector.i(82648);
        this.styleType = ty_style;
        // Any other style hides the view but keeps tipsVisible, so resetStyle can restore it
        // later.
        if (styleType != EffectController.EffectItem2.StyleType) {
            hide();
        } else if (tipsView.getVisibility() == View.VISIBLE) {
            updateLayout();
        }
        MethodCollector.o(82648);
    }

    /**
     * The parameter shadows the field and must be non-null. tips_mark is "0" when mTipsShowed is
     * true and "1" when it is false.
     */
    public void trackEvent(String eventId, EffectInfo2 currentEffect, boolean mTipsShowed) {
        MethodCollector.i(82652);
        Map<String, String> params = new HashMap<>();
        params.put("project", currentEffect.getRemarkName());
        params.put("tips_mark", mTipsShowed ? "0" : "1");
        EventReporter.reportMapEvent(eventId, params);
        MethodCollector.o(82652);
    }

    public boolean showForEffect(EffectInfo2 effect) {
        MethodCollector.i(82641);
        if (suppressed) {
            MethodCollector.o(82641);
            return false;
        }
        // For a null effect or type 5, the tips are hidden; any other type leaves the current tips
        // untouched and returns false.
        if (effect != null && effect.getDetailType() == 15) {
            if (isTipsAvailable(effect.getUnzipInfo())) {
                Bitmap bitmap = getBitmap(effect.getUnzipInfo().getImagePath());
                if (bitmap == null) {
                    MethodCollector.o(82641);
                    return false;
                }
                currentEffect = effect;
                tipsView.setBitmap(bitmap);
                // Cancels a collapse still pending from an earlier effect so it cannot collapse
                // this one.
                mUiHandler.removeMessages(1);
                if (sLoggedEffectIds == null) {
                    sLoggedEffectIds = new HashSet<>();
                }
                // Long.parseLong throws NumberFormatException for a non-numeric effect id. A first
                // sighting shows the full tips and schedules the collapse 3000 ms later.
                if (!sLoggedEffectIds.contains(Long.parseLong(effect.getEffectId()))) {
                    tipsView.setStatus(BusinessTipsView.Status.TIPS_SHOW);
                    mUiHandler.sendEmptyMessageDelayed(1, 3000);
                    sLoggedEffectIds.add(Long.parseLong(effect.getEffectId()));
                } else {
                    tipsView.setStatus(BusinessTipsView.Status.BUTTON_SHOW);
                }
                trackEvent("show_commercialize_option", effect, tipsView.isTipsShowing());
                // While the host is hidden, neither the view nor tipsVisible changes here.
                if (host != null && !host.isHostHidden()) {
                    show();
                    tipsVisible = true;
                }
                // A non-matching style set earlier hides the tips right after they are shown. The
                // method still returns true and tipsVisible stays set.
                if (styleType != null && styleType != EffectController.EffectItem2.StyleType) {
                    hide();
                }
                MethodCollector.o(82641);
                return true;
            } else {
                hide();
                tipsVisible = false;
                MethodCollector.o(82641);
                return false;
            }
        }
        if (effect == null || effect.getDetailType() == 5) {
            hide();
            tipsVisible = false;
        }
        MethodCollector.o(82641);
        return false;
    }

    public boolean isTipsAvailable(EffectExtraInfo extraInfo) {
        MethodCollector.i(82646);
        // All four must hold: info present, enabled, and both the deep link and the image path
        // non-empty.
        boolean result = extraInfo != null && extraInfo.isEnable() && !MiscUtils.isEmptyString(extraInfo.getDeepLink()) && !MiscUtils.isEmptyString(extraInfo.getImagePath());
        MethodCollector.o(82646);
        return result;
    }

    public void resetStyle() {
        MethodCollector.i(82647);
        // With styleType null, showForEffect's style check no longer hides the tips.
        styleType = null;
        refreshVisibility();
        MethodCollector.o(82647);
    }

    public void refreshVisibility() {
        MethodCollector.i(82642);
        // Restores the tips only as the collapsed button, never as the full tips, and only while
        // the host is not hidden.
        if (tipsVisible && tipsView.getVisibility() == View.GONE) {
            if (host != null && !host.isHostHidden()) {
                show();
                tipsView.setStatus(BusinessTipsView.Status.BUTTON_SHOW);
            }
        }
        if (tipsView.getVisibility() == View.VISIBLE) {
            updateLayout();
        }
        MethodCollector.o(82642);
    }

    public void setOffsets(int layoutMode, int bottomInset) {
        MethodCollector.i(82643);
        this.layoutMode = layoutMode;
        this.bottomInset = bottomInset;
        // Re-lays out even when the view is GONE, so the margin is already correct when the tips
        // next show.
        updateLayout();
        MethodCollector.o(82643);
    }

    public void hide() {
        MethodCollector.i(82649);
        // Removing message 1 keeps a stale collapse from animating a later showing. Callers that
        // want the tips to stay off also clear tipsVisible.
        mUiHandler.removeMessages(1);
        tipsView.setVisibility(View.GONE);
        MethodCollector.o(82649);
    }

    public void onDestroy() {
        MethodCollector.i(82640);
        EventBus.getInstance().unregister("PostureDisplayEvent", eventListener);
        MethodCollector.o(82640);
    }

    public boolean openScheme(String url) {
        MethodCollector.i(82651);
        // url must be non-null, since this check runs outside the try. String.replace swaps every
        // "sslocal" for the configured scheme.
        if (url.contains("sslocal")) {
            url = url.replace("sslocal", Constants.SchemeConfig.scheme);
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            if (canResolveIntent(FuCore.getInstance().getContext(), intent)) {
                // The new-task flag lets the start work from a context that is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                FuCore.getInstance().getContext().startActivity(intent);
                Logger.i("BusinessController", "open by scheme");
                MethodCollector.o(82651);
                return true;
            }
        } catch (Exception e) {
            Logger.e("BusinessController", "error at tryOpenByScheme :" + e.getMessage());
        }
        // Reached when no activity handles the URI or parsing or starting throws.
        MethodCollector.o(82651);
        return false;
    }

    /**
     * Implementers supply only the two abstract methods; the defaults tie hiding and offset to the
     * filter panel. With a null host, showForEffect and refreshVisibility never show the view.
     */
    public interface BusinessTipsCallback {
        boolean isFilterPanelShown();

        int getFilterPanelHeight();

        /**
         * An open effect panel hides the camera page's own controls (DownloadCallback.onPanelHide),
         * the tips among them; they come back when it closes (onPanelShow -> refreshVisibility).
         */
        default boolean isHostHidden() {
            return isFilterPanelShown();
        }

        /**
         * The tips sit above the filter panel, so its height is their offset.
         */
        default int getHostOffset() {
            return getFilterPanelHeight();
        }
    }
}
