/*
 * Switches the preview's effect panel among the beauty, pure filter, style and pose fragments held
 * by the base switcher, and reports and records effects applied from those panels.
 * selectEffectType hides whatever panel is visible, then either re-shows the chosen fragment or
 * attaches it with a posted replace, and marks that holder as the current one. onEvent turns a
 * deep-link type string into one of the four panels, sends the matching entry report, calls
 * selectEffectType, and later forwards the event to the visible fragment. init registers
 * reportItemClick with PanelModuleCenter, so each applied effect posts a FilterEventData, updates
 * the panel listener and the selected-filter storage, and sends an apply report. release removes
 * every held fragment and empties the holder map.
 */
package com.draletro.beauty.mc.preview.panel.module;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.StyleDataProvider;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.lemon.dataprovider.style.favorite2.LocalStyleStore;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.util.LifecycleManager;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.FilterEventData;
import com.draletro.beauty.guidance.GuidanceHelper;
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelSwitcher;
import com.lorsavia.lite.creator.bean.PanelType;
import com.draletro.beauty.mc.preview.panel.module.base.PanelRegistry;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.BaseNoFoldAdapter;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController.EffectItem2;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockFilterCallback;
import com.draletro.beauty.mc.preview.panel.module.pose.PoseFragmentHelper;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureSelectInfo;
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper;
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist;
import com.draletro.beauty.panel.report.PanelReporter;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.StyleStoreCornorEntity;
import com.lm.components.log.Logger;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.threads.ThreadPool;
import com.lm.components.utils.MiscUtils;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Works on state inherited from BasePanelSwitcher: panelHolders maps each EffectItem2 to a holder
 * with its fragment, container id and visible flag, and currentEffectType, panelHost,
 * panelListener, mFragmentManager and postureManager are shared by every method here.
 */
public class FilterFragmentManager extends BasePanelSwitcher implements UnlockFilterCallback {

    @Override
    public void init(DownloadCallback callback,
                           EffectPanelCallback panelListener,
                           Fragment parentFragment,
                           View rootView,
                           int initPanelHeight,
                           boolean isFullScreen,
                           int displayMode,
                           FragmentManager fragmentManager,
                           PoseFragmentHelper postureManager) {
        super.init(callback, panelListener, parentFragment, rootView, initPanelHeight,
                isFullScreen, displayMode, fragmentManager, postureManager);
        // Listeners are registered after the base setup so that fragmentCallback exists once panels
        // can start applying effects.
        subscribeFilterEvents();
    }

    /**
     * Does nothing when the type is already visible or when the parent fragment is null or
     * detached. A fragment that is not yet added is attached later through a posted replace, while
     * an added one is shown again at once; in both cases the holder is marked visible and current
     * before this method returns.
     */
    @Override
    public void selectEffectType(EffectItem2 showType) {
        if (isTypeVisible(showType)) {
            Logger.i("FilterFragmentManager", "panel is showed");
            return;
        }
        if (parentFragment != null && !parentFragment.isDetached()) {
            // 先隐藏当前已显示的Panel
            if (hasVisiblePanel()) {
                hideCurrentPanel();
            }
            if (panelHost != null) {
                panelHost.selectEffectItem(showType, true);
            }

            // 展示选中的Panel
            BasePanelFragment panelFragment = null;
            // A type with no holder leaves panelFragment null, so nothing is shown or marked, but
            // the posture icon command below still runs.
            if (panelHolders != null && panelHolders.containsKey(showType)) {
                panelFragment = panelHolders.get(showType).panelFragment;
            }

            if (panelFragment != null) {
                if (!panelFragment.isAdded()) {
                    showPanelDelayed(panelFragment, showType);
                } else {
                    showExistingPanel(panelFragment);
                }
            }
            // The flag is set even when the fragment is only queued for replacement, so the holder
            // counts as visible before the posted replace has committed.
            if (panelHolders != null && panelHolders.containsKey(showType)) {
                panelHolders.get(showType).visible = true;
                currentEffectType = showType;
            }

            // The second posture icon stays shown only for the pose panel; selecting any other
            // type sends true to hide it.
            if (showType == EffectItem2.PosType) {
                PoseFragmentHelper.executeCmd(postureManager, "key_hide_posture_two_icon", Boolean.valueOf(false));
            } else {
                PoseFragmentHelper.executeCmd(postureManager, "key_hide_posture_two_icon", Boolean.valueOf(true));
            }

        }
    }

    /**
     * Used only for fragments already added, so a show is enough and the container is left
     * untouched; commitAllowingStateLoss lets the commit go through even after the host state has
     * been saved.
     */
    private void showExistingPanel(BasePanelFragment panelFragment) {
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Logger.i("FilterFragmentManager", "panel has added,execute show");
        transaction.show(panelFragment);
        panelFragment.showPanel();
        transaction.commitAllowingStateLoss();

        if (null != panelHost) {
            panelHost.onPanelHide();
        }
    }

