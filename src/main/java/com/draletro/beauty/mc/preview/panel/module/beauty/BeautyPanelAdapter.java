/*
 * Drives a foldable list of beauty groups, each of which can expand into rows of child effects,
 * and turns taps on those rows into selection, apply, report and download requests. Binding enters
 * through bindGroupViewHolder and bindChildViewHolder, and the styling comes from panelMode, where
 * 0 or 3 gives the full-screen look. Icon state comes from BeautyResourceStatus, VIP badges from
 * SubscribeConfig and red points from a PanelBadgeStore. Shared state includes selectedEffectId,
 * which is a group id, and the child remembered for each group inside stateManager. It also
 * includes excludedEffectIds, set by setFilterKey, and isFlatMode. Flat row numbers are found by
 * walking groupList against the expansion state, so getGroupPosition, getPositionOf and getItemAt
 * must keep the same row layout as the base adapter.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.config.IdLevelCache;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.lemon.dataprovider.panel.PanelBadgeStore;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.util.NetworkUtils;
import com.lm.components.log.Logger;
import com.lm.components.subscribe.SubscribeManager;
import com.draletro.beauty.data.UsageRecorder;
import com.draletro.beauty.mc.preview.panel.module.RhinoplastyHelper;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel;
import com.draletro.beauty.mc.preview.panel.module.base.PanelItemList;
import com.draletro.beauty.mc.preview.panel.module.base.PanelTimeLogger;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.holder.FilterChildViewHolder;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.holder.FilterGroupViewHolder;
import com.draletro.beauty.panel.report.PanelReporter;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.uiwidget.view.TwoFaceIcon;
import com.draletro.beauty.uiwidget.widget.CustomToast;
import com.draletro.beauty.view.fold.FoldRecyclerViewAdapter;
import com.draletro.beauty.view.fold.viewholders.ChildViewHolder;
import com.draletro.beauty.view.fold.viewholders.GroupViewHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

/**
 * 美颜面板内容适配器
 *
 */
public class BeautyPanelAdapter extends FoldRecyclerViewAdapter<BeautyItem> {
    private final String TAG = "BeautyPanelAdapter";
    /**
     * Separator for the parts of a filter key. String.split reads it as a regular expression, but
     * neither '!' nor ';' is special there, so it matches those two characters literally.
     */
    private final String FILTER_KEY_SUFFIX = "!;";
    /**
     * Maps each known filter key to the effect ids it excludes. It is built lazily by
     * initDisabledIdsByKey the first time setFilterKey runs, and stays null until then.
     */
    private HashMap<String, List<Long>> disabledIdsByKey;
    /**
     * Last key applied by setFilterKey. It is compared against the incoming key so that passing
     * the same key again does no work.
     */
    private String filterKey = "";
    /**
     * Id of the selected group, never of a child. The child chosen inside each group is kept in
     * stateManager under this group id. Binding compares this field with BeautyItem.getEffectId.
     */
    private long selectedEffectId;
    /**
     * Bound to the main looper, so the delayed centering runnable posted by moveToGroupCenter runs
     * on the UI thread.
     */
    private Handler mHandler;
    /**
     * Ids excluded by the current filter key. A group whose effect id is in this set binds as
     * unavailable and never shows a red point.
     */
    private HashSet<Long> excludedEffectIds = new HashSet<>();
    /**
     * Keeps, per effect id, the download status, the icon level set by StatusUpdater, and the
     * child remembered as selected for each group id.
     */
    public BeautyResourceStatus stateManager;
    /**
     * In album mode the album layouts are inflated, and click reports, core-group badges and the
     * IdLevelCache toggle are skipped.
     */
    public boolean isAlbumMode;
    /**
     * Cleared whenever updateData replaces the whole list.
     */
    private LongSparseArray<Queue<Integer>> pendingPositions;
    /**
     * Every bind method treats 0 and 3 as the full-screen style. setPanelMode changes the value
     * and rebinds all rows.
     */
    private int panelMode;
    /**
     * Set when a group is expanded by a click or by setSelectedEffect. While it is set,
     * refreshSelection expands the selected group again before refreshing its row. Collapsing
     * paths clear it.
     */
    private boolean needsScrollRefresh;
    /**
     * While true, setFlatMode keeps every group collapsed. Red points, start dots and end dots are
     * hidden, and group rows go through bindUnavailable.
     */
    private boolean isFlatMode;
    /**
     * Persistent store behind red points. It holds a "shown" flag per effect key and a count per
     * detail-type key, and a group shows its red point while that count is above 0.
     */
    private PanelBadgeStore usageCounter;

    /**
     * Starts with empty status and position state. The badge store is opened on the application
     * context from FuCore, not on a view's context.
     */
    public BeautyPanelAdapter(int panelMode, BasePanelViewModel panelViewModel, boolean isAlbumMode) {
        MethodCollector.i(82305);
        this.panelViewModel = panelViewModel;
        this.panelMode = panelMode;
        stateManager = new BeautyResourceStatus();
        pendingPositions = new LongSparseArray<>();
        mHandler = new Handler(Looper.getMainLooper());
        this.isAlbumMode = isAlbumMode;
        usageCounter = new PanelBadgeStore(FuCore.getInstance().getContext());

        MethodCollector.o(82305);
    }

    /**
     * Used for detail type 60 children. The title comes from RhinoplastyHelper by child position
     * instead of from the effect's display name, and applyChildStyle then picks the icons by that
     * same position.
     */
    private void bindChildTitle(FilterChildViewHolder holder, int position, EffectInfo2 effectInfo) {
        MethodCollector.i(82327);
        String rhinoplastyTitle = RhinoplastyHelper.INSTANCE.getRhinoplastyTitle(position);
        holder.nameText.setText(rhinoplastyTitle);
        applyChildStyle(holder, position, effectInfo);
        MethodCollector.o(82327);
    }

