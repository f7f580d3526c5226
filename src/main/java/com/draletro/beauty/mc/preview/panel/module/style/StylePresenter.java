/*
 * Drives the style ("looks") panel by turning view-model events, data-source updates, deep links
 * and view callbacks into calls on StyleView/StyleFragment, listView and the reporting managers.
 * Updates flow from the subject through checkUpdateResult into onUpdateResult, which pushes items,
 * group bounds and tab labels to the view. Effect selection, whether from a "style_apply_effect"
 * event or a "looks_id" deep link, goes through applyEffect, which sets selectedId, the level bar,
 * lock state and text-input mode. Fields such as selectedId, currentEffectId, checkedRadioId and
 * adjustBarVisible, plus the tab and scroll flags, are shared by the listeners and must stay in
 * step. onAttach registers the observed keys and bindView wires every listener onto the view.
 */
package com.draletro.beauty.mc.preview.panel.module.style;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.EffectDataManager;
import com.lemon.dataprovider.IEffectInfo;
import com.lemon.dataprovider.EffectReportInfo;
import com.lemon.dataprovider.reqeuest.LocalStyleNoneEffectInfo;
import com.lemon.dataprovider.tag.EffectTagManager;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.event.EffectAppliedEvent;
import com.lemon.dataprovider.filter.FilterStrengthDictionary;
import com.draletro.beauty.event.base.EventBus;
import com.lemon.faceu.common.utils.ExceptionLogger;
import com.draletro.beauty.datareport.panel.EffectReportManager;
import com.draletro.beauty.panel.report.PanelReporter;
import com.draletro.beauty.mc.preview.panel.module.FilterViewModel;
import com.draletro.beauty.mc.preview.panel.module.PanelStateManager;
import com.draletro.beauty.mc.preview.panel.module.StyleApplyInfo;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelPresenter;
import com.draletro.beauty.mc.preview.panel.module.base.EffectItem;
import com.draletro.beauty.mc.preview.panel.module.base.PanelListView;
import com.draletro.beauty.blur.EffectDataSource;
import com.draletro.beauty.mc.preview.panel.module.base.record.AppliedEffectRecorder;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockHelper;
import com.draletro.beauty.mc.preview.panel.module.pose.ViewModelEvent;
import com.draletro.beauty.mc.preview.panel.module.pure.PureLabelHelper;
import com.draletro.beauty.mc.preview.panel.module.pure.PureStateManager;
import com.draletro.beauty.mc.preview.panel.module.style.record.StyleRecordManager;
import com.draletro.beauty.mc.preview.panel.module.style.text.StyleInputTextHelper;
import com.draletro.beauty.mc.preview.panel.module.style.text.StyleInputTextView;
import com.draletro.beauty.session.PanelSession;
import com.draletro.beauty.subscribe.manager.VipEffectManager;
import com.draletro.beauty.uimodule.view.EffectsButton;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;
import com.lm.components.log.core.LogUtil;

import io.reactivex.d.d;
import io.reactivex.d.g;

import java.util.List;
import java.util.Queue;

import org.jetbrains.annotations.NotNull;