    /**
     * panelHost is notified before the replace is queued, and the replace runs in a later
     * main-thread message, after selectEffectType has marked the holder visible.
     */
    private void showPanelDelayed(BasePanelFragment panelFragment, EffectItem2 showType) {
        if (null != panelHost) {
            panelHost.onPanelHide();
        }
        ThreadPool.getMainHandler().post(() -> replacePanel(showType, panelFragment));
    }

    /**
     * Runs on the main handler; the holder is looked up again here, not captured, so it reflects
     * panelHolders at the time the message runs.
     */
    private void replacePanel(EffectItem2 showType, BasePanelFragment panelFragment) {
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Logger.i("FilterFragmentManager", "panel not add,execute replace");
        // The state field serves as the container id; requireNonNull throws if the type was
        // removed from panelHolders before the posted replace ran.
        transaction.replace(Objects.requireNonNull(panelHolders.get(showType)).state, panelFragment);
        transaction.commitAllowingStateLoss();
    }

    protected String getReportSource() {
        // Report source is "inviter" only while the effect panel callback reports the assist scene;
        // otherwise "none".
        return panelListener != null && panelListener.isAssistScene() ? "inviter" : "none";
    }

    /**
     * These four types are the only ones onEvent can map a deep link to.
     */
    @Override
    protected void initPanels() {
        ensurePanels(EffectItem2.BeautyType,
                EffectItem2.PureFilterType,
                EffectItem2.StyleType,
                EffectItem2.PosType);
    }

