/*
 * Drives a horizontal list of effect items (filters and looks) in a preview panel. It binds each
 * row's icon, VIP badge, lock badge and download indicator, and turns a tap into either a resource
 * download or an applied effect. The selected row is kept in step with an EffectSelector. A
 * selection can arrive from a user tap (onItemClick), from the selector's switch callback
 * (onSwitchCallback), or from code asking for an id (applyItemState and applyItemStateExt); each
 * path updates pendingPositions, redraws the old and new rows and calls the subclass hooks
 * applyEffectChange and onSelectionChanged. Icon-load results flow through DownloadStatusUpdater
 * into downloadTracker, which later binds read back, and ItemFilter instances added through
 * addSubAdapter can grey out items and block taps on them.
 */
package com.draletro.beauty.mc.preview.panel.module.base.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.effect.config.TtEffectManager;
import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.ResourceStatusManager;
import com.lemon.dataprovider.reqeuest.ForceInsertABManager;
import com.lemon.dataprovider.style.favorite2.LocalStyleStore;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.util.NetworkUtils;
import com.draletro.beauty.activity.TextDisplayActivity;
import com.draletro.beauty.albumimport.report.EffectReporter;
import com.draletro.beauty.albumimport.report.EffectReporterImpl;
import com.draletro.beauty.data.AbReqFilterHelper;
import com.draletro.beauty.douyinshare.PageUrlCallback;
import com.draletro.beauty.douyinshare.ShareIdManager;
import com.draletro.beauty.effect.download.EffectModelSupport;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.ClickStyleEvent;
import com.draletro.beauty.mc.preview.feature.SceneEffectFilter;
import com.draletro.beauty.mc.preview.feature.StickerForbidHelper;
import com.draletro.beauty.mc.preview.panel.module.DownloadParamsCache;
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult;
import com.draletro.beauty.mc.preview.panel.module.EffectResultCallback;
import com.draletro.beauty.mc.preview.panel.module.PanelModuleCenter;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel;
import com.draletro.beauty.mc.preview.panel.module.base.CircularEffectSelector;
import com.draletro.beauty.mc.preview.panel.module.base.EffectSelector;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectManager;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectStore;
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist;
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterAdapter;
import com.draletro.beauty.mc.preview.panel.module.style.StyleAdapter;
import com.draletro.beauty.mc.preview.panel.module.style.StylePanelModule;
import com.draletro.beauty.mc.preview.panel.module.style.upgrade.UpgradeManager;
import com.draletro.beauty.report.music.EffectIndexTracker;
import com.draletro.beauty.panel.report.EventReporter;
import com.draletro.beauty.panel.report.PanelReporter;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.StyleStoreCornorEntity;
import com.draletro.beauty.subscribe.config.product.LooksBean;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.uiwidget.view.TwoFaceIcon;
import com.lm.components.crash2.NpthManager;
import com.lm.components.log.Logger;
import com.lm.components.passport.PassportManager;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.utils.ToastUtils;
import com.ss.android.ugc.effectmanager.DownloadableModelSupport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Base class for non-folding look/style selection adapters.
 * Provides click handling, effect switching, and download state management.
 */