    /**
     * Runs on every child bind. It first syncs info's selected flag with the child remembered for
     * the parent group, and it releases the red point of a selected child whose status is 3 or
     * whose id is 60006. It then installs the tap handler. Status 3 moves the selection and
     * applies the effect. Statuses 2 and 0, or id 60006, request the resource instead. Any other
     * status does nothing on tap.
     */
    private void bindChildClick(final FilterChildViewHolder childHolder, final int position, final EffectInfo2 info, final BeautyItem parentItem) {
        MethodCollector.i(82330);
        // The selected flag must be set here, before bindChildInfo or bindChildTitle read
        // isSelected for colors and highlight.
        if (Long.parseLong(info.getEffectId()) != stateManager.getSelectedEffect(parentItem.getEffectId())) {
            info.setSelected(false);
        } else {
            info.setSelected(true);
            int downStatus = stateManager.getDownloadStatus(info);
            boolean isCoreEffect = Long.parseLong(info.getEffectId()) == 60006L;
            if (downStatus == 3 || isCoreEffect) {
                releaseUsage(info, parentItem);
            }
        }
        childHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodCollector.i(82303);
                // When offline with the loading spinner visible, the helper has already shown a
                // toast, so the tap is dropped.
                if (checkNetworkBeforeClick(childHolder)) {
                    Logger.i(TAG, "network is disconnect,so nothing to do");
                    MethodCollector.o(82303);
                    return;
                }
                int downStatus;
                // Id 60006 never takes the selection branch below. It always goes to
                // requestResource with the second argument true.
                boolean isCoreEffect = info != null && Long.parseLong(info.getEffectId()) == 60006L;
                downStatus = stateManager.getDownloadStatus(info);
                if (downStatus == 3 && !isCoreEffect) {
                    // The row of the previously remembered child is read before putSelectedEffect
                    // overwrites it, so the old row and the new row can both be rebound.
                    int lastPosition = getPositionOf(parentItem, stateManager.getSelectedEffect(parentItem.getEffectId()));
                    stateManager.putSelectedEffect(parentItem.getEffectId(), Long.parseLong(info.getEffectId()));
                    notifyItemChanged(lastPosition);
                    info.setSelected(true);
                    // This local shadows the position parameter. It is the flat row of the tapped
                    // child: a group at row 4 and a child at index 2 give 4 + 2 + 1 = 7.
                    int position = getPositionOf(parentItem, Long.parseLong(info.getEffectId()));
                    notifyItemChanged(position);
                    dispatchPositionEvent("beauty_move_center", position);
                    put("beauty_apply_effect", Long.parseLong(info.getEffectId()));
                    UsageRecorder.detailTracker.record(info.getDetailType());
                    // Reports only outside album mode. The scene flag is true only when the camera
                    // scene is CameraMode.NORMAL.
                    if (!isAlbumMode) {
                        boolean sceneTypeDetectAble = CameraSessionManager.INSTANCE.getCurrentSceneType() == CameraMode.NORMAL;
                        boolean usageFlag = hasUsage(info.getDetailType(), info.getEffectId());
                        PanelReporter.reportEffectClickWithScene(info.getDetailType(), Long.parseLong(info.getEffectId()), info.getRemarkName(), false, sceneTypeDetectAble, usageFlag, getInviteType());
                    }
                    // Clears the stored marker, and hides the red point on this holder at once
                    // instead of waiting for a rebind.
                    releaseUsage(info, parentItem);
                    childHolder.setRedPointVisible(false);
                    MethodCollector.o(82303);
                    return;
                }
                // Shows icon state 1 right after the request, without waiting for the resource to
                // report back.
                if (downStatus == 2 || downStatus == 0 || isCoreEffect) {
                    DataProvider.getInstance().requestResource(Long.parseLong(info.getEffectId()), isCoreEffect);
                    childHolder.updateIconState(1);
                }
                MethodCollector.o(82303);
            }
        });
        MethodCollector.o(82330);
    }

    /**
     * Styles a detail type 60 child. It always uses the plain full-screen background in
     * full-screen style and never highlights. It hides the VIP icon, takes both icons from
     * RhinoplastyHelper by position, and forces icon state 5 whatever the download status.
     */
    private void applyChildStyle(FilterChildViewHolder holder, int position, EffectInfo2 info) {
        boolean isFullScreenStyle;
        MethodCollector.i(82329);
        isFullScreenStyle = panelMode == 0 || panelMode == 3;
        holder.vipIcon.setVisibility(View.GONE);
        if (isFullScreenStyle) {
            holder.setBackgroundResource(R.drawable.filter_item_fullscreen_background);
            holder.iconView.setHighlighted(false);
            holder.iconView.setBackgroundResource(R.drawable.filter_item_fullscreen_background);
            int textColor = Color.parseColor("#4cffffff");
            if (info.isSelected()) {
                textColor = Color.parseColor("#ffffff");
                holder.iconView.setSelected(true);
            } else {
                holder.iconView.setSelected(false);
            }
            holder.setTextColor(textColor);
        } else {
            if (info.isSelected()) {
                holder.iconView.setSelected(true);
            } else {
                holder.iconView.setSelected(false);
            }
            holder.iconView.setHighlighted(false);
            int textColor = Color.parseColor("#777777");
            holder.iconView.setBackgroundResource(R.drawable.filter_item_child_bg);
            holder.setTextColor(textColor);
        }
        int position1 = position;
        holder.iconView.setIds(RhinoplastyHelper.INSTANCE.getRhinoplastyIcon(position1, true, isFullScreenStyle), RhinoplastyHelper.INSTANCE.getRhinoplastyIcon(position1, false, isFullScreenStyle));
        holder.updateIconState(5);
        MethodCollector.o(82329);
    }

    /**
     * Maps status to icon state. The effect's own download status 1, or a stored status 0, gives
     * state 1, and a stored status 2 gives 4. For a stored status 3 the stored level decides: 5
     * and 2 give 5, 3 gives 3, and anything else gives 1. Any other stored status leaves the icon
     * as it was.
     */
    private void updateChildStatus(FilterChildViewHolder holder, EffectInfo2 info) {
        MethodCollector.i(82319);
        int status = stateManager.getDownloadStatus(info);
        Logger.d(TAG, String.format(Locale.getDefault(), "updateSingleStatus info@%s,id:%s,status %d",
                info.toString(), info.getEffectId(), status));

        if (info.getDownloadStatus() == 1 || status == 0) {
            holder.updateIconState(1);
        } else if (status == 2) {
            holder.updateIconState(4);
        } else if (status == 3) {
            int level = stateManager.getLevel(Long.parseLong(info.getEffectId()));
            if (level == 5) {
                holder.updateIconState(5);
            } else if (level == 3) {
                holder.updateIconState(3);
            } else if (level == 2) {
                holder.updateIconState(5);
            } else {
                holder.updateIconState(1);
            }
        }
        MethodCollector.o(82319);
    }

    /**
     * The listener is replaced on every bind, so the lambda always acts on the item bound most
     * recently to this holder.
     */
    private void bindGroupClick(FilterGroupViewHolder holder, int groupPosition, BeautyItem item) {
        MethodCollector.i(82320);
        holder.setOnClickListener(view -> {
            onGroupClickHandler(item, holder, view);
        });
        MethodCollector.o(82320);
    }

    /**
     * Reads the effect's own download status, not stateManager's. Statuses 1 and 0 give state 1, 2
     * gives 4 and 3 gives 5, and any other value leaves the icon unchanged.
     */
    private void updateGroupStatus(FilterGroupViewHolder holder, EffectInfo2 effect) {
        MethodCollector.i(82318);
        if (effect.getDownloadStatus() == 1) {
            holder.updateIconState(1);
        } else if (effect.getDownloadStatus() == 2) {
            holder.updateIconState(4);
        } else if (effect.getDownloadStatus() == 3) {
            holder.updateIconState(5);
        } else if (effect.getDownloadStatus() == 0) {
            holder.updateIconState(1);
        }
        MethodCollector.o(82318);
    }

    /**
     * Exclusion is tested on the parsed id of the group's effect. A group without an effect is
     * never treated as excluded, and its icon state is left alone.
     */
    private void bindGroupItem(FilterGroupViewHolder holder, BeautyItem item) {
        MethodCollector.i(82317);
        holder.nameText.setText(item.getDisplayName());
        boolean isSelectedExcluded = false;
        if (item.getEffect() != null) {
            updateGroupStatus(holder, item.getEffect());
            Long itemEffectId = Long.parseLong(item.getEffect().getEffectId());
            isSelectedExcluded = excludedEffectIds.contains(itemEffectId);
        }
        updateGroupView(holder, item, item.getEffectId(), isSelectedExcluded);
        MethodCollector.o(82317);
    }

    /**
     * Binds a group row in one of three ways. An expanded group with children shows the arrow icon
     * and a start dot, except for id 201 or in flat mode, and returns early. An available group
     * gets colors and background by selection, an icon, and for core groups a badge. Groups that
     * are excluded, or any group in flat mode, go through bindUnavailable.
     */
    private void updateGroupView(FilterGroupViewHolder holder, BeautyItem item, Long itemEffectId, boolean isSelectedExcluded) {
        MethodCollector.i(82333);
        Object taggedEffectId = holder.iconView.getTag(R.id.filter_id_key);
        // Clears the icon only when the view last showed a different group, so rebinding the same
        // group keeps the icons it already loaded.
        if (taggedEffectId == null || (long) taggedEffectId != item.getEffectId()) {
            holder.iconView.clear();
        }
        holder.iconView.setTag(R.id.filter_id_key, item.getEffectId());
        boolean isFullScreenStyle = panelMode == 0 || panelMode == 3;
        holder.setStartDotState(isFullScreenStyle, View.GONE);
        holder.setRedPointVisible(false);
        // The red point follows the count of the first child's detail type, or of the group
        // effect's detail type when the group has no children. That effect is dereferenced, so a
        // childless group must carry one.
        if (!isFlatMode && !isSelectedExcluded) {
            EffectInfo2 effectInfo = item.getItemCount() > 0 ? item.getItemList().get(0) : item.getEffect();
            holder.setRedPointVisible(usageCounter.getCount(String.valueOf(effectInfo.getDetailType())) > 0);
        } else {
            holder.setRedPointVisible(false);
        }
        // A group marked expanded but with no children falls through to the normal branch.
        if (isExpanded(item) && item.getItemCount() > 0) {
            int titleColor = isFullScreenStyle ? Color.WHITE : Color.parseColor("#777777");
            holder.nameText.setTextColor(titleColor);
            holder.setSelectedBgVisible(false);
            holder.iconView.setSelected(true);
            int iconId = BeautyIconResolver.getIconResId(itemEffectId, isFullScreenStyle);
            int iconUrl1 = isFullScreenStyle ? R.drawable.ic_makeups_arrow_w_s : R.drawable.ic_makeups_arrow_s;
            holder.iconView.setResources(iconId, iconUrl1);
            holder.resetState();
            if (itemEffectId == 201 || isFlatMode) {
                holder.setStartDotState(isFullScreenStyle, View.GONE);
            } else {
                holder.setStartDotState(isFullScreenStyle, View.VISIBLE);
            }
            holder.setBadgeVisible(false);
            MethodCollector.o(82333);
            return;
        }
        if (!isFlatMode && !isSelectedExcluded) {
            holder.resetState();
            int titleColor;
            if (item.isSelected()) {
                titleColor = isFullScreenStyle ? Color.WHITE : Color.parseColor("#777777");
            } else {
                titleColor = isFullScreenStyle ? Color.parseColor("#4cffffff") : Color.parseColor("#777777");
            }
            holder.nameText.setTextColor(titleColor);
            // The icon is drawn selected only in full-screen style, and only for the group held in
            // selectedEffectId. Outside full-screen style, selection shows through the selected
            // background instead.
            holder.iconView.setSelected(isFullScreenStyle && item.isSelected() && item.getEffectId() == selectedEffectId);

            holder.setStartDotState(isFullScreenStyle, View.GONE);
            holder.setSelectedBgVisible(!isFullScreenStyle && item.isSelected());

            // these detail types pick their icon by detail type instead of by group id
            Long iconKey = itemEffectId;
            // Reads the group's effect without a null check, so every available group reaching
            // this branch needs an effect.
            int detailType = item.getEffect().getDetailType();
            if (detailType == 3 || detailType == 18 || detailType == 14 || detailType == 17 || detailType == 23
                    || detailType == 61 || detailType == 21) {
                iconKey = (long) detailType;
            }

            int iconId = BeautyIconResolver.getIconResId(iconKey, isFullScreenStyle);
            holder.iconView.setResources(iconId, iconId);
            holder.resetState();
            // Only the fixed core groups can show the badge. The flag is read by the first child's
            // detail type, the same key that onGroupClickHandler clears on a tap.
            if (isCoreEffectId(item.getEffectId())) {
                if (item.getItemCount() > 0 && !isAlbumMode) {
                    EffectInfo2 childItem = item.getItemList().get(0);
                    holder.setBadgeVisible(DataCacheManager.getInstance().isBadgeEnabled(childItem.getDetailType()));
                } else {
                    holder.setBadgeVisible(false);
                }
            } else {
                holder.setBadgeVisible(false);
            }
        } else {
            holder.bindUnavailable(item.getEffectId(), isFullScreenStyle);
            holder.setSelectedBgVisible(false);
        }
        MethodCollector.o(82333);
    }

    /**
     * For a group with children, a tap toggles expansion. Collapsing keeps the group selected and
     * centers its row. Expanding posts the group's move position, applies the child remembered for
     * the group and reports it, and sets needsScrollRefresh. Childless groups are handed to
     * moveToGroupCenter instead.
     */
    private void onGroupSelected(BeautyItem item) {
        MethodCollector.i(82322);

        EffectInfo2 currentEffect = item.getEffect();
        // The row is found from the parsed id of the group's effect, and it is read before
        // toggling, so it is the row the group had when tapped.
        int groupPos = getGroupPosition(Long.parseLong(currentEffect.getEffectId()));
        if (item.getItemCount() > 0) {
            // Set before toggling, so the rebind triggered below sees this group as selected.
            selectedEffectId = item.getEffectId();
            if (isGroupExpanded(groupPos)) {
                toggleGroup(groupPos);
                // bindFilterGroup overwrites this flag on the next bind from selectedEffectId,
                // which already names this group at this point.
                item.setSelected(true);
                dispatchPositionEvent("beauty_move_center", groupPos);
                needsScrollRefresh = false;
            } else {
                toggleGroup(groupPos);
                item.setSelected(false);
                put("beauty_group_move_position", getGroupPosition(item.getEffectId()));
                long realEffectId = stateManager.getSelectedEffect(item.getEffectId());

                // Only detail type 62 outside album mode turns on IdLevelCache when the group
                // expands.
                if (currentEffect.getDetailType() == 62 && !isAlbumMode) {
                    IdLevelCache.INSTANCE.setEnabled(true);
                }

                put("beauty_apply_effect", realEffectId);
                if (!isAlbumMode) {
                    // Reports each child whose id equals the remembered one. The detail type it
                    // reports always comes from the first child.
                    for (EffectInfo2 child : item.getItemList()) {
                        if (realEffectId == Long.parseLong(child.getEffectId())) {
                            boolean sceneTypeDetectAble = CameraSessionManager.INSTANCE.getCurrentSceneType() == CameraMode.NORMAL;
                            boolean usageFlag = hasUsage(child.getDetailType(), child.getEffectId());
                            PanelReporter.reportEffectClickWithScene(item.getItemList().get(0).getDetailType(), realEffectId,
                                    child.getRemarkName(), false, sceneTypeDetectAble, usageFlag, getInviteType());
                        }
                    }
                }
                needsScrollRefresh = true;
            }
            notifyDataSetChanged();
        } else {
            moveToGroupCenter(item, groupPos);
        }
        MethodCollector.o(82322);
    }

    /**
     * Selects a group that has no children and scrolls it to the center. It does nothing when the
     * group is already selected. If another group is expanded, its child rows are removed from the
     * target position before all groups collapse. For example, with the target at 7 and 3 rows
     * expanded before it, the target becomes 4. When the target lies before the expanded group, no
     * shift is applied.
     */
    private void moveToGroupCenter(BeautyItem item, int groupPos) {
        int normalPos;
        MethodCollector.i(82323);
        // Read before the early return, against the expansion state that exists before anything
        // collapses.
        int selectedGroupPos = getGroupPosition(selectedEffectId);
        if (selectedEffectId == item.getEffectId()) {
            MethodCollector.o(82323);
            return;
        }

        if (isGroupExpanded(selectedGroupPos)) {
            int expandedNum = 0;
            if (groupList.size() > selectedGroupPos) {
                BeautyItem group = groupList.get(selectedGroupPos);
                if (group != null) {
                    expandedNum = group.getItemCount();
                }
                if (groupPos < selectedGroupPos) {
                    expandedNum = 0;
                }
            }
            normalPos = groupPos - expandedNum;
            // Collapsing shifts every later row, so the whole list is rebound. The center event is
            // then posted 100 ms later, using the position already adjusted for the removed child
            // rows.
            collapseAllGroups();
            needsScrollRefresh = false;
            notifyDataSetChanged();
            final int finalPos = normalPos;
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82298);
                    dispatchPositionEvent("beauty_move_center", finalPos);
                    MethodCollector.o(82298);
                }
            }, 100);
        } else {
            dispatchPositionEvent("beauty_move_center", groupPos);
        }
        item.setSelected(true);
        selectedEffectId = item.getEffectId();
        // Rebinds so that every group row recomputes its selected flag from the new
        // selectedEffectId.
        notifyDataSetChanged();
        put("beauty_apply_effect", item.getEffectId());
        if (!isAlbumMode) {
            // Without a group effect, the effect is still applied above, but the click report is
            // skipped.
            if (item.getEffect() == null) {
                MethodCollector.o(82323);
                return;
            }
            // Passed as true to the report when the effect has no remark name, alongside that null
            // name.
            boolean noRemarkName = item.getEffect().getRemarkName() == null;
            boolean bNormalState = CameraSessionManager.INSTANCE.getCurrentSceneType() == CameraMode.NORMAL;
            boolean usageFlag = hasUsage(item.getEffect().getDetailType(), item.getEffect().getEffectId());
            PanelReporter.reportEffectClickWithScene(item.getEffect().getDetailType(), item.getEffectId(),
                    item.getEffect().getRemarkName(), noRemarkName, bNormalState, usageFlag, getInviteType());
        }
        MethodCollector.o(82323);
    }

    /**
     * On a tap, core groups that have children clear their badge cache entry, keyed by the first
     * child's detail type, and hide the badge. A group that is available or has status 3 is
     * selected, and detail type 60 first posts show_adjust_face_bar as false. Otherwise statuses 2
     * and 0 request the resource, and outside album mode the tap is reported either way.
     */
    private void onGroupClickHandler(BeautyItem item, FilterGroupViewHolder holder, View view) {
        MethodCollector.i(82353);
        if (isCoreEffectId(item.getEffectId())) {
            if (item.getItemCount() > 0) {
                EffectInfo2 childItem = item.getItemList().get(0);
                DataCacheManager.getInstance().clear(String.valueOf(childItem.getDetailType()));
                holder.setBadgeVisible(false);
            }
        }

        EffectInfo2 effect = item.getEffect();
        int downStatus = stateManager.getDownloadStatus(effect);
        if (item.isAvailable() || downStatus == 3) {
            // Dereferences the group effect, so a group reaching this branch must have one.
            if (item.getEffect().getDetailType() == 60) {
                put("show_adjust_face_bar", false);
            }
            onGroupSelected(item);
        } else {
            if (downStatus == 2 || downStatus == 0) {
                DataProvider.getInstance().requestResource(Long.parseLong(effect.getEffectId()), false);
                holder.updateIconState(1);
            }

            if (!isAlbumMode) {
                boolean bNormalState = CameraSessionManager.INSTANCE.getCurrentSceneType() == CameraMode.NORMAL;
                // Same key form as releaseUsage's total key and updateGroupView's lookup, which is
                // the detail type as a string. The trailing empty string changes nothing.
                String key = String.valueOf(item.getItemCount() > 0 ? item.getItemList().get(0).getDetailType() : item.getEffect().getDetailType()) + "";
                boolean usageFlag = usageCounter.getCount(key) > 0;
                PanelReporter.reportEffectClickWithScene(item.getEffect().getDetailType(), item.getEffectId(), item.getEffect().getRemarkName(), false,
                        bNormalState, usageFlag, getInviteType());
            }
        }
        MethodCollector.o(82353);
    }


    /**
     * Folds a single-group update into the existing group. When VIP is disabled, VIP children are
     * first removed from the source list in place. If more than one child remains, the target's
     * children are replaced wholesale. Otherwise each remaining child is appended only when
     * stateManager knows no download status for its id. For example, a source of [A, B, C] with B
     * a VIP child becomes [A, C] and replaces the target. A source of [D] with D already known
     * adds nothing.
     */
    private void mergeGroupItems(BeautyItem srcItem, BeautyItem targetItem) {
        MethodCollector.i(82309);
        if (!SubscribeConfig.INSTANCE.isVipEnabled()) {
            for (Iterator<EffectInfo2> iterator = srcItem.getItemList().iterator(); iterator.hasNext(); ) {
                EffectInfo2 child = iterator.next();
                if (SubscribeConfig.INSTANCE.getFeatureTypeId(child) != -1) {
                    iterator.remove();
                    Logger.i(TAG, " replace remove child item name:" + child.getDisplayName() + ",id:" + child.getEffectId());
                }
            }
        }
        if (srcItem.getItemCount() > 1) {
            targetItem.getItemList().clear();
            targetItem.getItemList().addAll(srcItem.getItemList());
        } else {
            for (EffectInfo2 child : srcItem.getItemList()) {
                if (!stateManager.hasDownloadStatus(Long.parseLong(child.getEffectId()))) {
                    targetItem.getItemList().add(child);
                }
            }
        }
        MethodCollector.o(82309);
    }

    /**
     * Sets the name, then the icon state from the stored status. bindChildIcon then applies
     * styling and may override the icon state, either at once for local icons or later from the
     * load callbacks.
     */
    private void bindChildInfo(FilterChildViewHolder holder, EffectInfo2 info) {
        MethodCollector.i(82326);
        holder.nameText.setText(info.getDisplayName());
        updateChildStatus(holder, info);
        bindChildIcon(holder, info);
        MethodCollector.o(82326);
    }

    /**
     * True when any single rule matches. The rules pair detail type 23 with feature 2, type 60
     * with 18 and type 62 with 19. They also pair specific effect ids with their own feature
     * numbers. Detail type 64 is not covered here, and bindChildIcon handles its VIP icon
     * separately.
     */
    private boolean needsVipBadge(EffectInfo2 effectInfo) {
        MethodCollector.i(82315);
        boolean isVipDetailType = effectInfo.getDetailType() == 23 && SubscribeConfig.INSTANCE.isFeatureEnabled(2);
        long effectId = Long.parseLong(effectInfo.getEffectId());
        boolean isVipEffectPair = effectId == 900097L && SubscribeConfig.INSTANCE.isFeatureEnabled(22)
                || effectId == 900092L && SubscribeConfig.INSTANCE.isFeatureEnabled(23);
        boolean isVipAdjustFace = effectInfo.getDetailType() == 60 && SubscribeConfig.INSTANCE.isFeatureEnabled(18);
        boolean isVipEffectId = effectId == 90026L && SubscribeConfig.INSTANCE.isFeatureEnabled(9)
                || effectId == 90028L && SubscribeConfig.INSTANCE.isFeatureEnabled(17)
                || effectId == 90034L && SubscribeConfig.INSTANCE.isFeatureEnabled(16);
        boolean isVipIdLevel = effectInfo.getDetailType() == 62 && SubscribeConfig.INSTANCE.isFeatureEnabled(19);
        boolean vipResult = isVipDetailType || isVipEffectId || isVipAdjustFace || isVipIdLevel || isVipEffectPair;
        MethodCollector.o(82315);
        return vipResult;
    }

    /**
     * Only the first rule that matches is checked, in order: detail type 23, then the specific
     * ids, then detail types 60, 62 and 64. Each rule asks SubscribeManager whether the feature
     * key of its paired feature number is purchased. A null effect, or one that matches no rule,
     * counts as not unlocked.
     */
    private boolean isVipUnlocked(EffectInfo2 effectInfo) {
        MethodCollector.i(82316);
        boolean isUnlocked = false;
        if (effectInfo != null) {
            long effectId = Long.parseLong(effectInfo.getEffectId());
            if (effectInfo.getDetailType() == 23) {
                isUnlocked = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(2));
            } else if (Long.parseLong(effectInfo.getEffectId()) == 90034L) {
                isUnlocked = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(9));
            } else if (Long.parseLong(effectInfo.getEffectId()) == 90026L) {
                isUnlocked = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(16));
            } else if (Long.parseLong(effectInfo.getEffectId()) == 90028L) {
                isUnlocked = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(17));
            } else if (effectId == 900097L) {
                isUnlocked = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(22));
            } else if (effectId == 900092L) {
                isUnlocked = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(23));
            } else if (effectInfo.getDetailType() == 60) {
                isUnlocked = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(18));
            } else if (effectInfo.getDetailType() == 62) {
                isUnlocked = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(19));
            } else if (effectInfo.getDetailType() == 64) {
                isUnlocked = SubscribeManager.Companion.getInstance().isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(21));
            }
        }
        MethodCollector.o(82316);
        return isUnlocked;
    }

    /**
     * Binds a child's icon. Backgrounds and highlight depend on style and detail type. Types 64 in
     * the skin color resources get a VIP icon. Local effects of detail types 62 and 64 use
     * drawable ids, and all others load two URLs whose callbacks set the icon level.
     */
    private void bindChildIcon(FilterChildViewHolder holder, EffectInfo2 info) {
        MethodCollector.i(82328);
        // Same tag check as the group rows. Icons are cleared only when the view last showed
        // another effect.
        Object taggedEffectId = holder.iconView.getTag(R.id.filter_id_key);
        if (taggedEffectId == null || (long) taggedEffectId != Long.parseLong(info.getEffectId())) {
            holder.iconView.clear();
        }
        holder.iconView.setTag(R.id.filter_id_key, Long.parseLong(info.getEffectId()));
        int detailType = info.getDetailType();
        boolean isFullScreenStyle = panelMode == 0 || panelMode == 3;
        if (isFullScreenStyle) {
            // In full-screen style, detail types 4 and 62 use the plain background and never
            // highlight. Every other type highlights when selected.
            if (detailType == 4 || detailType == 62) {
                holder.setBackgroundResource(R.drawable.filter_item_fullscreen_background);
                holder.iconView.setHighlighted(false);
                holder.iconView.setBackgroundResource(R.drawable.filter_item_fullscreen_background);
            } else {
                holder.setBackgroundResource(R.drawable.filter_item_fullscreen_bg);
                holder.iconView.setHighlighted(info.isSelected());
            }
            int textColor = Color.parseColor("#4cffffff");
            if (info.isSelected()) {
                textColor = Color.parseColor("#ffffff");
                holder.iconView.setSelected(true);
            } else {
                holder.iconView.setSelected(false);
            }
            holder.setTextColor(textColor);
        } else {
            if (info.isSelected()) {
                holder.iconView.setSelected(true);
            } else {
                holder.iconView.setSelected(false);
            }
            // Outside full-screen style, only detail type 4 skips the highlight and sets its
            // background on the icon view rather than on the holder.
            if (detailType == 4) {
                holder.iconView.setHighlighted(false);
                holder.iconView.setBackgroundResource(R.drawable.filter_item_child_bg);
            } else {
                holder.iconView.setHighlighted(info.isSelected());
                holder.setBackgroundResource(R.drawable.filter_item_child_bg);
            }
            holder.setTextColor(Color.parseColor("#777777"));
        }

        StatusUpdater updater = new StatusUpdater(holder);
        holder.vipIcon.setVisibility(View.GONE);
        // The VIP icon shows a purchased mark when the feature is bought. It shows the
        // limited-free mark only for users who are not VIP while the effect is limited free, and
        // the default mark otherwise.
        if (info.getDetailType() == 64 && SubscribeConfig.INSTANCE.containsSkinColorResource(info.getEffectIdAsLong())) {
            int vipIconResId = R.drawable.ic_vip_default;
            if (isVipUnlocked(info)) {
                vipIconResId = R.drawable.ic_vip_purchased;
            } else if (!SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser()
                    && SubscribeManager.Companion.getInstance().isLimitedFree(info.getEffectId())) {
                vipIconResId = R.drawable.ic_vip_limited_free_beauty;
            }
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipIcon.setBackgroundResource(vipIconResId);
        }

        if (info.isLocal() && (info.getDetailType() == 62 || info.getDetailType() == 64)) {
            int iconId = isFullScreenStyle ? info.getIconFullId() : info.getIconId();
            // In full-screen style the selected icon id is taken from getMediaIndex, and the
            // unselected one from getIconFullId.
            int selectedIcon = isFullScreenStyle ? info.getMediaIndex() : info.getIconSelId();
            holder.iconView.setIds(iconId, selectedIcon);
            holder.updateIconState(5);
        } else {
            // Full-screen style loads the thumbnail and cover URLs, and the compact style loads
            // the icon and preview URLs. Both success callbacks store level 5 when the effect's
            // own status is 3 and level 2 otherwise. Both failure callbacks store level 3 unless
            // the effect is local.
            holder.iconView.setUrls(isFullScreenStyle ? info.getThumbnailUrl() : info.getIconUrl(), isFullScreenStyle ? info.getCoverUrl() : info.getPreviewUrl(), new TwoFaceIcon.TwoFaceLoadCallback() {
                @Override
                public void onNormalUrlLoaded() {
                    MethodCollector.i(82299);
                    if (info.getDownloadStatus() == 3) {
                        updater.updateEffectStatus(Long.parseLong(info.getEffectId()), 5);
                    } else {
                        updater.updateEffectStatus(Long.parseLong(info.getEffectId()), 2);
                    }
                    MethodCollector.o(82299);
                }

                @Override
                public void onNormalUrlFailed() {
                    MethodCollector.i(82300);
                    if (!info.isLocal()) {
                        updater.updateEffectStatus(Long.parseLong(info.getEffectId()), 3);
                    }
                    MethodCollector.o(82300);
                }

                @Override
                public void onLoaded() {
                    MethodCollector.i(82301);
                    if (info.getDownloadStatus() == 3) {
                        updater.updateEffectStatus(Long.parseLong(info.getEffectId()), 5);
                    } else {
                        updater.updateEffectStatus(Long.parseLong(info.getEffectId()), 2);
                    }
                    MethodCollector.o(82301);
                }

                @Override
                public void onLoadFailed() {
                    MethodCollector.i(82302);
                    if (!info.isLocal()) {
                        updater.updateEffectStatus(Long.parseLong(info.getEffectId()), 3);
                    }
                    MethodCollector.o(82302);
                }
            });
        }
        MethodCollector.o(82328);
    }

    /**
     * Callback target for icon loads. It stores the level in stateManager by effect id, so
     * updateChildStatus shows the same state on later binds. A level 2 for an effect whose stored
     * status is 3 is drawn as 5, matching updateChildStatus, where level 2 maps to 5. Nothing is
     * done when stateManager is null.
     */
    private final class StatusUpdater {
        private FilterChildViewHolder childHolder;

        public StatusUpdater(FilterChildViewHolder childHolder) {
            this.childHolder = childHolder;
        }

        public void updateEffectStatus(long effectId, int level) {
            MethodCollector.i(82304);

            if (stateManager != null) {
                stateManager.setLevel(effectId, level);
                if (stateManager.getDownloadStatusById(effectId) == 3 && level == 2) {
                    childHolder.updateIconState(5);
                } else {
                    childHolder.updateIconState(level);
                }
            }
            MethodCollector.o(82304);
        }
    }

    /**
     * The general distortion key lists exactly the union of the mouth, nose, face and eye lists,
     * which is 18 ids. Id 90001 appears in all four of those lists. The lists are fixed-size
     * Arrays.asList views and are only ever read through addAll.
     */
    private void initDisabledIdsByKey() {
        MethodCollector.i(82337);
        disabledIdsByKey = new HashMap<>();
        Long[] distortionIds = {
                90001L, 90009L, 90010L, 90014L, 90005L, 90008L, 90003L, 90002L, 90012L,
                90013L, 90024L, 90006L, 90025L, 90007L, 90004L, 90011L, 90023L, 90022L};
        Long[] mouthIds = {90009L, 90010L, 90014L, 90001L};
        Long[] noseIds = {90001L, 90005L, 90008L};
        Long[] faceIds = {90001L, 90003L, 90002L, 90012L, 90013L, 90024L, 90006L, 90025L, 90007L};
        Long[] eyeIds = {90001L, 90004L, 90011L, 90023L, 90022L};
        Long[] fourTermIds = {90015L, 90016L, 90017L, 900018L};
        Long[] lyingSilkwormIds = {900071L};
        disabledIdsByKey.put("disableExtDistortion", Arrays.asList(distortionIds));
        disabledIdsByKey.put("disableExtDistortionMouth", Arrays.asList(mouthIds));
        disabledIdsByKey.put("disableExtDistortionNose", Arrays.asList(noseIds));
        disabledIdsByKey.put("disableExtDistortionFace", Arrays.asList(faceIds));
        disabledIdsByKey.put("disableExtDistortionEye", Arrays.asList(eyeIds));
        disabledIdsByKey.put("disableExt4Term", Arrays.asList(fourTermIds));
        disabledIdsByKey.put("disableExtLyingSilkworm", Arrays.asList(lyingSilkwormIds));
        MethodCollector.o(82337);
    }

    /**
     * Returns the flat row of the child remembered for the selected group. If that child is not
     * one of the group's children, it returns the group row. If no group matches selectedEffectId,
     * or there is no list, it returns 0.
     */
    private int findSelectedPosition() {
        MethodCollector.i(82347);
        int selectedPosition = 0;
        if (groupList != null) {
            for (int i = 0; i < groupList.size(); i++) {
                BeautyItem item = groupList.get(i);
                if (item != null && item.getEffectId().equals(selectedEffectId)) {
                    selectedPosition = getPositionOf(item, stateManager.getSelectedEffect(selectedEffectId));
                    break;
                }
            }
        }
        MethodCollector.o(82347);
        return selectedPosition;
    }

    /**
     * Fixed set of seven group ids. These are the only groups that can show the badge, and a tap
     * on one with children clears its badge cache entry.
     */
    private boolean isCoreEffectId(long id) {
        return id == 90001L || id == 201L || id == 203L || id == 204L || id == 206L || id == 205L || id == 202L;
    }

    /**
     * A list with more than one item, or any list while none is held yet, replaces everything.
     * Status is updated from the list before VIP filtering, and the filter then removes VIP groups
     * and VIP children from the caller's list in place. A one-item list merges into the group with
     * the same id. An empty list arriving after data exists changes nothing.
     */
    private void updateData(List<BeautyItem> data, boolean keepState) {
        MethodCollector.i(82308);
        if (groupList == null || data.size() > 1) {
            Logger.i(TAG, "update all data:" + data.size());
            groupList = data;
            pendingPositions.clear();
            stateManager.updateStatusList(data, keepState);
            if (!SubscribeConfig.INSTANCE.isVipEnabled()) {
                for (Iterator<BeautyItem> iterator = data.iterator(); iterator.hasNext(); ) {
                    BeautyItem item = iterator.next();
                    if (SubscribeConfig.INSTANCE.getFeatureTypeId(item.getEffect()) != -1) {
                        iterator.remove();
                        Logger.i(TAG, "remove item name:" + item.getDisplayName() + ",id:" + item.getEffectId());
                    } else {
                        for (Iterator<EffectInfo2> childIterator = item.getItemList().iterator(); childIterator.hasNext(); ) {
                            EffectInfo2 child = childIterator.next();
                            if (SubscribeConfig.INSTANCE.getFeatureTypeId(child) != -1) {
                                childIterator.remove();
                                Logger.i(TAG, " remove child item name:" + child.getDisplayName() + ",id:" + child.getEffectId());
                            }
                        }
                    }
                }
            }
            this.groupList = data;
            super.setData(this.groupList);
        } else {
            Logger.i(TAG, "update single data");
            if (data.size() > 0) {
                BeautyItem newItem = data.get(0);
                for (BeautyItem item : groupList) {
                    if (item.getEffectId().equals(newItem.getEffectId())) {
                        mergeGroupItems(newItem, item);
                        // Rebinds after each matching group, so the new children and statuses are
                        // shown.
                        stateManager.updateItemStatus(newItem, keepState);
                        notifyDataSetChanged();
                    }
                }
            }
        }
        MethodCollector.o(82308);
    }

    @Override
    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        MethodCollector.i(82352);
        FilterGroupViewHolder groupViewHolder = createFilterGroupViewHolder(parent, viewType);
        MethodCollector.o(82352);
        return groupViewHolder;
    }

    /**
     * True while the per-effect "shown" flag is set in the badge store. The key is built from the
     * detail type and the effect id.
     */
    public boolean hasUsage(int filterEffectIdType, String effectId) {
        MethodCollector.i(82332);
        String key = usageCounter.buildKey(filterEffectIdType, effectId);
        boolean isUsage = usageCounter.isShown(key);
        MethodCollector.o(82332);
        return isUsage;
    }

    /**
     * Returns the flat row of a child: group row + index + 1. For example, a group at row 3 with
     * the child at index 0 gives row 4. This sum does not check whether the group is expanded. An
     * id not among the children returns the group row, and a null item returns the row just after
     * the selected group.
     */
    public int getPositionOf(BeautyItem item, long effectId) {
        MethodCollector.i(82340);
        if (item == null) {
            int lastPos = getGroupPosition(selectedEffectId) + 1;
            MethodCollector.o(82340);
            return lastPos;
        }
        int groupPos = getGroupPosition(item.getEffectId());
        for (int i = 0; i < item.getItemCount(); i++) {
            if (effectId == Long.parseLong(item.getItemList().get(i).getEffectId())) {
                int position = groupPos + i + 1;
                MethodCollector.o(82340);
                return position;
            }
        }
        MethodCollector.o(82340);
        return groupPos;
    }

    /**
     * Clears the per-effect flag and decrements the count for its detail type. Once the flag is
     * cleared, repeated calls do nothing. When the count drops to 0, for example from 1 to 0, the
     * parent group row is rebound so its red point disappears. A count going from 2 to 1 causes no
     * rebind. The parent is found through its effect's id, so the parent must have an effect.
     */
    public void releaseUsage(EffectInfo2 info, BeautyItem item) {
        MethodCollector.i(82331);
        String key = usageCounter.buildKey(info.getDetailType(), info.getEffectId());
        if (usageCounter.isShown(key)) {
            usageCounter.setShown(key, false);
            String totalKey = "" + info.getDetailType();
            long count = usageCounter.getCount(totalKey) - 1;
            usageCounter.saveCount(totalKey, count);
            if (count == 0) {
                notifyItemChanged(getGroupPosition(Long.parseLong(item.getEffect().getEffectId())));
            }
        }
        MethodCollector.o(82331);
    }

    @Override
    public ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        MethodCollector.i(82351);
        FilterChildViewHolder childViewHolder = createFilterChildViewHolder(parent, viewType);
        MethodCollector.o(82351);
        return childViewHolder;
    }

    /**
     * bindChildClick runs first so that info's selected flag is current when the title or icon
     * code reads it. Detail type 60 takes the position-based title path. Detail type 65 is forced
     * to icon state 5 after the normal bind. The last child gets an end dot, except in group 206
     * or in flat mode.
     */
    public void bindFilterChild(final FilterChildViewHolder holder, int groupPosition, final PanelItemList parentItemList, final int childPosition) {
        MethodCollector.i(82325);
        com.draletro.beauty.mc.preview.panel.module.base.PanelTimeLogger.logMethodBegin("onBindChildViewHolder");
        final BeautyItem item = (BeautyItem) parentItemList;
        EffectInfo2 info = item.getItemList().get(childPosition);

        bindChildClick(holder, groupPosition, info, item);
        holder.setRedPointVisible(usageCounter.isShown(usageCounter.buildKey(info.getDetailType(), info.getEffectId())));
        if (info.getDetailType() == 60) {
            bindChildTitle(holder, childPosition, info);
        } else {
            bindChildInfo(holder, info);
            if (info.getDetailType() == 65) {
                holder.updateIconState(5);
            }
        }

        if (childPosition == parentItemList.getItemCount() - 1 && item.getEffectId() != 206) {
            boolean isFullScreenStyle = panelMode == 0 || panelMode == 3;
            holder.setEndDotState(isFullScreenStyle, isFlatMode ? View.GONE : View.VISIBLE);
        } else {
            boolean isFullScreenStyle = panelMode == 0 || panelMode == 3;
            holder.setEndDotState(isFullScreenStyle, View.GONE);
        }
        com.draletro.beauty.mc.preview.panel.module.base.PanelTimeLogger.logMethodEnd("onBindChildViewHolder");
        holder.setContentDesc("" + info.getEffectId());
        MethodCollector.o(82325);
    }

    /**
     * The VIP mark shows purchased when unlocked, limited-free when SubscribeConfig calls the
     * effect paid, and default otherwise. The selected flag is taken from selectedEffectId before
     * bindGroupItem reads it.
     */
    public void bindFilterGroup(final FilterGroupViewHolder holder, int groupPosition, PanelItemList parentItemList) {
        MethodCollector.i(82314);
        com.draletro.beauty.mc.preview.panel.module.base.PanelTimeLogger.logMethodBegin("onBindGroupViewHolder");
        BeautyItem item = (BeautyItem) parentItemList;

        if (needsVipBadge(item.getEffect())) {
            holder.vipIcon.setVisibility(View.VISIBLE);
            if (isVipUnlocked(item.getEffect())) {
                holder.vipIcon.setBackgroundResource(R.drawable.ic_vip_purchased);
            } else if (SubscribeConfig.INSTANCE.isPaidEffect(item.getEffect())) {
                holder.vipIcon.setBackgroundResource(R.drawable.ic_vip_limited_free_beauty);
            } else {
                holder.vipIcon.setBackgroundResource(R.drawable.ic_vip_default);
            }
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }

        bindGroupClick(holder, groupPosition, item);
        if (selectedEffectId != item.getEffectId()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }
        bindGroupItem(holder, item);

        com.draletro.beauty.mc.preview.panel.module.base.PanelTimeLogger.logMethodEnd("onBindGroupViewHolder");
        holder.setContentDesc("" + item.getEffectId());
        MethodCollector.o(82314);
    }

    @Override
    public void bindChildViewHolder(ChildViewHolder holder, int groupPosition, PanelItemList parentItemList, int childPosition) {
        MethodCollector.i(82349);
        final FilterChildViewHolder uiHolder = (FilterChildViewHolder) holder;
        bindFilterChild(uiHolder, groupPosition, parentItemList, childPosition);
        MethodCollector.o(82349);
    }

    @Override
    public void bindGroupViewHolder(GroupViewHolder holder, int groupPosition, PanelItemList parentItemList) {
        MethodCollector.i(82350);
        FilterGroupViewHolder filterHolder = (FilterGroupViewHolder) holder;
        bindFilterGroup(filterHolder, groupPosition, parentItemList);
        MethodCollector.o(82350);
    }

    @Override
    public void setSelectedEffect(Long effectId, boolean keepState) {
        MethodCollector.i(82345);
        if (groupList == null) {
            MethodCollector.o(82345);
            return;
        }
        int targetPosition = 0;
        // Read before the reset and the search, so the previously selected row can be refreshed
        // afterwards.
        int oldPosition = findSelectedPosition();
        stateManager.resetSelectedEffect(selectedEffectId);
        boolean isSelected = false;
        for (int i = 0; i < groupList.size(); i++) {
            BeautyItem item = groupList.get(i);
            if (item == null || !item.getEffectId().equals(effectId)) {
                for (EffectInfo2 effectInfo : item.getItemList()) {
                    if (Long.parseLong(effectInfo.getEffectId()) != effectId) {
                        continue;
                    }
                    this.selectedEffectId = item.getEffectId();
                    if (!this.isExpanded(item)) {
                        this.expandGroup(item);
                        this.needsScrollRefresh = true;
                    }

                    targetPosition = this.getPositionOf(item, effectId);
                    stateManager.putSelectedEffect(this.selectedEffectId, Long.parseLong(effectInfo.getEffectId()));
                    this.dispatchPositionEvent("beauty_group_move_position", targetPosition);
                    isSelected = true;
                    break;
                }

                if (isSelected) {
                    break;
                }
            } else {
                this.selectedEffectId = effectId;
                if (!this.isExpanded(item)) {
                    this.expandGroup(item);
                    this.needsScrollRefresh = true;
                }
                targetPosition = i;
                isSelected = true;
                break;
            }
        }

        if (isSelected) {
            this.refreshItem(targetPosition);
            this.refreshItem(oldPosition);
            this.dispatchPositionEvent("beauty_move_center", targetPosition);
        }
        MethodCollector.o(82345);
    }

    /**
     * Returns true, meaning "drop the tap", only when the network is down and the holder's loading
     * icon is visible. In that case it also shows the network error toast.
     */
    public boolean checkNetworkBeforeClick(FilterChildViewHolder viewHolder) {
        MethodCollector.i(82324);
        if (!NetworkUtils.INSTANCE.isConnected() && viewHolder.startLoadIcon.getVisibility() == View.VISIBLE) {
            Context context = FuCore.getInstance().getContext();
            CustomToast.makeText(context,
                    context.getString(R.string.str_net_error_tips),
                    0).show();
            MethodCollector.o(82324);
            return true;
        } else {
            MethodCollector.o(82324);
            return false;
        }
    }

    public boolean isSelectedExcluded() {
        MethodCollector.i(82336);
        boolean selectedExcluded = excludedEffectIds.contains(selectedEffectId);
        MethodCollector.o(82336);
        return selectedExcluded;
    }

    /**
     * Expands core group 90001 and makes it the selected group, unless that id is excluded or the
     * group is already expanded. Returns whether it did anything.
     */
    boolean selectDefaultGroup() {
        MethodCollector.i(82310);
        long coreEffectId = 90001L;
        int corePosition = getGroupPosition(coreEffectId);
        if (excludedEffectIds.contains(coreEffectId) || isGroupExpanded(corePosition)) {
            MethodCollector.o(82310);
            return false;
        }
        toggleGroup(corePosition);
        needsScrollRefresh = true;
        selectedEffectId = coreEffectId;
        put("beauty_group_move_position", corePosition);
        MethodCollector.o(82310);
        return true;
    }

    public String getInviteType() {
        MethodCollector.i(82321);
        // Passed as the last argument of every click report in this adapter.
        String inviterType = panelViewModel.isAssistMainScene() ? "inviter" : "none";
        MethodCollector.o(82321);
        return inviterType;
    }

    /**
     * Returns the child remembered for the selected group, not the group id held in
     * selectedEffectId.
     */
    public long getSelectedEffectId() {
        MethodCollector.i(82338);
        long selectedEffectId1 = stateManager.getSelectedEffect(selectedEffectId);
        MethodCollector.o(82338);
        return selectedEffectId1;
    }

    /**
     * No beauty effect is applied: the selected group has no child remembered (0, also after a
     * clear), so the picture shows as it was taken.
     */
    public boolean isOriginSelected() {
        return getSelectedEffectId() == 0L;
    }

    /**
     * Unlike clear, this keeps selectedEffectId, so the same group id is still selected after new
     * data arrives.
     */
    public void clearAllState() {
        MethodCollector.i(82344);
        stateManager.clear();
        super.clear();
        MethodCollector.o(82344);
    }

    /**
     * Returns the list the adapter binds from, not a copy, so changes to it affect the adapter.
     */
    public List<BeautyItem> getGroups() {
        return groupList;
    }

    @Override
    public void clear() {
        MethodCollector.i(82343);
        selectedEffectId = 0;
        stateManager.clear();
        super.clear();
        MethodCollector.o(82343);
    }

    /**
     * Keeps existing status where stateManager allows. setData does the same update with keepState
     * false.
     */
    public void updateDataKeepState(List<BeautyItem> data) {
        MethodCollector.i(82306);
        updateData(data, true);
        MethodCollector.o(82306);
    }

    @Override
    public void setData(List data) {
        MethodCollector.i(82307);
        updateData(data, false);
        MethodCollector.o(82307);
    }

    /**
     * Only sets the group id. No rows are rebound until something else refreshes them.
     */
    public void setSelectedId(long selectId) {
        selectedEffectId = selectId;
    }

    /**
     * Walks the groups, counting one row per group plus its child rows when expanded. For example,
     * with A collapsed, B expanded with 3 children, then C, the rows are A = 0, B = 1 and C = 5.
     * An id that is not present returns the total row count. groupList must not be null.
     */
    public int getGroupPosition(long effectId) {
        MethodCollector.i(82339);
        int position = 0;
        for (int i = 0; i < groupList.size(); i++) {
            BeautyItem item = groupList.get(i);
            if (effectId == item.getEffectId()) {
                MethodCollector.o(82339);
                return position;
            }
            if (item.getItemCount() > 0 && isGroupExpanded(position)) {
                position += item.getItemCount() + 1;
            } else {
                position++;
            }
        }
        MethodCollector.o(82339);
        return position;
    }

    protected void setPanelMode(int panelMode) {
        // Rebinds everything, since every bind method reads panelMode for its styling.
        MethodCollector.i(82311);
        this.panelMode = panelMode;
        notifyDataSetChanged();
        MethodCollector.o(82311);
    }

    public void setFlatMode(boolean flatMode) {
        // Turning flat mode on always collapses all groups and rebinds, even when already flat.
        // Turning it off does so only when it was on, and does nothing otherwise.
        MethodCollector.i(82334);
        if (isFlatMode != flatMode || flatMode) {
            isFlatMode = flatMode;
            collapseAllGroups();
            notifyDataSetChanged();
        }
        MethodCollector.o(82334);
    }

    public void refreshSelection(boolean scrollToPosition) {
        // The old row is computed before any expansion here. When needsScrollRefresh is set, the
        // selected group is expanded if collapsed, but the flag itself is left as it is. The row
        // is refreshed, and it is centered only when scrollToPosition is true.
        MethodCollector.i(82346);
        int oldPosition = findSelectedPosition();
        if (needsScrollRefresh) {
            for (int i = 0; i < groupList.size(); i++) {
                BeautyItem item = groupList.get(i);
                if (item.getEffectId() == selectedEffectId) {
                    if (!isExpanded(item)) {
                        expandGroup(item);
                    }
                    break;
                }
            }
        }

        if (oldPosition >= 0) {
            refreshItem(oldPosition);
            if (scrollToPosition) {
                dispatchPositionEvent("beauty_move_center", oldPosition);
            }
        } else {
            selectedEffectId = 0;
            dispatchPositionEvent("beauty_move_center", 0);
        }
        MethodCollector.o(82346);
    }


    @Override
    public void onResume() {
        MethodCollector.i(82348);
        super.onResume();
        MethodCollector.o(82348);
    }

    public boolean isChildPosition(int position) {
        // True when the base adapter reports view type 2 for this row.
        MethodCollector.i(82341);
        boolean isChild = getItemViewType(position) == 2;
        MethodCollector.o(82341);
        return isChild;
    }

    /**
     * Maps a flat row back to an effect. A group row gives the group's effect, and a row inside an
     * expanded group's block gives the child at position - groupRow - 1. For example, with B at
     * row 1 expanded with 3 children, row 3 gives B's child at index 1. Rows past the end, or a
     * missing list, give null.
     */
    public EffectInfo2 getItemAt(int position) {
        MethodCollector.i(82342);
        if (groupList == null) {
            MethodCollector.o(82342);
            return null;
        }
        int index = 0;
        for (int i = 0; i < groupList.size(); i++) {
            BeautyItem item = groupList.get(i);
            if (index == position) {
                EffectInfo2 effect = item.getEffect();
                MethodCollector.o(82342);
                return effect;
            }
            if (isGroupExpanded(index)) {
                if (item.getItemCount() + index >= position) {
                    // child position
                    int childPosition = position - index - 1;
                    // A computed index outside the child list gives null instead of throwing.
                    if (childPosition >= 0 && childPosition < item.getItemList().size()) {
                        EffectInfo2 effect = item.getItemList().get(childPosition);
                        MethodCollector.o(82342);
                        return effect;
                    } else {
                        MethodCollector.o(82342);
                        return null;
                    }
                } else {
                    // For an expanded group the index advances by the child count plus 1 for the
                    // group row, as in getGroupPosition. Keep the two walks in mind when
                    // changing either one.
                    index += item.getItemCount() + 1;
                }
            } else {
                index++;
            }
        }
        MethodCollector.o(82342);
        return null;
    }

    /**
     * Album mode inflates its own layout. The panelMode at creation time is passed into the
     * holder.
     */
    public FilterGroupViewHolder createFilterGroupViewHolder(ViewGroup parent, int viewType) {
        MethodCollector.i(82312);
        FilterGroupViewHolder groupViewHolder;
        if (this.isAlbumMode) {
            groupViewHolder = new FilterGroupViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_beauty_filter_item, parent, false), panelMode);
        } else {
            groupViewHolder = new FilterGroupViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.beauty_filter_item, parent, false), panelMode);
        }
        MethodCollector.o(82312);
        return groupViewHolder;
    }

    /**
     * Same choice of layout as the group holders, between the album layout and the normal one.
     */
    public FilterChildViewHolder createFilterChildViewHolder(ViewGroup parent, int viewType) {
        MethodCollector.i(82313);
        FilterChildViewHolder childViewHolder;
        if (this.isAlbumMode) {
            childViewHolder = new FilterChildViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_beauty_filter_child_item, parent, false), panelMode);
        } else {
            childViewHolder = new FilterChildViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.beauty_filter_child_item, parent, false), panelMode);
        }
        MethodCollector.o(82313);
        return childViewHolder;
    }

    /**
     * Applies only when the key actually changes, including a change to or from empty. TextUtils
     * treats null as empty. The key is split on the separator, and the id lists of the known parts
     * are combined while unknown parts are ignored. For example,
     * "disableExtDistortionNose!;disableExt4Term" excludes 90001, 90005, 90008, 90015, 90016,
     * 90017 and 900018. All groups are then collapsed and rebound, and the key is stored.
     */
    public void setFilterKey(String filterKey) {
        MethodCollector.i(82335);
        if (disabledIdsByKey == null) {
            initDisabledIdsByKey();
        }
        if ((TextUtils.isEmpty(filterKey) && !TextUtils.isEmpty(this.filterKey))
                || (!TextUtils.isEmpty(filterKey) && !filterKey.equals(this.filterKey))) {
            // Clears the old exclusions, so they are replaced rather than merged, and an empty key
            // removes them all.
            excludedEffectIds.clear();
            if (!TextUtils.isEmpty(filterKey)) {
                String[] keyArr = filterKey.split(FILTER_KEY_SUFFIX);
                for (String key : keyArr) {
                    if (disabledIdsByKey.containsKey(key)) {
                        excludedEffectIds.addAll(disabledIdsByKey.get(key));
                    }
                }
            }
            collapseAllGroups();
            notifyDataSetChanged();
            this.filterKey = filterKey;
        }
        MethodCollector.o(82335);
    }
}