public class StylePresenter extends BasePanelPresenter {
    /**
     * Radio that picks the level-bar key prefix ("Sytle_Makeup" for the beauty radio,
     * "Sytle_Filter" otherwise) and the bar color. It is never set to View.NO_ID, so
     * exitAdjustMode can restore it.
     */
    private int checkedRadioId = R.id.radio_beauty;
    /**
     * Set by handleDeepLink and passed to reportLabelSelect. It is cleared after the first
     * label-select report, so only that report is flagged as coming from the deep link.
     */
    private boolean deepLinkActive = false;
    /**
     * While true, onUpdateResult passes false as setLabels' third argument. It is reset once
     * labels are set.
     */
    private boolean deepLinkScrollPending = false;
    /**
     * Cleared by a label deep link so that onUpdateResult passes -1 instead of the data source's
     * default label id.
     */
    private boolean useDefaultSelection = true;
    private boolean singleRowMode = false;
    /**
     * Category and source name from the last deep link, forwarded to the label and effect reports.
     */
    private String deepLinkCategory = null;
    private String deepLinkSourceName = null;
    /**
     * Applied effect id, from StyleApplyInfo.appliedEffectId or a deep link. clearStyle sets it to
     * null, and removeStyleRecord and clearStyle treat null, -1 and 5000000L alike as nothing
     * applied.
     */
    Long currentEffectId = -1L;
    /**
     * True while the applied effect is a text style. It decides whether a radio switch restores
     * the input bar and whether onPanelEnter re-enters adjust mode.
     */
    private boolean textStyleActive = false;
    /**
     * Mirrors adjust mode; only enterAdjustMode and exitAdjustMode change it.
     */
    private boolean adjustBarVisible = false;
    /**
     * Dragging applies the level with fromUser false and shows the level tip; committing applies
     * the same level again with fromUser true.
     */
    private FaceModeLevelAdjustBar.OnLevelChangeListener levelChangeListener = new FaceModeLevelAdjustBar.OnLevelChangeListener() {
        @Override
        public void onLevelChange(int level) {
            StylePresenter.this.applyLevel(level, false);
            StylePresenter.this.view.setLevelTipVisibility(View.VISIBLE);
        }

        @Override
        public void onLevelCommit(int level) {
            StylePresenter.this.applyLevel(level, true);

        }

        @Override
        public void onAdjustStart() {

        }
    };
    /**
     * Radio switches re-key the level bar for the new radio. View.NO_ID returns early, so clearing
     * the group in enterAdjustMode does not overwrite checkedRadioId.
     */
    private RadioGroup.OnCheckedChangeListener checkedChangeListener
            = (group, checkedId) -> {
        if (checkedId == View.NO_ID) {
            return;
        }
        checkedRadioId = checkedId;
        // Built after checkedRadioId is updated, so it uses the new prefix: with the filter radio
        // and selectedId 42 the key is "Sytle_Filter42".
        String key = getStyleKeyWithId();
        int progress;
        if (checkedId == R.id.radio_filter) {
            progress = R.color.filter_color;
        } else {
            progress = R.color.app_color;
        }

        view.updateLevelBar(key, View.VISIBLE, progress);
        // Leaving adjust mode on a radio switch restores the input bar only when a text style is
        // applied.
        if (adjustBarVisible) {
            exitAdjustMode(textStyleActive);
        }

        // The switch is reported only when selectedId resolves to an item in the data source.
        EffectItem effectItem = dataSource.getEffect(selectedId);
        if (effectItem != null) {
            PanelReporter.reportRadioSwitch(checkedId == R.id.radio_filter, effectItem.getId(), effectItem.getRemarkName());
        }
    };
    private EffectsButton.Listener effectsButtonListener = this::openLooksPanel;
    /**
     * When false, the next onTabSelected takes the branch that reports with its sixth argument
     * true and then resets this flag to true.
     */
    private boolean scrollSyncEnabled = true;
    /**
     * Set before a programmatic scroll. ScrollSyncListener ignores scroll-state changes while it
     * is set and clears it when the list goes idle.
     */
    private boolean scrollFromTab = false;
    /**
     * Stays at -1 until a tab other than the empty favorites tab is selected. It marks the first
     * selection and is the tab restored after the empty favorites tab is shown.
     */
    private int lastTabPosition = -1;
    /**
     * Makes the next onTabSelected return at once. It is set just before the saved tab is
     * reselected, so that reselection sends no reports.
     */
    private boolean tabSelectSuppressed = false;
    /**
     * Set by removeStyleRecord when the last record goes away. The next onTabSelected consumes it
     * to report a label show and scroll, skipping the select reports.
     */
    private boolean pendingTabApply = false;
    private boolean handlingDeepLink = false;
    /**
     * isSkipped returns false for every position, so no item is skipped. Its single-row flag
     * follows updateDecorationMode.
     */
    private StyleItemDecoration itemDecoration =
            new StyleItemDecoration(false, false) {
                @Override
                public boolean isSkipped(int position, @Nullable Object item) {
                    return false;
                }
            };

    StylePresenter(StyleView view, FilterViewModel viewModel, PanelListView listView) {
        super(view, viewModel, listView);
    }

    /**
     * Any payload other than a ViewModelEvent throws ClassCastException here. A null payload
     * passes the cast and is ignored by onViewModelEvent.
     */
    @Override
    public void onChanged(@Nullable Object viewModelEvent) {
        onViewModelEvent((ViewModelEvent) viewModelEvent);
    }

    /**
     * Modes 0 and 3 give single-row layout; for example mode 1 gives multi-row. The flag is kept
     * even when no decoration exists.
     */
    public void updateDecorationMode(int mode) {
        singleRowMode = mode == 0 || mode == 3;
        if (itemDecoration != null) {
            itemDecoration.setSingleRow(singleRowMode);
        }
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Starts on 5000000L, the same id applyEffect treats as clearing the style, before any
        // effect is applied.
        selectedId = 5000000L;
        // Each of these five keys is dispatched in onViewModelEvent.
        viewModel.observe("style_apply_effect", this, true);
        viewModel.observe("style_move_to_original", this, true);
        viewModel.observe("style_group_move_position", this, true);
        viewModel.observe("style_move_center", this, true);
        viewModel.observe("style_favorite_add", this, true);
    }

    @Override
    protected void bindView() {
        // Assumes the view is a StyleView; every listener must be set here before the panel can
        // react to input.
        StyleView styleView = (StyleView) view;
        styleView.setOnLevelChangeListener(levelChangeListener);
        styleView.setOnCheckedChangeListener(checkedChangeListener);
        styleView.setEffectsButtonListener(effectsButtonListener);
        styleView.setRetryClickListener(retryClickListener);
        styleView.addPanelScrollListener(new ScrollSyncListener());
        styleView.setOnTabSelectedListener(new TabSelectListener());
        styleView.addItemDecoration(itemDecoration);
        styleView.setNoneClickListener(noneClickListener);
        styleView.setAdjustClickListener(adjustClickListener);
        styleView.setFavoriteClickListener(favoriteClickListener);
        styleView.setInputTextCallback(inputTextListener);
    }