public abstract class BaseNoFoldAdapter extends
        BasePanelAdapter<EffectInfo2, RecyclerView.ViewHolder> {

    /**
     * Scene id given to the SceneEffectFilter built in the constructor; onItemClick also uses it
     * to pick the toast text shown when an item is blocked.
     */
    protected int scene;
    /**
     * Chooses the selector (a CircularEffectSelector or the shared PanelModuleCenter) and the
     * reporting path (effectReporter or PanelReporter); when true, a full setItems reload also
     * drops the current selection.
     */
    protected boolean noFold;
    /**
     * Maps effect id to the last status code DownloadStatusUpdater recorded, so a later bindItem
     * for the same id can show that state without waiting for another icon load.
     */
    public LongIndexCache downloadTracker;
    /**
     * Set in the constructor to onSwitchCallback, exposing the selector-driven switch path as an
     * EffectResultCallback.
     */
    protected EffectResultCallback panelCallback;
    /**
     * Told about every tap at the very start of onItemClick, before upgrade or scene interception,
     * so it also sees taps that are rejected later.
     */
    protected ItemClickListener clickListener;
    /**
     * Selector that tracks the chosen effect by id and index; updateData feeds it ids, and
     * onShow/onHide step it forward and back.
     */
    protected EffectSelector panelController;
    /**
     * In the code shown, reports go through this only when noFold is true; otherwise they go
     * through PanelReporter.
     */
    protected EffectReporter effectReporter = new EffectReporterImpl();

    /**
     * Item vetoes, checked in insertion order by isInterceptedByAdapters; the constructor always
     * adds a SceneEffectFilter first, so the list is never empty.
     */
    private List<ItemFilter> subAdapters = new ArrayList();
    /**
     * Consulted before a tap, onShow or onHide acts; when intercept returns true the caller
     * returns at once and nothing is selected or applied.
     */
    public UpgradeManager upgradeManager = new UpgradeManager(null);
    /**
     * Looked up once at construction; getCornerTitle copes with it being null by returning an
     * empty title.
     */
    protected StyleStoreCornorEntity cornerEntity =
            SettingsFacade.getInstance().getEntity(StyleStoreCornorEntity.class);
    public Context context;

    /**
     * Built with the arguments 8 and 4000L and with openDetailText as its callback.
     */
    private final MultiClickGuard<EffectInfo2> throttler =
            new MultiClickGuard<>(8, 4000L, this::openDetailText);
    /**
     * When true, bindItem never draws the stored position as selected, and onItemClick treats a
     * tap on the stored position as a real change rather than a repeat.
     */
    protected boolean selectionLocked;

    /**
     * Subclass hooks: applyEffectChange carries out an effect change; resolvePosition maps a type
     * id and effect id to an index for type -250 results; getType and getIdList feed
     * panelController.setData in updateData; onSelectionChanged runs after the selected position
     * moves.
     */
    protected abstract void applyEffectChange(EffectApplyResult result);
    protected abstract int resolvePosition(long typeId, Long effectId);
    protected abstract int getType();
    protected abstract void onSelectionChanged(int position);
    protected abstract List<Long> getIdList();

    /**
     * Context is stored before panelController.setContext is called with it. Registering
     * SceneEffectFilter here means every instance filters items by scene before subclasses add
     * their own filters.
     */
    protected BaseNoFoldAdapter(BasePanelViewModel model, boolean isNoFold, int scene, Context context) {
        super(model);
        this.noFold = isNoFold;
        this.scene = scene;
        this.context = context;
        this.downloadTracker = new LongIndexCache();
        this.panelCallback = this::onSwitchCallback;
        // A noFold adapter gets its own fresh CircularEffectSelector; every other adapter shares
        // the PanelModuleCenter singleton, so changes made to it are seen across those adapters.
        this.panelController = isNoFold ? new CircularEffectSelector() : PanelModuleCenter.getInstance();
        this.panelController.setContext(context);
        addSubAdapter(new SceneEffectFilter(scene));
    }

    protected void addSubAdapter(ItemFilter adapter) {
        this.subAdapters.add(adapter);
    }

    /**
     * Handles a switch reported by the selector: finds the item by numeric id, applies the change,
     * moves the queued selection to the new row and redraws both rows, then updates the index
     * tracker and reports the selection with isSelect true.
     */
    private void onSwitchCallback(EffectApplyResult result) {
        Pair<Boolean, Integer> itemPair;
        // A result whose type is -250 gets its type from resolveCategory (by default
        // currentTypeId) and its index recomputed through resolvePosition before any lookup.
        if (result.type == -250) {
            result.type = (int) resolveCategory(result.id, result.isPre);
            result.index = resolvePosition(result.type, result.id);
        }
        Logger.d("BaseNoFoldAdapter", "switch ctr call back result = " + result);
        itemPair = findItemPosition(result);
        Logger.i("BaseNoFoldAdapter", "pair = " + itemPair);
        // An id not present in items ends the handling here: no effect is applied, no row is
        // redrawn and nothing is reported.
        if (!itemPair.first) {
            return;
        }
        if (FilterSelectAssist.getInstance().isEnabled()) {
            PanelReporter.reportLooksSwitchFilter(FilterSelectAssist.getInstance().isSpecialMode());
        }
        // Drops the download params that onItemClick records; setItems checks them through
        // isSameDownload before applying a finished download on its own.
        DownloadParamsCache.INSTANCE.clearLastDownloadParams();
        applyEffectChange(result);
        int sourcePosition = itemPair.second.intValue();
        Pair<EffectApplyResult, Integer> pair = new Pair<>(result, itemPair.second);
        Integer newPosition = pair.second;
        EffectApplyResult callbackResult = pair.first;
        if (newPosition == null) {
            return;
        }
        // The old head is polled and its row redrawn before the new position is queued, so the
        // queue head afterwards is the new selection that bindItem compares against.
        Integer oldPosition = pendingPositions.poll();
        if (oldPosition != null) {
            notifyItemChanged(toRawPosition(oldPosition.intValue()));
        }
        // currentTypeId is set before the notify below, so the rebind and getItemCount use the
        // result's type.
        setCurrentTypeId(result.type);
        pendingPositions.add(newPosition);
        // The list index is converted with toRawPosition for the notify call, while
        // onSelectionChanged receives the unconverted index.
        int notifyPosition = toRawPosition(newPosition.intValue());
        notifyItemChanged(notifyPosition);
        onSelectionChanged(newPosition.intValue());

        String[] remarkAndCategory = getRemarkAndCategory(this.items.get(sourcePosition));
        Logger.d("BaseNoFoldAdapter", "BaseNoFoldAdapter pos =  " + sourcePosition);
        Logger.d("BaseNoFoldAdapter", "BaseNoFoldAdapter newPos =  " + notifyPosition);

        // For a StyleAdapter the tracker gets notifyPosition as is when currentTypeId is -88890,
        // otherwise one more; for example, a raw position of 4 is stored as 5.
        if (this instanceof StyleAdapter) {
            if (this.currentTypeId == -88890) {
                EffectIndexTracker.INSTANCE.setOriginalMusicType(notifyPosition);
            } else {
                EffectIndexTracker.INSTANCE.setOriginalMusicType(notifyPosition + 1);
            }
        }
        // For a PureFilterAdapter the index within items is turned into a 1-based offset inside
        // its category.
        if (this instanceof PureFilterAdapter) {
            updateCategoryPosition(sourcePosition);
        }

        // Remark and category come from getRemarkAndCategory, so when FilterSelectAssist is
        // enabled the report carries its "unselect" label and an empty category id.
        String cornerTitle = getCornerTitle(this.items.get(sourcePosition));
        reportSelection(result.id.longValue(), this.items.get(sourcePosition).getRemarkName(), true,
                remarkAndCategory[0], remarkAndCategory[1], cornerTitle);
    }

    /**
     * Walks the filter categories in order with a running start offset iCur and, for the category
     * whose range holds pos, stores the 1-based offset inside it in both tracker fields. Example:
     * sizes [3, 5] and pos 4; the range 0..2 misses, iCur becomes 3, the range 3..7 holds 4, so 4
     * - 3 + 1 = 2 is stored. A negative pos, a pos past the last category or a null list stores
     * nothing.
     */
    private void updateCategoryPosition(int pos) {
        if (DataProvider.getInstance().getFilterConfig().getCategoryList() == null) {
            return;
        }
        if (pos >= 0) {
            int iCur = 0;
            for (int i = 0; i < DataProvider.getInstance().getFilterConfig().getCategoryList().size(); i++) {
                int categorySize = DataProvider.getInstance().getFilterConfig().getCategoryList()
                        .get(i).getTotalEffects().size();
                if (pos >= iCur && pos < iCur + categorySize) {
                    Logger.d("BaseNoFoldAdapter", "firstPos = " + pos);
                    Logger.d("BaseNoFoldAdapter", "pos = " + (pos - iCur + 1));
                    EffectIndexTracker.INSTANCE.setOriginalMusicType((pos - iCur) + 1);
                    EffectIndexTracker.INSTANCE.setTransferMusicType((pos - iCur) + 1);
                }
                iCur += categorySize;
            }
        }
    }

    /**
     * Linear scan comparing result.id with each item's numeric id (not its effect id string); the
     * first match wins, and a null items list or no match gives (false, -1).
     */
    protected Pair<Boolean, Integer> findItemPosition(EffectApplyResult result) {
        if (this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if (result.id.longValue() == this.items.get(i).getNumericId()) {
                    return new Pair<>(true, i);
                }
            }
        }
        return new Pair<>(false, -1);
    }

    /**
     * When typeLastArray has an entry for currentTypeId, that value is the row count in place of
     * the list size. For example, with 40 items and an entry of 12, only 12 rows are shown.
     */
    @Override
    public int getItemCount() {
        if (this.items != null && this.typeLastArray != null && this.typeLastArray.containsKey(this.currentTypeId)) {
            return this.typeLastArray.get(this.currentTypeId).intValue();
        }
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    /**
     * noFold false sends the event to PanelReporter together with the view model's scene role;
     * noFold true sends it to effectReporter.
     */
    protected void reportSelection(long id, String name, boolean isSelect, String categoryName,
            String categoryId, String cornerTitle) {
        if (!this.noFold) {
            PanelReporter.reportFilterClick(id, name, isSelect, categoryName, categoryId,
                    this.viewModel.getSceneRole());
        } else {
            this.effectReporter.reportFilter(id, name, isSelect, categoryName, categoryId);
        }
    }

    /**
     * Default ignores both arguments and answers currentTypeId; onSwitchCallback relies on it for
     * type -250 results, and subclasses may override it.
     */
    protected long resolveCategory(long numericId, boolean isPreview) {
        return this.currentTypeId;
    }

    /**
     * Returns {remark name, category id as text}. Detail type 5 looks the effect up in the filter
     * categories, any other type in the style labels. A null item or no category gives {"", ""},
     * and a null remark name becomes "".
     */
    public static String[] getRemarkAndCategoryByType(EffectInfo2 effectInfo2) {
        String[] result = {"", ""};
        if (effectInfo2 != null) {
            EffectCategory effectCategory;
            if (effectInfo2.getDetailType() == 5) {
                effectCategory = DataProvider.getInstance().getFilterConfig().findCategoryByEffectId(effectInfo2.getEffectId());
            } else {
                effectCategory = DataProvider.getInstance().getStyleConfig().findLabelByEffectId(effectInfo2.getEffectId());
            }
            if (effectCategory != null) {
                result[0] = effectCategory.getRemarkName() != null ? effectCategory.getRemarkName() : "";
                result[1] = "" + effectCategory.getCategoryId();
            }
        }
        return result;
    }

    /**
     * Unlike getRemarkAndCategoryByType it always looks in the filter categories. While
     * FilterSelectAssist is enabled it ignores the item and returns the localized "unselect"
     * string with an empty id.
     */
    public static String[] getRemarkAndCategory(EffectInfo2 effectInfo2) {
        String[] result = {"", ""};
        if (FilterSelectAssist.getInstance().isEnabled()) {
            result[0] = FuCore.getInstance().getContext().getString(R.string.str_report_looks_category_unselect);
            result[1] = "";
        } else if (effectInfo2 != null) {
            EffectCategory effectCategory = DataProvider.getInstance().getFilterConfig().findCategoryByEffectId(effectInfo2.getEffectId());
            if (effectCategory != null) {
                result[0] = effectCategory.getRemarkName() != null ? effectCategory.getRemarkName() : "";
                result[1] = "" + effectCategory.getCategoryId();
            }
        }
        return result;
    }

    /**
     * The same report as reportSelection with isSelect false; onItemClick uses it for taps that
     * start a download, hit the skip-download path or select an item when noFold is false.
     */
    protected void reportDefault(long effectId, String displayName, String categoryName,
            String categoryId, String cornerTitle) {
        reportSelection(effectId, displayName, false, categoryName, categoryId, cornerTitle);
    }

    /**
     * An effect that is limited-free and not purchased always gets the fixed limited-free label,
     * whatever its badge key; otherwise the title comes from the settings entity by badge key.
     */
    private String getCornerTitle(EffectInfo2 effectInfo2) {
        if (SubscribeManager.Companion.getInstance().isLimitedFree(effectInfo2.getEffectId()) &&
                !SubscribeManager.Companion.getInstance().isPurchased("" + effectInfo2.getEffectId())) {
            return "限免";
        }
        return this.cornerEntity != null ? this.cornerEntity.findCornerTitle(effectInfo2.getBadgeKey()) : "";
    }

    /**
     * Bound to one row holder; the icon-load callbacks in bindItem capture an instance and report
     * load outcomes through it.
     */
    private final class DownloadStatusUpdater {
        private FilterViewHolder holder;

        public DownloadStatusUpdater(FilterViewHolder holder) {
            this.holder = holder;
        }

        /**
         * The status goes into downloadTracker first so later binds see it. For status 2 on an
         * item whose download status is still 0, the holder is set to state 1 or 6 by download
         * type, and then receives filterStatus itself, which happens on every call.
         */
        public void updateStatus(long resourceId, int filterStatus) {
            MethodCollector.i(82173);
            if (BaseNoFoldAdapter.this.downloadTracker != null) {
                BaseNoFoldAdapter.this.downloadTracker.putIndex(resourceId, filterStatus);
            }
            if (filterStatus == 2) {
                EffectInfo2 effectInfo2 = DataProvider.getInstance().getFilterConfig()
                        .getEffectById(String.valueOf(resourceId));
                if (effectInfo2 != null && effectInfo2.getDownloadStatus() == 0) {
                    if (effectInfo2.getDownloadType() == 1) {
                        BaseNoFoldAdapter.this.setStateOne(this.holder);
                    } else {
                        BaseNoFoldAdapter.this.setStateSix(this.holder);
                    }
                }
            }
            this.holder.updateStatus(filterStatus);
            MethodCollector.o(82173);
        }
    }

    /**
     * 8 and 0 are View.GONE and View.VISIBLE: the badge shows only for a locked item whose icon is
     * not selected, so it must run after bindItem has set the selection state.
     */
    private void updateLockBadge(EffectInfo2 effectInfo2, FilterViewHolder filterViewHolder) {
        if (!effectInfo2.isLocked() || filterViewHolder.icon.isSelected()) {
            filterViewHolder.setLockVisibility(8);
        } else {
            filterViewHolder.setLockVisibility(0);
        }
    }

    /**
     * Binds one row in this order: VIP badge, download state, name, selection and icon source, an
     * icon load whose callbacks feed DownloadStatusUpdater, lock badge, and finally the
     * scene-filter dimming, which overrides the selection set earlier.
     */
    protected void bindItem(EffectInfo2 effectInfo2, int position, FilterViewHolder filterViewHolder) {
        int resId;
        List<LooksBean> looksList = null;
        // Only detail types 15 and 5 have a VIP list; any other type leaves looksList null, so the
        // VIP icon stays hidden.
        if (effectInfo2.getDetailType() == 15) {
            looksList = SubscribeConfig.INSTANCE.getLooksList();
        } else if (effectInfo2.getDetailType() == 5) {
            looksList = SubscribeConfig.INSTANCE.getFilterList();
        }
        // Holders are recycled, so the VIP icon is hidden first and shown again only when a
        // matching bean is found.
        filterViewHolder.vipIcon.setVisibility(View.GONE);
        if (looksList != null) {
            Iterator<LooksBean> it = looksList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                LooksBean next = it.next();
                // The effect id is parsed as a long on each pass; a non-numeric id throws
                // NumberFormatException here.
                if (next.getResource_id() == Long.parseLong(effectInfo2.getEffectId())) {
                    filterViewHolder.vipIcon.setVisibility(View.VISIBLE);
                    filterViewHolder.vipIcon.setTag(next.getGif_url());
                    // Badge priority: purchased over limited-free over the default top badge.
                    if (SubscribeManager.Companion.getInstance().isPurchased("" + effectInfo2.getEffectId())) {
                        resId = R.drawable.ic_vip_looks;
                    } else if (SubscribeManager.Companion.getInstance().isLimitedFree(effectInfo2.getEffectId())) {
                        resId = R.drawable.ic_vip_limited_free_looks;
                    } else {
                        resId = R.drawable.ic_vip_top;
                    }
                    filterViewHolder.vipIcon.setImageResource(resId);
                    // only the first matching bean is shown
                    break;
                }
            }
        }
        // Download status 3 uses the tracked code (local items or code 5 give 5, then 3, then 2,
        // else 1). Status 2 always gives 4. Status 0 gives 1 or 6 by download type when the item
        // is local or tracked as 5 or 2, else 1. Any other status gives 1.
        if (effectInfo2.getDownloadStatus() == 3) {
            int status = this.downloadTracker.getIndex(Long.parseLong(effectInfo2.getEffectId()));
            if (effectInfo2.isLocal() || status == 5) {
                setStateFive(filterViewHolder);
            } else if (status == 3) {
                setStateThree(filterViewHolder);
            } else if (status == 2) {
                setStateTwo(filterViewHolder);
            } else {
                setStateOne(filterViewHolder);
            }
        } else if (effectInfo2.getDownloadStatus() == 2) {
            filterViewHolder.updateStatus(4);
        } else {
            Logger.i("BaseNoFoldAdapter", String.format(Locale.getDefault(), "start request resource,effectId is %s", effectInfo2.getEffectId()));
            if (effectInfo2.getDownloadStatus() == 0) {
                int status2 = this.downloadTracker.getIndex(Long.parseLong(effectInfo2.getEffectId()));
                if (effectInfo2.isLocal() || status2 == 5 || status2 == 2) {
                    if (effectInfo2.getDownloadType() == 1) {
                        setStateOne(filterViewHolder);
                    } else {
                        setStateSix(filterViewHolder);
                    }
                } else {
                    setStateOne(filterViewHolder);
                }
            } else {
                setStateOne(filterViewHolder);
            }
        }
        filterViewHolder.displayName.setText(effectInfo2.getDisplayName());
        String iconUrl = "";
        // The head of pendingPositions is the selected row; an empty queue means nothing is drawn
        // as selected.
        Integer selectedTypePos = this.pendingPositions.peek();
        // Drawn selected only when the stored position equals this position and selection is not
        // locked. In the locked case iconUrl stays "", so a local item takes the resource-id path
        // below.
        if (selectedTypePos == null || selectedTypePos.intValue() != position) {
            // Unselected rows load the icon URL and the selected row loads the preview URL.
            iconUrl = effectInfo2.getIconUrl();
            filterViewHolder.icon.setSelected(false);
            if (filterViewHolder.badgeIcon != null) {
                filterViewHolder.badgeIcon.setSelected(false);
            }
        } else if (!this.selectionLocked) {
            iconUrl = effectInfo2.getPreviewUrl();
            filterViewHolder.icon.setSelected(true);
            if (filterViewHolder.badgeIcon != null) {
                filterViewHolder.badgeIcon.setSelected(true);
            }
        } else {
            filterViewHolder.icon.setSelected(false);
            if (filterViewHolder.badgeIcon != null) {
                filterViewHolder.badgeIcon.setSelected(false);
            }
        }
        // A row drawn as selected whose resource is not yet downloaded (status 0) starts
        // prepareResource during binding, without waiting for a tap.
        if (filterViewHolder.icon.isSelected() && effectInfo2.getDownloadStatus() == 0) {
            DataProvider.getInstance().prepareResource(Long.parseLong(effectInfo2.getEffectId()));
        }
        // An empty URL on a local item uses bundled resource ids instead of a download: state 0 or
        // 3 passes the full icon id and media index, and other states pass the icon and
        // selected-icon ids.
        if (TextUtils.isEmpty(iconUrl) && effectInfo2.isLocal()) {
            filterViewHolder.updateStatus(5);
            if (this.state != 0 && this.state != 3) {
                filterViewHolder.icon.setIds(Integer.valueOf(effectInfo2.getIconId()), Integer.valueOf(effectInfo2.getIconSelId()));
            } else {
                filterViewHolder.icon.setIds(Integer.valueOf(effectInfo2.getIconFullId()), Integer.valueOf(effectInfo2.getMediaIndex()));
            }
        } else {
            // Remote path: state 0 loads the thumbnail and cover URLs, other states load the icon
            // and preview URLs.
            boolean isSelect = this.state == 0;
            DownloadStatusUpdater updater = new DownloadStatusUpdater(filterViewHolder);
            filterViewHolder.icon.setUrls(isSelect ? effectInfo2.getThumbnailUrl() : effectInfo2.getIconUrl(),
                    isSelect ? effectInfo2.getCoverUrl() : effectInfo2.getPreviewUrl(),
                    new TwoFaceIcon.TwoFaceLoadCallback() {
                        @Override
                        public void onNormalUrlLoaded() {
                            MethodCollector.i(82166);
                            // Either URL loading counts as done: code 5 when the resource is
                            // already downloaded (status 3), otherwise 2.
                            if (effectInfo2.getDownloadStatus() == 3) {
                                updater.updateStatus(Long.parseLong(effectInfo2.getEffectId()), 5);
                            } else {
                                updater.updateStatus(Long.parseLong(effectInfo2.getEffectId()), 2);
                            }
                            MethodCollector.o(82166);
                        }

                        @Override
                        public void onNormalUrlFailed() {
                            MethodCollector.i(82167);
                            // A failed load records code 3 only for non-local items, so local
                            // items keep their earlier state.
                            if (!effectInfo2.isLocal()) {
                                updater.updateStatus(Long.parseLong(effectInfo2.getEffectId()), 3);
                            }
                            MethodCollector.o(82167);
                        }

                        @Override
                        public void onLoaded() {
                            MethodCollector.i(82168);
                            if (effectInfo2.getDownloadStatus() == 3) {
                                updater.updateStatus(Long.parseLong(effectInfo2.getEffectId()), 5);
                            } else {
                                updater.updateStatus(Long.parseLong(effectInfo2.getEffectId()), 2);
                            }
                            MethodCollector.o(82168);
                        }

                        @Override
                        public void onLoadFailed() {
                            MethodCollector.i(82169);
                            if (!effectInfo2.isLocal()) {
                                updater.updateStatus(Long.parseLong(effectInfo2.getEffectId()), 3);
                            }
                            MethodCollector.o(82169);
                        }
                    });
        }
        // For lock type 2 a signed-in user never sees the lock badge; every other case goes
        // through updateLockBadge.
        if (effectInfo2.getLockInfo() != null && effectInfo2.getLockInfo().getType() == 2) {
            if (PassportManager.instance.isLogin(FuCore.getInstance().getContext())) {
                filterViewHolder.setLockVisibility(8);
            } else {
                updateLockBadge(effectInfo2, filterViewHolder);
            }
        } else {
            updateLockBadge(effectInfo2, filterViewHolder);
        }
        // Alpha is reset because holders are recycled. A blocked item is then drawn unselected at
        // half opacity even if it is the stored selection.
        filterViewHolder.itemView.setAlpha(1.0f);
        if (isInterceptedByAdapters(effectInfo2)) {
            filterViewHolder.icon.setSelected(false);
            if (filterViewHolder.badgeIcon != null) {
                filterViewHolder.badgeIcon.setSelected(false);
            }
            filterViewHolder.itemView.setAlpha(0.5f);
        }
    }

    /**
     * Public so that DownloadStatusUpdater and subclasses can set this row state.
     */
    public void setStateOne(FilterViewHolder filterViewHolder) {
        filterViewHolder.updateStatus(1);
    }

    private void setStateTwo(FilterViewHolder filterViewHolder) {
        filterViewHolder.updateStatus(2);
    }

    private void setStateThree(FilterViewHolder filterViewHolder) {
        filterViewHolder.updateStatus(3);
    }

    private void setStateFive(FilterViewHolder filterViewHolder) {
        filterViewHolder.updateStatus(5);
    }

    public void setStateSix(FilterViewHolder filterViewHolder) {
        filterViewHolder.updateStatus(6);
    }

    public void setClickListener(ItemClickListener clickCallback) {
        this.clickListener = clickCallback;
    }

    /**
     * Handles a tap in stages, each of which can end it: listener and upgrade interception, scene
     * filters, network check, then download or apply. Items not yet downloaded only start a
     * download and record params for setItems; downloaded items move the selection, apply the
     * effect, update the selector and share data, and report the selection.
     */
    protected void onItemClick(final FilterViewHolder filterViewHolder, final EffectInfo2 effectInfo2, int position) {
        // anchorTypeId is stamped with the tap time before any early return.
        anchorTypeId = System.currentTimeMillis();
        AbReqFilterHelper.INSTANCE.markLevelChanged(effectInfo2.getDetailType());
        if (this.clickListener != null) {
            this.clickListener.onFilterClick(effectInfo2);
        }
        this.upgradeManager.setContext(this.context);
        // An upgrade interception stops the tap before the tracker, the selection or any reporting
        // is touched.
        if (this.upgradeManager.intercept(effectInfo2)) {
            return;
        }
        effectInfo2.getUnzipInfo();
        // The queue and selector use the adjusted index, while the index tracker below and the
        // final notify use the raw position.
        int itemPosition = toAdjustedPosition(position);
        if (this instanceof StyleAdapter) {
            if (this.currentTypeId == -88890) {
                EffectIndexTracker.INSTANCE.setOriginalMusicType(position);
            } else {
                EffectIndexTracker.INSTANCE.setOriginalMusicType(position + 1);
            }
        }
        if (this instanceof PureFilterAdapter) {
            updateCategoryPosition(position);
        }
        // Blocked items show a scene-specific toast and return, so they can never become selected
        // through a tap.
        if (isInterceptedByAdapters(effectInfo2)) {
            Context context = FuCore.getInstance().getContext();
            ToastUtils.makeText(context, context.getString(StickerForbidHelper.INSTANCE.getStickerTipsRes(this.scene)), Toast.LENGTH_SHORT).show();
            return;
        }
        // When offline only items with download status 3 pass; any other status shows the network
        // toast.
        if (!NetworkUtils.isConnected() && effectInfo2.getDownloadStatus() != 3) {
            Context context = FuCore.getInstance().getContext();
            ToastUtils.makeText(context, context.getString(R.string.str_net_error_tips), Toast.LENGTH_SHORT).show();
            return;
        }
        // shouldSkipDownload is false by default; when a subclass returns true, the tap only
        // reports the item as unselected.
        if (!shouldSkipDownload(effectInfo2)) {
            if (effectInfo2 != null) {
                Logger.d("BaseNoFoldAdapter", effectInfo2.getEffectId());
                if (effectInfo2.getDetailType() == 15) {
                    EventBus.getInstance().post(new ClickStyleEvent(effectInfo2.getEffectId(), 1));
                }
                // For a downloaded noFold item, the effect SDK is set up if needed and its models
                // are checked; if they are not ready, the resource is flagged ready, its unzip
                // folder is deleted and the tap carries on to apply.
                if (this.noFold && effectInfo2.getDownloadStatus() == 3 && effectInfo2 != null && effectInfo2.getUnzipInfo() != null) {
                    if (!DownloadableModelSupport.isInitialized()) {
                        EffectModelSupport.INSTANCE.initEffectSdk();
                    }
                    String resourcePath = effectInfo2.getUnzipInfo().getResourcePath();
                    String modelsName = effectInfo2.getUnzipInfo().getModelNames();
                    if (!TtEffectManager.Companion.getInstance().isModelReady(resourcePath, modelsName)) {
                        ResourceStatusManager.getInstance().notifyResourceReady(Long.parseLong(effectInfo2.getEffectId()));
                        IoUtil.deleteRecursivelyByPath(effectInfo2.getUnzipPath());
                        Logger.i("BaseNoFoldAdapter", "need update model, name:%s", effectInfo2.getDisplayName());
                    }
                }
                // Items not yet downloaded never reach the selection step: status 2 or 0 reports,
                // requests the resource and records params, and any other status returns without
                // doing anything.
                if (effectInfo2.getDownloadStatus() != 3) {
                    if (effectInfo2.getDownloadStatus() == 2 || effectInfo2.getDownloadStatus() == 0) {
                        if (!this.noFold) {
                            String[] remarkAndCategory = getRemarkAndCategory(effectInfo2);
                            String cornerTitle = getCornerTitle(effectInfo2);
                            reportDefault(Long.parseLong(effectInfo2.getEffectId()), effectInfo2.getDisplayName(),
                                    remarkAndCategory[0], remarkAndCategory[1], cornerTitle);
                        } else if (effectInfo2.getDetailType() == 15) {
                            String parentId = StylePanelModule.Companion.getRemarkName(this.currentTypeId);
                            this.effectReporter.reportLooksSelected(effectInfo2.getDisplayName(),
                                    Long.parseLong(effectInfo2.getEffectId()), String.valueOf(this.currentTypeId),
                                    parentId, false);
                        } else {
                            String[] remarkAndCategory2 = getRemarkAndCategory(effectInfo2);
                            this.effectReporter.reportFilterByCode(effectInfo2.getDetailType(),
                                    Long.parseLong(effectInfo2.getEffectId()), effectInfo2.getDisplayName(),
                                    false, remarkAndCategory2[0], remarkAndCategory2[1]);
                        }
                        // A refused request only files a non-fatal report; the row is still shown
                        // in state 1 and the params are still recorded.
                        if (!DataProvider.getInstance().prepareResource(Long.parseLong(effectInfo2.getEffectId()))) {
                            NpthManager.INSTANCE.ensureNotReachHere(
                                    new Exception("request resource failure, resource id : " + effectInfo2.getEffectId() +
                                            " resource name ：" + effectInfo2.getRemarkName()));
                        }
                        setStateOne(filterViewHolder);
                        // The id and detail type are recorded so that setItems, when this item
                        // later arrives as downloaded, can match it with isSameDownload and apply
                        // it with no second tap.
                        DownloadParamsCache.INSTANCE.setLastDownloadParams(
                                new DownloadParamsCache.DownloadParams(Long.parseLong(effectInfo2.getEffectId()),
                                        effectInfo2.getDetailType()));
                        // A locked item copies its lock info and id into both UnlockEffectManager
                        // and UnlockEffectStore. Both branches return here.
                        if (effectInfo2.isLocked()) {
                            UnlockEffectManager.setUnlocked(true);
                            UnlockEffectManager.setResource(effectInfo2.getLockInfo());
                            UnlockEffectManager.setResourceId(Long.parseLong(effectInfo2.getEffectId()));
                            UnlockEffectStore.setUnlocked(true);
                            UnlockEffectStore.setResource(effectInfo2.getLockInfo());
                            UnlockEffectStore.setResourceId(Long.parseLong(effectInfo2.getEffectId()));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // The item is applied right now, so no pending download should apply it again.
                DownloadParamsCache.INSTANCE.clearLastDownloadParams();
            }
            Integer selectedTypePos = this.pendingPositions.peek();
            EffectApplyResult result = new EffectApplyResult();
            if (selectedTypePos != null) {
                boolean isLongPress = effectInfo2.getDetailType() == 30;
                // An effect is applied when the position differs, selectionLocked is set, or the
                // detail type is 30; otherwise a repeat tap only logs.
                if (itemPosition != selectedTypePos.intValue() || this.selectionLocked || isLongPress) {
                    // With the old position at the head, add-then-poll leaves itemPosition at the
                    // head. Example: queue [3], tap at 5 gives [3, 5], the poll leaves [5], and
                    // isPre is true because 3 < 5.
                    this.pendingPositions.add(itemPosition);
                    this.pendingPositions.poll();
                    notifyItemChanged(toRawPosition(selectedTypePos.intValue()));
                    if (effectInfo2 != null) {
                        result.id = Long.parseLong(effectInfo2.getEffectId());
                        result.isPre = selectedTypePos.intValue() < itemPosition;
                        result.fakeId = effectInfo2.getNumericId();
                        EventReporter.getInstance().reportEffectDuration(2, false);
                        applyEffectChange(result);
                    }
                } else {
                    Logger.d("BaseNoFoldAdapter", "click the same position: %d", Integer.valueOf(itemPosition));
                    return;
                }
            } else {
                // With no prior selection the position is queued directly and isPre is false.
                this.pendingPositions.add(itemPosition);
                if (effectInfo2 != null) {
                    result.id = Long.parseLong(effectInfo2.getEffectId());
                    result.isPre = false;
                    result.fakeId = effectInfo2.getNumericId();
                    applyEffectChange(result);
                }
            }
            if (effectInfo2 != null) {
                // The selector gets the numeric id and current type only after applyEffectChange
                // has run.
                this.panelController.selectEffectById(effectInfo2.getNumericId(), this.currentTypeId);
                if (!this.noFold) {
                    // Share state: type 15 with category 2 clears all share ids, other type 15
                    // items update with false, and type 5 items update with true.
                    if (effectInfo2.getDetailType() == 15) {
                        if (effectInfo2.getCategory() == 2) {
                            ShareIdManager.INSTANCE.clearAll();
                        } else {
                            ShareIdManager.INSTANCE.updateShareData(effectInfo2, false);
                        }
                    }
                    if (effectInfo2.getDetailType() == 5) {
                        ShareIdManager.INSTANCE.updateShareData(effectInfo2, true);
                    }
                    String[] remarkAndCategory3 = getRemarkAndCategory(effectInfo2);
                    EffectIndexTracker.INSTANCE.setTransferMusicFlag("");
                    EffectIndexTracker.INSTANCE.setOriginalMusicFlag("");
                    String cornerTitle2 = getCornerTitle(effectInfo2);
                    reportDefault(Long.parseLong(effectInfo2.getEffectId()), effectInfo2.getDisplayName(),
                            remarkAndCategory3[0], remarkAndCategory3[1], cornerTitle2);
                } else if (effectInfo2.getDetailType() == 15) {
                    String parentId2 = StylePanelModule.Companion.getRemarkName(this.currentTypeId);
                    this.effectReporter.reportLooksSelected(effectInfo2.getDisplayName(),
                            Long.parseLong(effectInfo2.getEffectId()), String.valueOf(this.currentTypeId),
                            parentId2, false);
                } else {
                    EffectIndexTracker.INSTANCE.setTransferMusicFlag("");
                    EffectIndexTracker.INSTANCE.setOriginalMusicFlag("");
                    String[] remarkAndCategory4 = getRemarkAndCategory(effectInfo2);
                    this.effectReporter.reportFilterByCode(effectInfo2.getDetailType(),
                            Long.parseLong(effectInfo2.getEffectId()), effectInfo2.getDisplayName(),
                            false, remarkAndCategory4[0], remarkAndCategory4[1]);
                }
            }
            // Redraws the tapped row using the raw position; the previous row was already redrawn
            // in the branch above.
            notifyItemChanged(position);
            onSelectionChanged(itemPosition);
        } else {
            String[] remarkAndCategory = getRemarkAndCategory(effectInfo2);
            String cornerTitle = getCornerTitle(effectInfo2);
            reportDefault(Long.parseLong(effectInfo2.getEffectId()), effectInfo2.getDisplayName(),
                    remarkAndCategory[0], remarkAndCategory[1], cornerTitle);
        }
    }

    /**
     * Asks the selector for its next effect; the upgrade manager may veto it, and otherwise the
     * selector applies it.
     */
    @Override
    public void onShow() {
        if (this.panelController != null) {
            EffectInfo2 effectInfo2 = this.panelController.nextEffect();
            this.upgradeManager.setContext(this.context);
            if (this.upgradeManager.intercept(effectInfo2)) {
                return;
            }
            this.panelController.applyNextEffect();
        }
    }

    /**
     * Mirror of onShow for the previous effect.
     */
    @Override
    public void onHide() {
        if (this.panelController != null) {
            EffectInfo2 effectInfo2 = this.panelController.previousEffect();
            this.upgradeManager.setContext(this.context);
            if (this.upgradeManager.intercept(effectInfo2)) {
                return;
            }
            this.panelController.applyPreviousEffect();
        }
    }

    /**
     * Hook for subclasses; returning true makes onItemClick report only, with no download or
     * selection.
     */
    public boolean shouldSkipDownload(EffectInfo2 effectInfo2) {
        return false;
    }

    private void onItemClicked(FilterViewHolder filterViewHolder, EffectInfo2 effectInfo2, int pos, View view) {
        onItemClick(filterViewHolder, effectInfo2, pos);
    }

    /**
     * The lambda captures effectInfo2 and position at bind time, so the row must be rebound after
     * the data or its position changes.
     */
    protected void bindClick(FilterViewHolder filterViewHolder, EffectInfo2 effectInfo2, int position) {
        filterViewHolder.contentLayout.setOnClickListener(v -> onItemClicked(filterViewHolder, effectInfo2, position, v));
    }

    /**
     * A null item is never blocked; otherwise the first filter that accepts the item blocks it.
     */
    public boolean isInterceptedByAdapters(EffectInfo2 effectInfo2) {
        if (effectInfo2 == null) {
            return false;
        }
        for (ItemFilter filterAdapter : this.subAdapters) {
            if (filterAdapter.accept(effectInfo2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the selector index, redraws the previous head and empties the queue. A
     * PureFilterAdapter then also resets the stored filter and selects index 0, notifying position
     * 0 directly rather than through toRawPosition.
     */
    public void resetSelection() {
        this.panelController.resetIndex();
        Integer selectedPos = this.pendingPositions.poll();
        this.pendingPositions.clear();
        if (selectedPos != null) {
            notifyItemChanged(toRawPosition(selectedPos.intValue()));
        }
        if (this instanceof PureFilterAdapter) {
            SelectedFilterStorage.getInstance().resetFilter();
            this.pendingPositions.add(0);
            notifyItemChanged(0);
            onSelectionChanged(0);
        }
    }

    /**
     * Called at the start of every onItemClick with the tapped item.
     */
    public interface ItemClickListener {
        void onFilterClick(EffectInfo2 effectInfo2);
    }

    /**
     * No current items, or a list with more than one entry, means a full reload (noFold also
     * clears the selection). Otherwise each entry is treated as an update to one existing item; an
     * empty list with items present does nothing.
     */
    @Override
    public void setItems(List<EffectInfo2> list) {
        if (this.items == null || list.size() > 1) {
            Logger.d("BaseNoFoldAdapter", "need update All data");
            super.setItems(list);
            if (this.noFold) {
                this.pendingPositions.clear();
                return;
            }
            return;
        }
        for (EffectInfo2 effectInfo2 : list) {
            // On the store channel, an entry whose looks id is not locked ends the whole loop, so
            // it and any later entries are neither applied nor updated.
            if (CommonInfo.isHuaweiStoreChannel() && !SubscribeConfig.INSTANCE.isLooksLocked(Long.parseLong(effectInfo2.getEffectId()))) {
                return;
            }
            // A finished download (status 3) that matches the params recorded by the tap is
            // selected and applied here. Example: tapping item 123 records (123, type); a later
            // list holding 123 with status 3 applies it.
            if (effectInfo2.getDownloadStatus() == 3 && DownloadParamsCache.INSTANCE.isSameDownload(this.noFold, new DownloadParamsCache.DownloadParams(Long.parseLong(effectInfo2.getEffectId()), effectInfo2.getDetailType()))) {
                updateItemState(Long.valueOf(Long.parseLong(effectInfo2.getEffectId())), false);
                EffectApplyResult result = new EffectApplyResult();
                result.id = Long.parseLong(effectInfo2.getEffectId());
                result.fakeId = effectInfo2.getNumericId();
                result.isPre = false;
                applyEffectChange(result);
            }
            Logger.d("BaseNoFoldAdapter", String.format(Locale.getDefault(), "need update info id:%d,download status %d", Long.valueOf(Long.parseLong(effectInfo2.getEffectId())), Integer.valueOf(effectInfo2.getDownloadStatus())));
            updateItem(effectInfo2, true, 0);
        }
    }

    /**
     * Always does a full reload through the base class, skipping the single-item update path in
     * setItems.
     */
    public void callSuperDataChanged(List<EffectInfo2> effectInfos) {
        super.setItems(effectInfos);
    }

    /**
     * Selects the first item in the current category whose effect id equals id, then tells the
     * selector the index. selectItem plus refreshItem posts onSelectionChanged and a redraw after
     * 100 ms; refreshItem alone posts only the redraw. A null id or missing items only queues the
     * id in pendingIds.
     */
    @Override
    public void applyItemState(Long id, boolean notify, boolean selectItem, boolean refreshItem) {
        int index = 0;
        if (id == null || this.items == null) {
            this.pendingIds.add(id);
        } else {
            boolean isOo = false;
            Integer lastPos = this.pendingPositions.poll();
            this.pendingPositions.clear();
            // Matching starts at the first position of the current type, or 0 if it has none, so
            // copies of the id in earlier categories are ignored.
            int categoryStart = this.typeFirstPositions.get(this.currentTypeId, 0).intValue();
            while (true) {
                if (index >= this.items.size()) {
                    break;
                }
                EffectInfo2 item = this.items.get(index);
                // Besides id and category checks, ids in the force-insert set are also skipped
                // before that type's force-insert start (-1 when none). Example: start 10; a match
                // at index 4 is skipped and one at 12 is taken.
                if (item == null || Long.parseLong(item.getEffectId()) != id.longValue() || index < categoryStart || (ForceInsertABManager.INSTANCE.getFilterForceInsertSet().contains(id.toString()) && index < (ForceInsertABManager.INSTANCE.getFilterCategoryStartPosMap().get(String.valueOf(this.currentTypeId)) == null ? -1 : ForceInsertABManager.INSTANCE.getFilterCategoryStartPosMap().get(String.valueOf(this.currentTypeId)).intValue()))) {
                    index++;
                } else {
                    // A match in the "VIP" category is queued only for VIP users; otherwise the
                    // loop still stops and nothing is queued.
                    if (!item.getCategoryName().equals("VIP")) {
                        this.pendingPositions.add(index);
                    } else if (SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser()) {
                        this.pendingPositions.add(index);
                    }
                    if (item.getDetailType() == 30) {
                        isOo = true;
                    }
                    // stop at the first matching item
                    break;
                }
            }
            Integer selectedPos = this.pendingPositions.peek();
            if (selectedPos == null) {
                selectedPos = -1;
            } else if (!selectItem || !refreshItem) {
                if (refreshItem) {
                    final int finalPos = selectedPos.intValue();
                    // The redraw is posted to the main looper 100 ms later, using the position
                    // captured now.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MethodCollector.i(82171);
                            if (finalPos >= 0) {
                                BaseNoFoldAdapter.this.notifyItemChanged(BaseNoFoldAdapter.this.toRawPosition(finalPos));
                            }
                            MethodCollector.o(82171);
                        }
                    }, 100);
                }
            } else {
                final Integer safeFinalPos = selectedPos;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(82170);
                        if (safeFinalPos >= 0) {
                            BaseNoFoldAdapter.this.onSelectionChanged(safeFinalPos);
                            BaseNoFoldAdapter.this.notifyItemChanged(BaseNoFoldAdapter.this.toRawPosition(safeFinalPos));
                        }
                        MethodCollector.o(82170);
                    }
                }, 100);
            }
            Logger.d("BaseNoFoldAdapter", "selectIndex: %d ", selectedPos);
            // The selector index is set right away, before the delayed work runs; it is -1 when
            // nothing matched.
            this.panelController.setCurrentIndex(selectedPos);
            if (lastPos != null) {
                notifyItemChanged(toRawPosition(lastPos.intValue()));
            }
            // For a detail type 30 match the new head is polled after the selector was updated, so
            // the selector holds the index while no row is drawn as selected.
            if (isOo) {
                this.pendingPositions.poll();
            }
        }
        UnlockEffectManager.selectResource(id);
    }

    /**
     * Like applyItemState but matched by numeric id (or source id), with no VIP or force-insert
     * checks. fromBeginning scans from 0, and applyEffect applies the match right away with its
     * detail type and posts onSelectionChanged and a redraw 100 ms later.
     */
    @Override
    public void applyItemStateExt(Long id, boolean notify, boolean applyEffect, boolean matchSourceId, boolean fromBeginning) {
        if (id == null || this.items == null) {
            this.pendingIds.add(id);
        } else {
            boolean isOo = false;
            Integer lastPos = this.pendingPositions.poll();
            this.pendingPositions.clear();
            // categoryStart serves as the scan cursor; it starts at the current type's first
            // position unless fromBeginning is set.
            int categoryStart = fromBeginning ? 0 : this.typeFirstPositions.get(this.currentTypeId, 0).intValue();
            while (true) {
                if (categoryStart >= this.items.size()) {
                    break;
                }
                EffectInfo2 item = this.items.get(categoryStart);
                // With matchSourceId, an item also matches when its LocalStyleStore source id equals
                // id. Only the first match is used.
                if (item.getNumericId() == id.longValue() || (matchSourceId && LocalStyleStore.INSTANCE.getSourceId(item.getNumericId()) == id.longValue())) {
                    this.pendingPositions.add(categoryStart);
                    if (applyEffect) {
                        EffectApplyResult result = new EffectApplyResult();
                        result.id = Long.parseLong(item.getEffectId());
                        result.fakeId = item.getNumericId();
                        result.isPre = false;
                        result.type = item.getDetailType();
                        applyEffectChange(result);
                    }
                    if (item.getDetailType() == 30) {
                        isOo = true;
                    }
                    // stop at the first matching item
                    break;
                } else {
                    categoryStart++;
                }
            }
            // With no match the selector receives -1 and nothing is posted.
            Integer selectedPos = this.pendingPositions.peek();
            if (selectedPos == null) {
                selectedPos = -1;
            } else if (applyEffect) {
                final int finalPos = selectedPos.intValue();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(82172);
                        if (finalPos >= 0) {
                            BaseNoFoldAdapter.this.onSelectionChanged(finalPos);
                            BaseNoFoldAdapter.this.notifyItemChanged(BaseNoFoldAdapter.this.toRawPosition(finalPos));
                        }
                        MethodCollector.o(82172);
                    }
                }, 100);
            }
            Logger.d("BaseNoFoldAdapter", "selectIndex: %d", selectedPos);
            this.panelController.setCurrentIndex(selectedPos);
            if (lastPos != null) {
                notifyItemChanged(toRawPosition(lastPos.intValue()));
            }
            // As in applyItemState, a detail type 30 match leaves the queue empty after the
            // selector index is set.
            if (isOo) {
                this.pendingPositions.poll();
            }
        }
        UnlockEffectManager.selectResource(id);
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears the selector, then passes a non-null, non-negative value to selectEffectById together
     * with currentTypeId; null or negative leaves it cleared.
     */
    public void onCategorySelected(Long categoryId) {
        this.panelController.clearSelection();
        if (categoryId != null && categoryId.longValue() >= 0) {
            this.panelController.selectEffectById(categoryId.longValue(), this.currentTypeId);
        }
    }

    /**
     * On the store channel, items whose looks id is not locked are removed from the caller's own
     * list before it is stored. setData then runs, so getIdList sees the new items.
     */
    @Override
    public void updateData(List<EffectInfo2> effectInfos) {
        if (CommonInfo.isHuaweiStoreChannel()) {
            Iterator<EffectInfo2> it = effectInfos.iterator();
            while (it.hasNext()) {
                EffectInfo2 effectInfo2 = it.next();
                if (!SubscribeConfig.INSTANCE.isLooksLocked(Long.parseLong(effectInfo2.getEffectId()))) {
                    it.remove();
                    Logger.i("BaseNoFoldAdapter", "remove item name:" + effectInfo2.getDisplayName() + ",id:" + effectInfo2.getEffectId());
                }
            }
        }
        this.items = effectInfos;
        this.panelController.setData(getIdList(), getType());
    }

    /**
     * Callback given to the throttler: requests a share id (passing true for detail type 5) and
     * opens TextDisplayActivity with the returned page URL using the stored context. It returns
     * null for the Unit-typed callback.
     */
    private Unit openDetailText(EffectInfo2 effectInfo2) {
        ShareIdManager.INSTANCE.requestShareId(effectInfo2, effectInfo2.getDetailType() == 5, new PageUrlCallback() {
            @Override
            public void onResult(String pageUrl) {
                MethodCollector.i(82174);
                TextDisplayActivity.start(BaseNoFoldAdapter.this.context, pageUrl);
                MethodCollector.o(82174);
            }
        });
        return null;
    }
}
