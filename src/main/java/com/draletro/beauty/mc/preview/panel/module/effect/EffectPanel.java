/*
 * Runs the camera preview's row of filter, beauty, style and posture buttons. Filter, beauty and
 * style share one click listener that maps the tapped id to an EffectController.EffectItem2 and
 * either asks the panel host to switch to it or hands the tap to a pending operation handler of
 * the same type. Host callbacks change the buttons' visibility, clickability, alpha and
 * full-screen styling, and onPanelReset closes three guide tips and the full-touch background. The
 * style button can show a remote icon from settings. applyStyleIcon checks the icon's time window,
 * loadStyleIcon fetches and sizes the bitmap and then reports what its deep link points at.
 * modeIndex is written by onModeChanged and read wherever the style button's default background is
 * restored.
 */
package com.draletro.beauty.mc.preview.panel.module.effect;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.legacy.widget.Space;

import com.bytedance.corecamera.ui.view.GridStructHardCode;
import com.bytedance.corecamera.ui.view.PostureButton;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.StyleDataProvider;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.beauty.BeautyBtnView;
import com.bytedance.corecamera.util.LayoutConfig;
import com.draletro.beauty.deeplink.DeepLinkRouter;
import com.draletro.beauty.deeplink.DeepLinkTarget;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.panel.module.badge.PanelBadgeView;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelModule;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelModule.PanelHost;
import com.draletro.beauty.panel.report.PanelReporter;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.StyleIconSettingsEntity;
import com.draletro.beauty.style.StyleBtnView;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback;
import com.draletro.beauty.uiwidget.view.common.BackgroundView;
import com.lm.components.log.Logger;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.ViewReportHelper;
import com.mimenix.image.GlideImageLoader;
import com.mimenix.image.ImageLoadCallback;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class EffectPanel extends BasePanelModule {
    /**
     * Filter, beauty and style all use this listener. The posture button uses the inherited
     * posTypeAction instead.
     */
    private View.OnClickListener clickListener;

    public EffectPanel(View view, PanelHost panelHost, SidebarCallback sidebarCallback) {
        MethodCollector.i(82091);
        this.clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodCollector.i(82081);
                EffectController.EffectItem2 effectItem2;
                int id = view.getId();
                // The ids are tested in this order: beauty, style, filter, posture. Any other id
                // returns at once, without a report and without touching operationHandler.
                if (id == R.id.btn_beauty) {
                    effectItem2 = EffectController.EffectItem2.BeautyType;
                    PanelReporter.reportNormalOption(getPanelTag());
                } else {
                    if (id != R.id.btn_style) {
                        if (id != R.id.btn_filter) {
                            if (id != R.id.btn_posture) {
                                MethodCollector.o(82081);
                                return;
                            } else {
                                effectItem2 = EffectController.EffectItem2.PosType;
                            }
                        } else {
                            // A filter tap counts as finishing the filter guide, through the same
                            // call that onPanelReset makes when it closes the filter tip.
                            markFilterGuideDone();
                            EffectController.EffectItem2 filterItem = EffectController.EffectItem2.PureFilterType;
                            PanelReporter.reportFilterOptionKey(getPanelTag());
                            effectItem2 = filterItem;
                        }
                    } else {
                        effectItem2 = EffectController.EffectItem2.StyleType;
                        // The deep-link path runs only while the style button shows a settings
                        // icon and settings exist. It skips the usual host switch and the looks
                        // report, and it returns before the operationHandler check below.
                        if (styleButton.getIsUsingSettingsBackground() && styleIconSettings != null) {
                            DeepLinkTarget target = DeepLinkRouter.Companion.getRouter().createRequest(Uri.parse(styleIconSettings.getDeeplink()), "icon_deeplink", null);
                            if (target != null) {
                                // The result listener gets "looks" and the target's bundle first.
                                // openStyleDeepLink then routes the target only if its group is
                                // "style".
                                resultListener.onResult("looks", target.getBundle());
                                openStyleDeepLink(target);
                            } else if (panelHost != null) {
                                panelHost.onPosTypeChanged(effectItem2);
                            }
                            // The flag is stored whether or not a target was found, and the icon
                            // is then replaced by the default background.
                            SysConfigStorage.getInstance().setInt("USER_HAS_SELECT_STYLE_ICON_DEEPLINK", 1);
                            // This is the same full-screen rule as in onModeChanged: modes 0 and
                            // 3, or mode 1 on a full-screen device.
                            styleButton.setDefaultBackground(modeIndex == 0 || modeIndex == 3 || (CommonInfo.isLargeScreen() && modeIndex == 1));
                            MethodCollector.o(82081);
                            return;
                        }
                        // An ordinary style tap is reported with false, while the settings-icon
                        // path above sends no report.
                        PanelReporter.reportLooksOptionFromPanel(false, getPanelTag());
                    }
                }
                // The host switches when no handler is pending or when its type differs. If the
                // types match, the handler's own listener runs and the handler is cleared, so it
                // fires only once. For example, with a pending PureFilterType handler, a filter
                // tap runs the handler, while a beauty tap switches the host to BeautyType and
                // leaves the handler pending.
                if (operationHandler == null || !operationHandler.getType().equals(effectItem2)) {
                    if (panelHost != null) {
                        panelHost.onPosTypeChanged(effectItem2);
                    }
                } else {
                    operationHandler.getClickListener().onClick(view);
                    operationHandler = null;
                }
                MethodCollector.o(82081);
            }
        };
        // The click listener above reads panelHost and the button fields when a tap arrives, not
        // when it is built, so assigning them after it is fine.
        this.panelHost = panelHost;
        // The casts need the layout to hold views of these exact types under these ids, or the
        // constructor throws ClassCastException.
        this.filterButton = (FilterBtnView) view.findViewById(R.id.btn_filter);
        this.beautyButton = (BeautyBtnView) view.findViewById(R.id.btn_beauty);
        this.styleButton = (StyleBtnView) view.findViewById(R.id.btn_style);
        this.postureContainer = (ViewGroup) view.findViewById(R.id.btn_pos_layout);
        this.postureButton = (PostureButton) view.findViewById(R.id.btn_posture);
        this.spaceView = (Space) view.findViewById(R.id.space_btn_pos);
        // The badge is attached to the posture button under the key "top_level_pose" and moved 3dp
        // along the second axis by the next line.
        this.badgeView = new PanelBadgeView(view.getContext()).bindBadge(this.postureButton, "top_level_pose", false);
        this.badgeView.setGravityOffset(DebugSwitch.dipToPx(0.0f), DebugSwitch.dipToPx(3.0f), true);
        this.firstDecorView = view.findViewById(R.id.style_guide_tips_content);
        this.secondDecorView = view.findViewById(R.id.beauty_guide_tips_content);
        this.filterButton.setOnBtnClickListener(this.clickListener);
        this.beautyButton.setOnBtnClickListener(this.clickListener);
        this.styleButton.setOnBtnClickListener(this.clickListener);
        this.postureButton.setOnClickEffectButtonListener(this.posTypeAction);
        this.backgroundView = (BackgroundView) view.findViewById(R.id.full_touch_bg);
        this.thirdDecorView = view.findViewById(R.id.filter_guide_tips_content);
        this.bottomLayout = (LinearLayout) view.findViewById(R.id.rl_btn_content);
        this.sidebarController = sidebarCallback;
        ViewReportHelper.setViewDescription(this.filterButton, "main_button_filter");
        ViewReportHelper.setViewDescription(this.beautyButton, "main_button_beauty");
        ViewReportHelper.setViewDescription(this.styleButton, "main_button_style");
        ViewReportHelper.setViewDescription(this.postureButton, "main_button_posture");
        // This must follow the lookups of backgroundView and the two decor views, because it
        // attaches listeners to them.
        setupTouchHandling();
        DataCacheManager.getInstance().updateBadge(String.valueOf(15), "user", false);
        MethodCollector.o(82091);
    }

    /**
     * Any touch reported by the full-touch background resets the panel, which closes every guide
     * tip that is open.
     */
    private Unit onBackgroundTouch(View view, MotionEvent motionEvent) {
        MethodCollector.i(82097);
        onPanelReset();
        MethodCollector.o(82097);
        return null;
    }

    @Override
    public void applyStyleIcon(StyleIconSettingsEntity styleIconSettingsEntity) {
        MethodCollector.i(82096);
        if (styleIconSettingsEntity == null) {
            MethodCollector.o(82096);
            return;
        }
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        if (currentTimeMillis < styleIconSettingsEntity.getBeginTime() || currentTimeMillis > styleIconSettingsEntity.getEndTime()) {
            // Both branches post to the style button so that the change runs on its UI thread
            // after the current work.
            this.styleButton.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82083);
                    styleButton.setDefaultBackground(modeIndex == 0 || modeIndex == 3 || (CommonInfo.isLargeScreen() && modeIndex == 1));
                    MethodCollector.o(82083);
                }
            });
        } else {
            this.styleButton.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82082);
                    loadStyleIcon(styleIconSettingsEntity.getIcon_url());
                    MethodCollector.o(82082);
                }
            });
        }
        MethodCollector.o(82096);
    }

    @Override
    public void onPanelShown() {
        MethodCollector.i(82084);
        // The posture button itself is left visible here, so only its badge is hidden.
        this.filterButton.setVisibility(View.GONE);
        this.beautyButton.hide();
        this.styleButton.setVisibility(View.GONE);
        PanelBadgeView panelBadgeView = this.badgeView;
        if (panelBadgeView != null) {
            panelBadgeView.setVisibility(View.GONE);
        }
        MethodCollector.o(82084);
    }

    @Override
    public void onPanelHidden() {
        MethodCollector.i(82085);
        this.filterButton.setVisibility(View.VISIBLE);
        this.beautyButton.show();
        this.styleButton.setVisibility(View.VISIBLE);
        PanelBadgeView panelBadgeView = this.badgeView;
        // The badge comes back only when the posture button is visible, so a hidden posture button
        // never ends up with a badge floating on its own.
        if (panelBadgeView != null && this.postureButton.getVisibility() == View.VISIBLE) {
            this.badgeView.setVisibility(View.VISIBLE);
        }
        MethodCollector.o(82085);
    }

    @Override
    public void onEffectChanged() {
        MethodCollector.i(82087);
        // Paired with onStyleChanged, which makes all four buttons clickable again.
        this.filterButton.setBtnClickable(false);
        this.beautyButton.setBtnClickable(false);
        this.styleButton.setBtnClickable(false);
        this.postureButton.setClickable(false);
        MethodCollector.o(82087);
    }

    @Override
    public void onStyleChanged() {
        MethodCollector.i(82088);
        this.filterButton.setBtnClickable(true);
        this.beautyButton.setBtnClickable(true);
        this.styleButton.setBtnClickable(true);
        this.postureButton.setClickable(true);
        MethodCollector.o(82088);
    }

    @Override
    public void onPanelReset() {
        MethodCollector.i(82094);
        // Each tip is torn down only if it is visible. Repeated resets therefore do not call
        // sidebarController.onCompleted again, post FilterGuideFinishEvent again or repeat the
        // other side effects.
        if (this.firstDecorView.getVisibility() == View.VISIBLE) {
            this.firstDecorView.setVisibility(View.GONE);
            this.styleButton.stopGuideAnimation();
        }
        if (this.secondDecorView.getVisibility() == View.VISIBLE) {
            this.secondDecorView.setVisibility(View.GONE);
            this.beautyButton.stopGuideAnimation();
            // Closing the beauty tip tells the sidebar that its guide step is complete.
            this.sidebarController.onCompleted();
        }
        if (this.thirdDecorView.getVisibility() == View.VISIBLE) {
            this.thirdDecorView.setVisibility(View.GONE);
            this.filterButton.stopGuideAnimation();
            markFilterGuideDone();
            EventBus.getInstance().post(new FilterGuideFinishEvent());
        }
        if (this.backgroundView.getVisibility() == View.VISIBLE) {
            this.backgroundView.setVisibility(View.GONE);
        }
        MethodCollector.o(82094);
    }

    @Override
    public void onDataLoaded() {
        MethodCollector.i(82089);
        // After data loads, beauty is hidden and filter and style are shown and made clickable.
        // The posture button is not touched.
        this.beautyButton.setVisibility(View.GONE);
        this.filterButton.setVisibility(View.VISIBLE);
        this.styleButton.setVisibility(View.VISIBLE);
        this.filterButton.setBtnClickable(true);
        this.styleButton.setBtnClickable(true);
        MethodCollector.o(82089);
    }

    @Override
    public void setButtonsAlpha(float alpha) {
        MethodCollector.i(82086);
        this.filterButton.setAlpha(alpha);
        this.beautyButton.setAlpha(alpha);
        this.styleButton.setAlpha(alpha);
        this.postureButton.setAlpha(alpha);
        MethodCollector.o(82086);
    }

    /**
     * Background touches reset the panel. The style and beauty tips swallow every touch, so taps
     * on them never reach the views underneath. The filter tip gets no touch listener here.
     */
    public void setupTouchHandling() {
        MethodCollector.i(82092);
        this.backgroundView.addTouchListener(new Function2() {
            @Override
            public final Object invoke(Object view, Object event) {
                return onBackgroundTouch((View) view, (MotionEvent) event);
            }
        });
        View.OnTouchListener consumeTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        };
        this.firstDecorView.setOnTouchListener(consumeTouchListener);
        this.secondDecorView.setOnTouchListener(consumeTouchListener);
        // shouldRefreshStyle is true only while refreshStyleIcon runs during setup, and it is
        // false again afterwards. The settings listener is added before that first refresh.
        this.shouldRefreshStyle = true;
        SettingsFacade.getInstance().addListener(this.settingsListener);
        refreshStyleIcon();
        this.shouldRefreshStyle = false;
        MethodCollector.o(82092);
    }

    public void openStyleDeepLink(DeepLinkTarget deepLinkTarget) {
        MethodCollector.i(82095);
        // A null target is ignored. Only targets in the "style" group are routed, and they are
        // routed with all three arguments null.
        if (deepLinkTarget == null) {
            MethodCollector.o(82095);
            return;
        }
        if ("style".equals(deepLinkTarget.getGroup())) {
            deepLinkTarget.route(null, null, null);
        }
        MethodCollector.o(82095);
    }

    @Override
    public void onModeChanged(int modeIndex) {
        MethodCollector.i(82093);
        this.modeIndex = modeIndex;
        boolean fullScreenStyle = true;
        boolean squareFullScreen = modeIndex == 1 && CommonInfo.isLargeScreen();
        if (!(modeIndex == 0 || modeIndex == 3 || squareFullScreen)) {
            fullScreenStyle = false;
        }
        this.filterButton.updateFullScreenStyle(fullScreenStyle);
        this.beautyButton.updateFullScreenStyle(fullScreenStyle);
        this.styleButton.updateFullScreenStyle(fullScreenStyle);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.bottomLayout.getLayoutParams();
        // The margin is 60dp except in mode 3 when it is not a full-screen ratio. In that case the
        // bottom bar's height is added, which raises the buttons above it.
        if (modeIndex != 3 || GridStructHardCode.isFullScreenRatio(modeIndex)) {
            layoutParams.bottomMargin = DebugSwitch.dipToPx(60.0f);
        } else {
            layoutParams.bottomMargin = LayoutConfig.INSTANCE.bottomBarHeight() + DebugSwitch.dipToPx(60.0f);
        }
        // Setting the params back applies the new margin. Editing the params object alone does not
        // relayout the view.
        this.bottomLayout.setLayoutParams(layoutParams);
        MethodCollector.o(82093);
    }

    public void loadStyleIcon(String iconUrl) {
        MethodCollector.i(82090);
        // 45dp is used both as the size requested from the loader and as the size the result must
        // match.
        final int iconSize = DebugSwitch.dipToPx(45.0f);
        GlideImageLoader.INSTANCE.loadBitmap(this.beautyButton.mContext, iconUrl, iconSize, iconSize, new ImageLoadCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onResourceReady(String url, Object result) {
                MethodCollector.i(82080);
                onBitmapLoaded(url, (Bitmap) result);
                MethodCollector.o(82080);
            }

            public void onBitmapLoaded(String url, Bitmap bitmap) {
                String categoryName;
                String categoryId;
                MethodCollector.i(82079);
                if (bitmap.isRecycled()) {
                    MethodCollector.o(82079);
                    return;
                }
                // A bitmap of the wrong size is scaled to 45dp square and an error is logged. A
                // bitmap of the right size is copied, so the drawable does not hold the loader's
                // own instance.
                if (bitmap.getWidth() != iconSize || bitmap.getHeight() != iconSize) {
                    bitmap = BitmapUtils.scaleBitmap(bitmap, iconSize, iconSize);
                    Logger.e("FilterBtnManager", "GlideImageLoader loadBitmap has wrong w and h");
                } else {
                    bitmap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                }
                styleButton.setBackground(new BitmapDrawable(beautyButton.getResources(), bitmap));
                // This flag sends later style taps down the deep-link path in clickListener.
                styleButton.setIsUsingSettingsBackground(true);
                // The report is built from the same deep link. A looks_id gives the effect and
                // category names, a label_id gives a label name, and neither gives four empty
                // strings. Any exception skips the report, but the icon has already been set by
                // then.
                DeepLinkTarget target = DeepLinkRouter.Companion.getRouter().createRequestFromUri(Uri.parse(styleIconSettings.getDeeplink()));
                if (target != null) {
                    Bundle bundle = target.getBundle();
                    if (bundle != null) {
                        StyleDataProvider styleProvider = DataProvider.getInstance().getStyleConfig();
                        if (bundle.containsKey("looks_id")) {
                            try {
                                String looksId = bundle.getString("looks_id");
                                String effectName = "";
                                // String.valueOf turns a null looks_id into the text "null" before
                                // the lookups.
                                EffectInfo2 effectInfo = styleProvider.getEffectById(String.valueOf(looksId));
                                if (effectInfo != null) {
                                    effectName = effectInfo.getRemarkName();
                                }
                                EffectCategory category = styleProvider.findLabelByEffectId(String.valueOf(looksId));
                                if (category != null) {
                                    categoryName = category.getRemarkName();
                                    categoryId = category.getCategoryId();
                                } else {
                                    categoryId = "";
                                    categoryName = "";
                                }
                                PanelReporter.reportLooksOptionShow(effectName, looksId, categoryName, categoryId);
                            } catch (Exception e) {
                                // ignored
                            }
                        } else if (bundle.containsKey("label_id")) {
                            String labelId = bundle.getString("label_id");
                            try {
                                // parseLong throws on a label id or category id that is not
                                // numeric, and the catch then drops the report. For example, with
                                // labelId "42" and category ids "7" and "42", the match is at
                                // index 1 and the report is ("", "", that category's remark name,
                                // "42").
                                Long labelValue = Long.valueOf(Long.parseLong(labelId));
                                int categoryIndex = -1;
                                String labelName = "";
                                List<EffectCategory> categoryList = styleProvider.getLabelInfos();
                                if (categoryList != null) {
                                    // Without a matching id no category name is used
                                    int index = 0;
                                    while (true) {
                                        if (index >= categoryList.size()) {
                                            break;
                                        } else if (Long.parseLong(categoryList.get(index).getCategoryId()) == labelValue.longValue()) {
                                            categoryIndex = index;
                                            break;
                                        } else {
                                            index++;
                                        }
                                    }
                                    // categoryIndex starts at -1, so with no match or an empty list the
                                    // name is left as "".
                                    if (categoryIndex >= 0 && categoryIndex < categoryList.size()) {
                                        labelName = categoryList.get(categoryIndex).getRemarkName();
                                    }
                                }
                                PanelReporter.reportLooksOptionShow("", "", labelName, labelId);
                            } catch (Exception e2) {
                                // ignored
                            }
                        } else {
                            PanelReporter.reportLooksOptionShow("", "", "", "");
                        }
                    }
                }
                MethodCollector.o(82079);
            }
        });
        MethodCollector.o(82090);
    }
}