    /**
     * The bundle must be non-null, since it is read before anything else. A null or unknown type
     * leaves showType null, and nothing happens beyond the log. Example: type "makeup" maps to
     * BeautyType and sends a beauty option report with is_tips defaulting to "n" when the key is
     * absent.
     */
    @Override
    public void onEvent(String type, Bundle bundle) {
        String category = bundle.getString("key_deep_link_category");
        String projectName = bundle.getString("key_deep_link_source_name");
        Logger.d("FilterFragmentManager", "category: " + category + ", projectName: " + projectName);

        EffectItem2 showType = null;
        if (type != null) {
            switch (type) {
                case "beauty":
                case "body":
                case "makeup":
                    showType = EffectItem2.BeautyType;
                    break;
                case "filter":
                    showType = EffectItem2.PureFilterType;
                    break;
                case "pose":
                case "posegame":
                    showType = EffectItem2.PosType;
                    break;
                case "looks":
                    showType = EffectItem2.StyleType;
                    GuidanceHelper.INSTANCE.setEnabled(true);
                    break;
            }
        }

        // The pose path uses two delayed steps: selection at 200 ms, then the posture selection
        // command at 400 ms, so the command is sent only after the pose panel has been chosen. No
        // entry report is sent here; showPoseDeepLink sends its own.
        if (showType == EffectItem2.PosType) {
            Logger.i("FilterFragmentManager", "start show Posture Fragment");
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            EffectItem2 finalShowType = showType;
            mainThreadHandler.postDelayed(() -> showPoseDeepLink(finalShowType, category, projectName, type), 200L);
            mainThreadHandler.postDelayed(() -> showDeepLinkPose(bundle, category, projectName), 400L);
        } else if (showType != null) {
            // effect panel
            switch (showType) {
                case BeautyType:
                    String isTips = bundle.getString("is_tips", "n");
                    PanelReporter.reportBeautyOptionClick(true, category, projectName, isTips, getReportSource());
                    break;
                case PureFilterType:
                    PanelReporter.reportFilterOption(true, category, projectName, getReportSource());
                    break;
                case StyleType:
                    // Only the "icon_deeplink" category gets the detailed looks report; any other
                    // category, including null, takes the simple report.
                    if (category != null && category.equals("icon_deeplink")) {
                        StyleDataProvider styleProvider = DataProvider.getInstance().getStyleConfig();

                        if (bundle.containsKey("looks_id")) {
                            try {
                                String looksId = bundle.getString("looks_id");
                                EffectInfo2 effectNow = styleProvider.getEffectById(String.valueOf(looksId));

                                String looksName = "";
                                String categoryId = "";
                                String categoryName = "";

                                if (effectNow != null)
                                    looksName = effectNow.getRemarkName();

                                // categoryId starts as "" and the category id is appended to it,
                                // so the report always receives a string.
                                EffectCategory categoryNow = styleProvider.findLabelByEffectId(String.valueOf(looksId));
                                if (categoryNow != null) {
                                    categoryId = categoryId + categoryNow.getCategoryId();
                                    categoryName = categoryNow.getRemarkName();
                                }

                                PanelReporter.reportLooksOptionClick(true, category, projectName, categoryId, categoryName, looksId, looksName, getReportSource());
                            } catch (Exception e) {
                                // 出错时不上报
                            }
                        } else if (bundle.containsKey("label_id")) {
                            String labelId = bundle.getString("label_id");
                            try {
                                // A missing or non-numeric label_id makes parseLong throw, and the
                                // catch then skips the report; the same applies to any category
                                // whose id is not numeric.
                                long categoryKey = Long.parseLong(labelId);

                                String categoryName = "";
                                List<EffectCategory> categories = styleProvider.getLabelInfos();
                                if (null != categories) {
                                    // 未找到对应分类时取第一个分类
                                    int index = 0;
                                    for (int i = 0; i < categories.size(); i++) {
                                        if (Long.parseLong(categories.get(i).getCategoryId()) == categoryKey) {
                                            index = i;
                                            break;
                                        }
                                    }
                                    // Guards the empty list: with no categories index stays 0, the
                                    // check fails and categoryName stays "". With a non-empty list
                                    // the check always holds.
                                    if (index < categories.size()) {
                                        categoryName = categories.get(index).getRemarkName();
                                    }
                                }

                                // The raw label_id is reported as the category id, not the id of
                                // the matched category.
                                PanelReporter.reportLooksOptionClick(true, category, projectName, labelId, categoryName, "", "", getReportSource());
                            } catch (Exception e) {
                                // 出错时不上报
                            }
                        } else {
                            PanelReporter.reportLooksOptionClick(true, category, projectName, "", "", "", "", getReportSource());
                        }
                    } else {
                        PanelReporter.reportLooksOptionSimple(true, category, projectName, getReportSource());
                    }
                    break;
            }

            if (showType == EffectItem2.StyleType) {
                // 展示style面板期间暂时关闭该标记
                LocalStyleStore.INSTANCE.setFlag(false);
            }
            selectEffectType(showType);

            // Set back to true for every type once selection is done, whatever it was before.
            LocalStyleStore.INSTANCE.setFlag(true);

            // The fragment is captured now and gets the event 800 ms later, so a panel that was
            // attached through the posted replace is in place before it handles the deep link.
            BasePanelFragment fragment = getVisibleFragment();
            if (fragment != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(82454);
                        fragment.dispatchChildEvent(type, bundle);
                        MethodCollector.o(82454);
                    }
                }, 800);
            }
        }
    }

    /**
     * Clears the deep-link mark on the top-level pose entry before selecting the pose panel, then
     * sends the pose entry report.
     */
    private void showPoseDeepLink(EffectItem2 showType, String category, String projectName, String type) {
        DataCacheManager.getInstance().dismissKey("top_level_pose", "deeplink");
        selectEffectType(showType);
        PoseGameHelper.reportOptionClick(true, category, projectName);
        Activity activity = LifecycleManager.INSTANCE.getCurrentActivity().get();
        if (activity != null) {
            String className = activity.getComponentName().getShortClassName();
            if (className.contains("Game")) {
            }
        }
        if ("posegame".equals(type)) {
        }
    }

    /**
     * A missing or unparsable pose_id leaves id at 0; for example "abc" goes through
     * parseLongOrZero as 0, and the command is still sent with that id.
     */
    private void showDeepLinkPose(Bundle bundle, String category, String projectName) {
        long id = 0;
        if (bundle.containsKey("pose_id")) {
            String idString = bundle.getString("pose_id");
            id = MiscUtils.parseLongOrZero(idString);
        }
        PostureSelectInfo info = new PostureSelectInfo(id, 0, category, projectName);
        PoseFragmentHelper.executeCmd(postureManager, "key_deep_link_posture_select", info);
    }

    /**
     * The same method reference is kept in fragmentCallback and registered for both keys 5 and 15,
     * so effects from either source are reported through reportItemClick.
     */
    private void subscribeFilterEvents() {
        this.fragmentCallback = this::reportItemClick;
        PanelModuleCenter.getInstance().setCallback(5, 1, fragmentCallback);
        PanelModuleCenter.getInstance().setCallback(15, 1, fragmentCallback);
    }

    /**
     * A null title posts nothing. The fields are filled by position: type goes into timestamp,
     * enabled is the inverse of tip, and filterId holds the resolved text of the string resource
     * res. For example, reportItemClick passes 3 and isPre, so timestamp is 3 and enabled is false
     * for a pre-apply.
     */
    private void postFilterEvent(int type, boolean tip, int res, String title) {
        if (title == null) {
            return;
        }

        FilterEventData eventData = new FilterEventData();
        eventData.timestamp = type;
        eventData.filterName = title;
        eventData.enabled = !tip;
        eventData.filterId = FuCore.getInstance().getContext().getString(res);
        EventBus.getInstance().post(eventData);
    }

    /**
     * Detail type 5 is treated as a filter and every other detail type as a style, both for the
     * event label and for the report that is sent.
     */
    private void reportItemClick(final EffectApplyResult applyRequest) {

        EffectInfo2 info = EffectDataManager.INSTANCE.getEffectById(String.valueOf(applyRequest.id));
        if (info != null) {
            int strId = R.string.str_filter;
            if (info.getDetailType() != 5) {
                strId = R.string.str_style;
            }
            postFilterEvent(3, applyRequest.isPre, strId, info.getDisplayName());

            selectFilterForReport(info);

            // Index 1 of reportParams is compared against and replaced by a numeric id, and index
            // 0 by a tab name; the filter report passes them as 0 then 1, and the style report
            // passes them as 1 then 0.
            String[] reportParams = BaseNoFoldAdapter.getRemarkAndCategoryByType(info);
            if (info.getDetailType() == 5) {
                PanelReporter.reportFilterApply(applyRequest.id, info.getRemarkName(),
                        reportParams[0],
                        reportParams[1],
                        getReportSource());
            } else {
                // The fixed corner label is used only when the effect is limited-free and not
                // purchased. Otherwise the corner title comes from the settings entity by badge
                // key, and it stays "" when that entity is missing.
                boolean isStyleVipDiscount = SubscribeManager.Companion.getInstance().isLimitedFree(info.getEffectId())
                        && !SubscribeManager.Companion.getInstance().isPurchased(info.getEffectId() + "");
                String cornerTitle = isStyleVipDiscount ? "限免" : "";
                if (!isStyleVipDiscount) {
                    StyleStoreCornorEntity entity = SettingsFacade.getInstance().getEntity(StyleStoreCornorEntity.class);
                    if (entity != null) {
                        cornerTitle = entity.findCornerTitle(info.getBadgeKey());
                    }
                }
                // When the category id string equals the first constant, it is rewritten to the
                // second constant and the name becomes the style favorites tab text, so favorites
                // report under that tab.
                if (reportParams[1].equals(String.valueOf(-88891L))) {
                    reportParams[1] = String.valueOf(-88889L);
                    reportParams[0] = FuCore.getInstance().getContext().getString(R.string.str_style_favorite_tab);
                }
                PanelReporter.reportLooksClickWithSource(applyRequest.id, info.getRemarkName(), false, true, reportParams[1], reportParams[0], cornerTitle, getReportSource());
            }
        }
    }

    /**
     * With no panelListener, the disable-config dispatch and onEffectLoaded are skipped, but the
     * selected-filter storage is still updated. For detail type 15, a null or empty disable config
     * dispatches "" so the beauty panel and FilterSelectAssist drop a config left by an earlier
     * style.
     */
    private void selectFilterForReport(EffectInfo2 info) {
        if (panelListener != null) {
            if (info.getDetailType() == 15) {
                String disableConfig = "";
                if (info.getUnzipInfo() != null) {
                    disableConfig = info.getUnzipInfo().getDisableConfig();
                }
                if (disableConfig != null && !TextUtils.isEmpty(disableConfig)) {
                    PanelRegistry.INSTANCE.dispatchEvent(PanelType.PANEL_TYPE_BEAUTY, "style_apply_disable_config", disableConfig);
                    FilterSelectAssist.getInstance().setNormalValue(disableConfig);
                } else {
                    PanelRegistry.INSTANCE.dispatchEvent(PanelType.PANEL_TYPE_BEAUTY, "style_apply_disable_config", "");
                    FilterSelectAssist.getInstance().setNormalValue("");
                }
            }
            panelListener.onEffectLoaded(info);
        }
        SelectedFilterStorage.getInstance().selectFilter(info);
    }

    /**
     * Removes every held fragment in a single transaction and then clears the map, so a later
     * selectEffectType finds no holders. When panelHolders is null nothing happens.
     */
    public void release() {
        if (panelHolders != null) {
            final FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Map.Entry<EffectItem2, PanelModuleState> entry : panelHolders.entrySet()) {
                transaction.remove(entry.getValue().panelFragment);
            }
            transaction.commitAllowingStateLoss();
            panelHolders.clear();
        }
    }

    /**
     * The looks trial was given up: the style panel drops the looks it applied.
     */
    @Override
    public void onFilter15UnlockCanceled() {
        // Sent through PanelRegistry by panel type, so it reaches the style panel without going
        // through a held fragment.
        PanelRegistry.INSTANCE.dispatchEvent(PanelType.PANEL_TYPE_STYLE, "style_cancel_effect", true);
    }

    /**
     * The filter trial was given up: the filter panel loads its list again.
     */
    @Override
    public void onFilter5UnlockCanceled() {
        refreshPureFilter();
    }

}