    @Override
    protected EffectDataSource createDataSource() {
        return new StyleDataSource();
    }

    /**
     * 处理ViewModel事件
     * @param event ui 事件
     */
    @Override
    public void onViewModelEvent(@Nullable ViewModelEvent event) {
        super.onViewModelEvent(event);
        if (event == null) {
            return;
        }
        switch (event.getKey()) {
            // 处理当前选择的特效
            case "style_apply_effect":
                // The local selectedId shadows the field; the field is only updated later inside
                // applyEffect.
                StyleApplyInfo fVal = (StyleApplyInfo) event.getValue();
                long selectedId = fVal.effectId;
                currentEffectId = fVal.appliedEffectId;
                // The style counts as changed when the selected and applied ids differ. Both ids
                // are compared with equals, so equal values in different boxes still match.
                AppliedEffectRecorder.getInstance().setStyleChanged(!fVal.effectId.equals(fVal.appliedEffectId));
                EffectItem effect = dataSource.getEffect(selectedId);
                if (effect != null) {
                    IEffectInfo effectInfo = EffectDataManager.getInstance().getEffectRepository().getEffectInfo(effect.getId());
                    // The title tip is shown only for effects that are neither touchable nor have
                    // an action.
                    if (effectInfo != null
                            && !effectInfo.isTouchable() && !effectInfo.hasAction()) {
                        showEffectTitle(10, fVal.tipMode, R.string.style_title, effect.getDisplayName());
                    }

                    if (effectInfo != null) {
                        String disableConfig = effectInfo.getDisableConfig();

                        // An empty string is posted when there is no disable config, so observers
                        // get a reset instead of keeping the previous config. Nothing is posted
                        // when the repository has no info for the id.
                        if (!TextUtils.isEmpty(disableConfig)) {
                            viewModel.post("style_apply_disable_config",
                                    disableConfig);
                        } else {
                            viewModel.post("style_apply_disable_config", "");
                        }
                    }
                    applyEffect(effect);
                    EffectReportManager.getInstance().setAppliedEffect(effect.getEffectInfo());


                }
                break;
            // 位置移至原点
            case "style_move_to_original":
                if (view != null) {
                    view.scrollToPosition(0);
                }
                break;
            // The event value must be an Integer group position.
            case "style_group_move_position":
                ((StyleView) view).moveToGroupPosition((Integer) event.getValue());
                break;

            // Sets scrollFromTab so ScrollSyncListener ignores the scroll this causes.
            // scrollSyncEnabled is false only while updateTab runs, so any tab callback made
            // inside it takes the reporting branch for that flag.
            case "style_move_center":
                int clX = (int) event.getValue();
                scrollFromTab = true;
                scrollSyncEnabled = false;
                updateTab(clX);
                scrollSyncEnabled = true;
                // The 50 ms delay on the main looper lets the tab selection and label scroll from
                // updateTab run before the list is centred on the position.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.scrollToPosition(((StyleFragment) view).getCenterScrollPosition(clX));
                    }
                }, 50);
                break;

            case "style_favorite_add":
                ((StyleView) view).onFavoriteAdded();
                break;
        }
    }

    @Override
    protected int[] getUpdateTypes() {
        // Only update type 10 is requested, and the same type is used with getResult(10)
        // throughout.
        return new int[]{10};
    }

    @Override
    protected io.reactivex.b.b_2 createUpdateSubscription() {
        // Wires the update subject through checkUpdateResult, a scheduler from
        // io.reactivex.a.b.a_2.bHt() and onUpdateResult, in that order.
        return subject.a((g<EffectDataSource.UpdateResult>) result -> checkUpdateResult(result))
                .a(io.reactivex.a.b.a_2.bHt())
                .c((d<EffectDataSource.UpdateResult>) result -> onUpdateResult(result));
    }

    @SuppressWarnings("SimplifiableIfStatement")
    private boolean checkUpdateResult(EffectDataSource.UpdateResult result) throws Exception {
        // Error code 1024 shows the cache tip and any other code hides it. A null result leaves
        // the tip as it is.
        if (result != null) {
            if (result.errorCode == 1024) {
                view.setCacheTipVisibility(View.VISIBLE);
            } else {
                view.setCacheTipVisibility(View.GONE);
            }
        }
        // True only when both the result and its items are non-null; onUpdateResult reads
        // result.items without checking it.
        return result != null && result.items != null;
    }

    private void onUpdateResult(EffectDataSource.UpdateResult result) throws Exception {
        LogUtil.d("StylePresenter", "accept update result");
        // Wraps the items in a one-entry SparseArray keyed by the result type, the shape
        // view.updateData expects.
        SparseArray resultList = new SparseArray<>(1);
        resultList.put(result.type, result.items);
        view.updateData(resultList,
                ((StyleDataSource) dataSource).getGroupStarts(),
                ((StyleDataSource) dataSource).getGroupEnds());
        ((StyleFragment) view).onDataUpdated();

        // Labels are set only when there is more than one item. A one-item list leaves the tabs
        // and deepLinkScrollPending unchanged.
        if (result.items.size() > 1) {

            ((StyleView) view).setLabels(((StyleDataSource) dataSource).getLabels(),
                    useDefaultSelection ? ((StyleDataSource) dataSource).getDefaultLabelId() : -1,
                    !deepLinkScrollPending);
            deepLinkScrollPending = false;
        }
    }

    @Override
    protected void applyEffect(EffectItem effect) {
        // Order matters: selectedId is set before the level key is built, and applyStyle runs
        // before the lock and text-input handling.
        updateEffect(effect);
        // The id 5000000L takes the no-style path: the level bar is hidden and PureStateManager is
        // marked as having no style.
        boolean clearStyle = effect.getId() == 5000000L;
        if (clearStyle) {
            PanelReporter.reportEffectApply(effect.getId(), effect.getRemarkName(), true, false, "", "");
        } else {
            EffectReportManager.getInstance().setApplyType(2, false);
        }
        view.setLevelBarVisible(!clearStyle);
        PureStateManager.getInstance().setStyleApplied(!clearStyle);
        selectedId = effect.getId();
        // 更新进度
        FilterStrengthDictionary fAdapterVal = FilterStrengthDictionary.getInstance();
        // Strength is looked up by the decimal id string and the effect type; for example id 42
        // uses "42".
        int itemProgress = fAdapterVal.getFilterStrength(String.valueOf(effect.getId()), effect.getType());
        view.setLevel(true, itemProgress);

        int progressType = checkedRadioId == R.id.radio_filter ?
                R.color.filter_color : R.color.app_color;
        // The key combines the radio prefix with the id just stored, for example "Sytle_Makeup42".
        view.updateLevelBar(getStyleKeyPrefix() + selectedId, View.VISIBLE, progressType);
        // 应用特效
        listView.applyStyle(toEffectInfo(effect), clearStyle);
        // A locked effect records its lock parameter and id. An unlocked effect clears the lock,
        // while the clear id leaves UnlockHelper as it was.
        if (effect.isLocked()) {
            UnlockHelper.setLocked(true);
            UnlockHelper.setLockParam(effect.getEffectInfo().getLockParam());
            UnlockHelper.setLockedEffectId(effect.getId());
        } else if (!clearStyle) {
            UnlockHelper.setLocked(false);
        }
        // The VIP flag and remark name are posted either way, so observers always learn the
        // current state.
        if (VipEffectManager.INSTANCE.isVipEffect(effect.getId())) {
            viewModel.post("style_vip_apply_effect", new Pair<>(true, effect.getRemarkName()));
        } else {
            viewModel.post("style_vip_apply_effect", new Pair<>(false, effect.getRemarkName()));
        }
        // A text style shows the input bar with any saved text, then enters adjust mode, which
        // hides the radio group and input bar. Other effects reset the current text effect id to
        // "0" and leave adjust mode without the input bar.
        if (StyleInputTextHelper.INSTANCE.isTextStyle(effect.getEffectInfo())) {
            ((StyleView) view).showInputText(effect.getDisplayName(),
                    effect.getId(),
                    StyleInputTextHelper.INSTANCE.getText(effect.getId()),
                    StyleInputTextHelper.INSTANCE.getTextConfig(effect.getEffectInfo()));
            textStyleActive = true;
            enterAdjustMode();
        } else {
            StyleInputTextHelper.INSTANCE.setCurrentEffectId("0");
            textStyleActive = false;
            exitAdjustMode(false);
        }
    }

    /**
     * Clears the style in the recorder, the view and listView. When reportStat is set it first
     * reports the none style and, if a real effect was applied, the last style's level and label.
     */
    protected void clearStyle(boolean reportStat) {
        AppliedEffectRecorder.getInstance().reset();
        IEffectInfo noneStyle = LocalStyleNoneEffectInfo.getInstance();
        if (reportStat) {
            PanelReporter.reportEffectApply(noneStyle.getResourceId(), noneStyle.getRemarkName(), false, false, "", "");
            // 切到 clear 时，进行上次的 style 的统计上报
            long lastResourceId = AppliedEffectRecorder.getInstance().getLastEffectId(5);
            // Level and label are reported only for a valid recorded id and an applied effect that
            // is not null, -1 or 5000000L.
            if (lastResourceId != AppliedEffectRecorder.INVALID_ID && currentEffectId != null && currentEffectId != 5000000L && currentEffectId != -1) {
                int resourcePercent = AppliedEffectRecorder.getInstance().getLastEffectLevel(5);
                PanelReporter.reportEffectLevel(lastResourceId, resourcePercent);

                EffectReportInfo effectReportInfo = PureLabelHelper.findLabel(lastResourceId);
                if (effectReportInfo != null) {
                    PanelReporter.reportEffectLabel(effectReportInfo.getReportName(), String.valueOf(effectReportInfo.getLabelId()));
                }
            }
        }

        ((StyleView) view).clearSelection();
        view.setLevelBarVisible(false);
        PureStateManager.getInstance().setStyleApplied(false);
        // selectedId becomes -1, not 5000000L; currentEffectId becomes null so record removal
        // treats nothing as applied.
        selectedId = -1;
        currentEffectId = null;
        listView.applyStyle(null, true);
        EffectReportManager.getInstance().setApplyType(4, false);
        EffectReportManager.getInstance().setAppliedEffect(noneStyle);
    }

    @Override
    protected String getIdPrefix() {
        return getStyleKeyPrefix();
    }

    /**
     * Stores the strength under the radio prefix plus selectedId, for example "Sytle_Filter42",
     * with type 15. It then tells listView to refresh level 15 for that effect; fromUser separates
     * a drag from a commit.
     */
    private void applyLevel(int level, boolean fromUser) {
        String category;
        if (checkedRadioId == R.id.radio_beauty) {
            category = "Sytle_Makeup";
        } else {
            category = "Sytle_Filter";
        }
        LogUtil.i("StylePresenter", category);
        FilterStrengthDictionary.getInstance().setStrengthForType(category + selectedId, 15,
                level, fromUser);
        listView.updateLevel(15, selectedId);
    }

    private String getStyleKeyWithId() {
        return getStyleKeyPrefix() + selectedId;
    }

    /**
     * Every radio other than beauty maps to the filter prefix.
     */
    private String getStyleKeyPrefix() {
        if (checkedRadioId == R.id.radio_beauty) {
            return "Sytle_Makeup";
        } else {
            return "Sytle_Filter";
        }
    }

    /**
     * suppressReport is true only while onFilterSelected("looks") runs, and onPanelExit checks it
     * before reporting a panel close.
     */
    private void openLooksPanel() {
        suppressReport = true;
        onFilterSelected("looks");
        suppressReport = false;
    }

    @Override
    protected void onPanelEnter() {
        inPanel = true;
        PanelSession.getInstance().currentPanel = "looks";
        PanelStateManager.getInstance().setCurrentPanel(15);
        // With style disabled, the base enter logic is skipped, the level bar is hidden and the
        // disable mask is shown. Otherwise adjust mode is restored for a text style whose adjust
        // bar was up.
        if (PureStateManager.getInstance().isStyleEnabled()) {
            super.onPanelEnter();
            ((StyleView) view).setDisableMaskVisible(false);
            if (textStyleActive && adjustBarVisible) {
                enterAdjustMode();
            }
        } else {
            view.setLevelBarVisible(false);
            ((StyleView) view).setDisableMaskVisible(true);
        }
    }

    @Override
    protected void onPanelExit() {
        super.onPanelExit();
        if (!suppressReport) {
            PanelReporter.reportPanelClose("looks");
        }
    }

    /**
     * 深层链接跳转处理
     * @param action 跳转命令
     * @param data bundle 包含跳转信息
     */
    @Override
    public void handleDeepLink(String action, Bundle data) {
        // Only the "looks" action is handled; a label_id and a looks_id can both be present and
        // are processed in that order.
        if (!"looks".equals(action)) {
            return;
        }

        EffectReportManager.getInstance().onDeepLinkEnter();
        EffectTagManager.getInstance().clearPanelTag(String.valueOf(15),
                "deeplink");

        // Stays empty unless a label_id is given; both values are only forwarded to
        // reportDeepLinkEffect.
        String deep_linking_id = "";
        String deep_linking_report_name = "";
        String labelDeepLinking = "label_id";
        if (data.containsKey(labelDeepLinking)) {
            deep_linking_id = data.getString(labelDeepLinking);
            handlingDeepLink = true;

            // Finds the label index for the id; for example label_id "7" matching the label at
            // index 3 selects tab 3. An unknown id leaves category at 0, and a parse failure skips
            // both the flags and the tab selection.
            try {
                int category = 0;
                long longInputid = Long.parseLong(deep_linking_id);
                List<EffectReportInfo> recordData = ((StyleDataSource) dataSource).getLabels();
                for (int i = 0, count = recordData.size(); i < count; i++) {
                    if (recordData.get(i).getLabelId() == longInputid) {
                        deep_linking_report_name = recordData.get(i).getReportName();
                        category = i;
                        break;
                    }
                }

                // These flags keep the next data update from applying the default label and from
                // overriding the deep-link scroll.
                deepLinkActive = true;
                deepLinkScrollPending = true;
                useDefaultSelection = false;

                deepLinkCategory = data.getString("key_deep_link_category");
                deepLinkSourceName = data.getString("key_deep_link_source_name");

                view.selectTab(category);
            } catch (Exception e) {

            }
            handlingDeepLink = false;
        }

        String linkingDeepLinking = "looks_id";
        // A looks_id that does not parse is logged and ends handling. An id the data source does
        // not know is ignored.
        if (data.containsKey(linkingDeepLinking)) {
            String effectId = data.getString(linkingDeepLinking);
            long resourceId;
            try {
                resourceId = Long.parseLong(effectId);
            } catch (Exception e) {
                ExceptionLogger.logException(e);
                return;
            }
            EffectItem item = dataSource.getEffect(resourceId);
            if (item != null) {
                // Sets the flags itself only when no label_id came with the link.
                if (!data.containsKey(labelDeepLinking)) {
                    deepLinkActive = true;
                    deepLinkScrollPending = true;
                }
                deepLinkCategory = data.getString("key_deep_link_category");
                deepLinkSourceName = data.getString("key_deep_link_source_name");
                // The effect is downloaded and applied as type 2, then the applied effect is
                // recorded for reporting.
                downloadEffect(item);

                EffectReportManager.getInstance().setApplyType(2, false);
                applyEffect(item);
                EffectReportManager.getInstance().setAppliedEffect(item.getEffectInfo());
                // Items of type 30 do not become currentEffectId and post no EffectAppliedEvent.
                if (item.getType() != 30) {
                    currentEffectId = item.getId();

                    EventBus.getInstance().post(new EffectAppliedEvent());
                }
                PanelReporter.reportDeepLinkEffect(item.getId(), item.getRemarkName(), true, deepLinkCategory,
                        deepLinkSourceName, false, deep_linking_id, deep_linking_report_name);
                PanelStateManager.getInstance().setCurrentPanel(15);
                ((StyleView) view).setDisableMaskVisible(false);
                // Scrolls list type 10 to the linked effect after the panel is marked current and
                // unmasked.
                view.scrollToEffect(10, resourceId);
            }
        }
    }

    public void updateTab(int position) {
        // Maps the list position to a tab index and a label id. A negative tab index changes
        // nothing.
        int tab = ((StyleDataSource) dataSource).getTabIndex(position);
        long nextPosition = ((StyleDataSource) dataSource).getLabelIdAt(position);
        if (tab >= 0) {
            ((StyleView) view).selectTab(tab);
            ((StyleFragment) view).scrollToLabel(nextPosition);
        }
    }

    /**
     * Adds the effect id to the records, then gives the fragment the item together with the fresh
     * type-10 items and group bounds.
     */
    public void addStyleRecord(EffectItem mapEffectItem,
                               Queue<Integer> queue) {
        if (dataSource == null) {
            return;
        }
        StyleFragment fragment = (StyleFragment) view;
        StyleDataSource styleDataSource = (StyleDataSource) dataSource;
        styleDataSource.addRecord(mapEffectItem.getId());
        fragment.updateRecord(mapEffectItem, dataSource.getResult(10).items, styleDataSource.getGroupStarts(), styleDataSource.getGroupEnds());
        LogUtil.d("StylePresenter", "addStyleRecord update result");
    }

    public void refreshRecordList() {
        StyleFragment fragment = (StyleFragment) view;
        // 返回数据集
        EffectDataSource.UpdateResult updateResult = ((StyleDataSource) dataSource).getResult(10);
        SparseArray resultList = new SparseArray<>(1);
        resultList.put(updateResult.type, updateResult.items);

        // StyleRecordManager's flag is cleared after the update when it was set.
        if (StyleRecordManager.INSTANCE.getFlag()) {
            fragment.updateRecordData(resultList,
                    ((StyleDataSource) dataSource).getGroupStarts(),
                    ((StyleDataSource) dataSource).getGroupEnds(),
                    true, true);
            StyleRecordManager.INSTANCE.setFlag(false);

        } else {
            fragment.updateRecordData(resultList,
                    ((StyleDataSource) dataSource).getGroupStarts(),
                    ((StyleDataSource) dataSource).getGroupEnds(),
                    true, true);
        }
    }

    public void removeStyleRecord(EffectItem mapEffectItem) {
        if (dataSource == null) {
            return;
        }
        long selectedId = mapEffectItem.getId();
        // An item whose id differs from its resource id is treated as removed just now. Its record
        // size is read before removal, so a size of 1 means this removal empties the records.
        boolean isRemovedJustNow = mapEffectItem.getId() != mapEffectItem.getResourceId();
        boolean isRecordEmpty = StyleRecordManager.INSTANCE
                .getRecordSize() <= 1;
        StyleFragment fragment = (StyleFragment) this.view;
        StyleDataSource styleDataSource = (StyleDataSource) dataSource;
        styleDataSource.removeRecord(selectedId);
        EffectDataSource.UpdateResult updateResult = dataSource.getResult(10);
        SparseArray resultList = new SparseArray<>(1);
        resultList.put(updateResult.type, updateResult.items);
        // Otherwise only the record entry is refreshed for this item.
        if (!isRemovedJustNow) {
            fragment.updateRecord(mapEffectItem, updateResult.items, styleDataSource.getGroupStarts(), styleDataSource.getGroupEnds());
        } else {
            // 如果只有一条记录了
            if (isRecordEmpty) {
                // With nothing applied, the data is reset and the next tab selection handles
                // scrolling and reporting.
                if (currentEffectId == null || currentEffectId == -1 || currentEffectId == 5000000L) {
                    this.pendingTabApply = true;
                    fragment.resetRecordData(resultList, ((StyleDataSource) dataSource).getGroupStarts(), ((StyleDataSource) dataSource).getGroupEnds());
                    return;
                }

                Long nextResourceId = styleDataSource.getNextEffectId(mapEffectItem.getId());
                // Reports the next effect only when the removed record is the applied one and a
                // next effect exists.
                if (nextResourceId != null && mapEffectItem.getResourceId() == currentEffectId) {
                    String nextReportName = StyleDataSource.Companion.getReportName(nextResourceId);
                    PanelReporter.reportNextEffect(mapEffectItem.getId(), mapEffectItem.getRemarkName(), String.valueOf(nextResourceId), nextReportName);
                }
                this.pendingTabApply = true;
                fragment.updateRecordData(resultList, ((StyleDataSource) dataSource).getGroupStarts(), ((StyleDataSource) dataSource).getGroupEnds(), true, true);
            } else {

                // 被选的特效
                if (currentEffectId != null &&  mapEffectItem.getResourceId() == currentEffectId) {
                    // 查询下一个要选择的特效
                    Long nextResourceId = styleDataSource.getNextEffectId(mapEffectItem.getId());
                    if (nextResourceId != null) {

                        // 统计下一个应用的特效
                        String nextReportName = StyleDataSource.Companion.getReportName(nextResourceId);
                        PanelReporter.reportNextEffect(mapEffectItem.getId(), mapEffectItem.getRemarkName(), String.valueOf(nextResourceId), nextReportName);
                    }

                    fragment.updateRecordData(resultList, ((StyleDataSource) dataSource).getGroupStarts(), ((StyleDataSource) dataSource).getGroupEnds(), false, true);
                } else {
                    if (currentEffectId == null || currentEffectId == -1 || currentEffectId == 5000000L) {
                        fragment.updateData(resultList, ((StyleDataSource) dataSource).getGroupStarts(), ((StyleDataSource) dataSource).getGroupEnds());
                    } else {
                        fragment.updateRecordData(resultList, ((StyleDataSource) dataSource).getGroupStarts(), ((StyleDataSource) dataSource).getGroupEnds(), false, false);
                        LogUtil.d("StylePresenter", "removeStyleRecord update result");
                    }

                }
            }
        }
    }

    /**
     * Clearing reports statistics; the adjust button enters adjust mode; favorite opens the
     * favorite view.
     */
    private View.OnClickListener noneClickListener = this::onClearClick;
    private View.OnClickListener adjustClickListener = this::onHideBarsClick;
    private View.OnClickListener favoriteClickListener = this::onFavoriteClick;

    private void onClearClick(View v) {
        clearStyle(true);
    }

    private void onHideBarsClick(View v) {
        enterAdjustMode();
    }

    private void onFavoriteClick(View v) {
        ((StyleView) view).showFavoriteView(true);
    }

    /**
     * Text edits are sent to listView as they change. Confirming also saves the text under the
     * current selectedId, and edit start and end toggle listView's editing state.
     */
    private StyleInputTextView.Callback inputTextListener = new StyleInputTextView.Callback() {
        @Override
        public void onTextChanged(@NotNull String text) {
            listView.setInputText(text);
        }

        @Override
        public void onTextConfirmed(@NotNull String text) {
            listView.setInputText(text);
            StyleInputTextHelper.INSTANCE.saveText(selectedId, text);
        }

        @Override
        public void onEditStart() {
            listView.setInputEditing(true);
        }

        @Override
        public void onEditEnd() {
            listView.setInputEditing(false);
        }
    };

    @Override
    protected void onVisibleItems(int firstVisibleItem, int lastVisibleItem) {
        // Returns when the list is missing or shorter than lastVisibleItem + 1, so the subList
        // below stays in range.
        List dataList = dataSource.getResult(10).items;
        if (dataList == null || dataList.size() <= lastVisibleItem) {
            return;
        }
        // A first visible index of 1 is widened to 0, and a last index one short of the end is
        // widened to the end. For example, size 10 with visible 1..8 reports items 0..9; subList's
        // end is exclusive, hence the + 1.
        int firstRangeItem = firstVisibleItem == 1 ? 0 : firstVisibleItem;
        int lastRangeItem = lastVisibleItem + 1 == dataList.size() - 1 ? dataList.size() - 1 : lastVisibleItem;
        List<IEffectInfo> effectInfoList =
                toEffectInfos(dataList.subList(firstRangeItem, lastRangeItem + 1));
        if (effectInfoList != null) {
            EffectReportManager.getInstance().reportEffectsShow(effectInfoList, false);
        }
    }

    /**
     * checkRadio(-1) clears the group; the checked-change listener ignores View.NO_ID, so
     * checkedRadioId keeps the radio to restore.
     */
    private void enterAdjustMode() {
        ((StyleView) view).checkRadio(-1);
        ((StyleView) view).setAdjustBarVisible(true);
        ((StyleView) view).setRadioGroupVisible(false);
        ((StyleView) view).setInputBarVisible(false);

        adjustBarVisible = true;
    }

    private void exitAdjustMode(boolean recoverInputBar) {
        // Cleared first, so if re-checking the radio calls the checked-change listener, that
        // listener does not call exitAdjustMode again.
        adjustBarVisible = false;
        ((StyleView) view).setAdjustBarVisible(false);
        ((com.draletro.beauty.mc.preview.panel.module.style.StyleView) view).setRadioGroupVisible(true);
        ((com.draletro.beauty.mc.preview.panel.module.style.StyleView) view).checkRadio(checkedRadioId);
        ((com.draletro.beauty.mc.preview.panel.module.style.StyleView) view).setInputBarVisible(recoverInputBar);

    }

    /**
     * Throttles scroll-state handling to one change per 200 ms; for example changes at 1000 ms and
     * 1100 ms handle only the first. Scrolls started from a tab are ignored until idle and do not
     * move lastScrollTime.
     */
    private class ScrollSyncListener extends PanelScrollLsn {
        private long lastScrollTime = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            super.onScrollStateChanged(recyclerView, scrollState);
            long current = System.currentTimeMillis();
            // 滚动节流
            if (current - lastScrollTime > 200) {
                // 点击时的滚动，不需要回调
                if (scrollFromTab) {
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollFromTab = false;
                    }
                    return;
                }
                scrollSyncEnabled = false;
                scrollSyncEnabled = true;
                lastScrollTime = current;

            }
        }
    }

    /**
     * Handles tab selection: reports the label, clears its tag and scrolls the list to it, with
     * special cases for suppressed, empty-favorites and pending selections.
     */
    private class TabSelectListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            StyleFragment styleFragment = (StyleFragment) view;
            int position = tab.getPosition();
            // 滚动同步时，纠正 tab 位置时不需要打点
            if (tabSelectSuppressed) {
                tabSelectSuppressed = false;
                return;
            }
            // Tab 0 with no records shows the empty favorites view and reports with the fixed id
            // "-888889". If a tab was chosen before, that tab is reselected on a later main-loop
            // pass with reports suppressed; lastTabPosition is left unchanged.
            if (position == 0 && StyleRecordManager.INSTANCE
                    .getRecordSize() == 0) {
                styleFragment.showEmptyFavorite();
                // 统计第一级
                PanelReporter.reportLabelSelect(FuCore.getInstance().getContext().getString(R.string.str_style_favorite_tab),
                        "-888889", false, null, false, false, deepLinkSourceName);
                // 如果之前滚到另一个位置了，需要切回去
                if (lastTabPosition != -1) {
                    tabSelectSuppressed = true;
                    new Handler(Looper.getMainLooper()).post(() -> scrollToSavedTab());
                    return;
                }
                return;
            }
            // 切换的 tab 的页数统计
            boolean selectedFromTab = false;
            // True only for the first selection that reaches this point, while lastTabPosition is
            // still -1.
            if (lastTabPosition == -1) {
                selectedFromTab = true;
            }
            lastTabPosition = position;
            List<EffectReportInfo> recordData = ((StyleDataSource) dataSource).getLabels();

            // Consumed once: reports a label show, scrolls and refreshes without clearing tags or
            // sending a select report.
            if (pendingTabApply) {
                pendingTabApply = false;
                EffectReportInfo record = recordData.get(position);
                PanelReporter.reportLabelShow(record.getReportName(), String.valueOf(record.getLabelId()), deepLinkSourceName);

                ((StyleFragment) view).scrollToLabel(recordData.get(position).getLabelId());
                view.refreshTab();
                return;
            }
            if (recordData.size() > position) {
                EffectTagManager.getInstance().clear(String.valueOf(recordData.get(position).getLabelId()));
            }
            // Reached while scrollSyncEnabled is false: reports with the sixth argument true and
            // turns sync back on. deepLinkActive is cleared after the first report in either
            // branch.
            if (!scrollSyncEnabled) {
                scrollSyncEnabled = true;
                EffectReportInfo record = recordData.get(position);
                PanelReporter.reportLabelSelect(record.getReportName(),
                        "" + record.getLabelId(),
                        deepLinkActive, deepLinkCategory,
                        selectedFromTab, true,
                        deepLinkSourceName);
                deepLinkActive = false;

                ((StyleFragment) view).scrollToLabel(recordData.get(position).getLabelId());
                view.refreshTab();
            } else {
                // A report is sent only when the label has a start index of 0 or more, but the
                // scroll to the label always happens.
                int deep = ((StyleDataSource) dataSource).getLabelStart(position);
                if (deep >= 0) {
                    EffectReportInfo record = recordData.get(position);
                    PanelReporter.reportLabelSelect(record.getReportName(),
                            "" + record.getLabelId(),
                            deepLinkActive, deepLinkCategory, selectedFromTab,
                            false, deepLinkSourceName);
                    deepLinkActive = false;
                }
                ((StyleFragment) view).scrollToLabel(recordData.get(position).getLabelId());
                view.refreshTab();
            }
        }

        /**
         * Reselects the last tab saved by onTabSelected; tabSelectSuppressed is set just before
         * this is posted.
         */
        private void scrollToSavedTab() {
            view.selectTab(lastTabPosition);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

}
