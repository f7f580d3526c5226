/*
 * Turns a list of style effects into rows of a RecyclerView panel, built on BaseNoFoldAdapter, and
 * adds special rows: a custom-entrance row at position 0 in one category and, when the DIY
 * settings flag the category, a trailing more-style row plus a blank placeholder row. Clicks, long
 * presses and list updates go to StyleViewModel for favorites and category lookups, and results
 * leave through put/putInt keys such as "style_apply_effect" that the panel acts on. The noFold
 * flag picks between album layouts and album reporting, or the normal ones. selectionLocked and
 * pendingPositions work with initSelectByStorage to restore a stored selection. A favorited effect
 * can appear as two rows with different numeric ids, which setItems keeps in step.
 */
package com.draletro.beauty.mc.preview.panel.module.style;

import android.content.Context;
import android.graphics.Rect;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.config.TtEffectManager;
import com.bytedance.effect.data.EffectInfo2;
import com.lorsavia.lite.creator.manager.CreatorEffectManager;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.ResourceStatusManager;
import com.lemon.dataprovider.style.favorite2.LocalStyleStore;
import com.lemon.faceu.common.core.FuCore;
import com.lm.components.utils.FileUtils;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.util.NetworkUtils;
import com.draletro.beauty.mc.preview.feature.StickerForbidHelper;
import com.draletro.beauty.mc.preview.panel.module.DownloadParamsCache;
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.BaseNoFoldAdapter;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.FilterViewHolder;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.panel.module.bean.FavoriteEntity;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectManager;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectStore;
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist;
import com.draletro.beauty.panel.report.PanelReporter;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.StyleDiyEntity;
import com.draletro.beauty.toast.CenterToast;
import com.lm.components.crash2.NpthManager;
import com.lm.components.log.Logger;
import com.lm.components.passport.PassportManager;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.ToastUtils;
import com.mimenix.image.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 风格面板适配器
 */
public final class StyleAdapter extends BaseNoFoldAdapter {

    /**
     * Effects whose download was requested by a long press are appended here, and
     * removePendingDownloads prunes them; the adapter itself only adds and removes, so the list is
     * for outside readers.
     */
    public List<EffectInfo2> pendingDownloads = new ArrayList<>();
    // DIY 数据实体
    private StyleDiyEntity diyEntity = SettingsFacade.getInstance().getEntity(StyleDiyEntity.class);
    /**
     * Holds the FilterViewHolder last bound at getItemCount() - 3; when the two more-style rows
     * are counted in, that is the last effect row.
     */
    private FilterViewHolder thirdLastHolder;

    /**
     * Captured in onBindViewHolder; stays null until the more-style row has been bound, which is
     * why the public helpers below check it.
     */
    private MoreStyleViewHolder moreStyleHolder;
    private StyleViewModel styleViewModel;
    /**
     * Captured the same way as moreStyleHolder; isPlaceholderVisible returns false while it is
     * null.
     */
    private PlaceholderViewHolder placeholderHolder;
    // 外层fragment
    private Fragment fragment;
    //自定义入口是否可用
    public boolean customEntranceEnabled = true;
    /**
     * Registered as a sub adapter in the constructor, so it takes part in isInterceptedByAdapters
     * checks; setMusicEffectDisabled changes its state.
     */
    private MusicEffectDisableStrategy moreStyleState = new MusicEffectDisableStrategy();

    /**
     * The view model is cast to StyleViewModel, so passing any other BasePanelViewModel throws
     * ClassCastException; the fragment is kept for requireActivity, which throws if the fragment
     * is no longer attached when a favorite toggles.
     */
    public StyleAdapter(BasePanelViewModel basePanelViewModel, boolean isGridLayout, int currentTypeId, Fragment fragment) {
        super(basePanelViewModel, isGridLayout, currentTypeId, fragment.getContext());
        addSubAdapter(moreStyleState);
        this.fragment = fragment;
        this.styleViewModel = (StyleViewModel) basePanelViewModel;
    }

    @Override
    protected int resolvePosition(long typeId, Long effectId) {
        // Position lookup is delegated to the view model, which holds the per-category layout.
        return styleViewModel.getPositionInCategory(typeId, effectId);
    }

    /**
     * 上报选中打点
     */
    @Override
    protected void reportSelection(long effectId, String ctaName, boolean lockFlag, String categoryId, String index, String source) {
        // Effect id 5000000 is never reported; getIdList drops the same id.
        if (effectId == 5000000L) return;
        String typeName = StylePanelModule.Companion.getRemarkName(this.currentTypeId);
        // Outside noFold mode the report goes to PanelReporter with the source and the scene role;
        // in noFold mode effectReporter gets no source. In both cases the category sent is
        // currentTypeId.
        if (this.noFold == false) {
            PanelReporter.reportLooksClickWithSource(
                    effectId,
                    ctaName,
                    false,
                    lockFlag,
                    String.valueOf(this.currentTypeId),
                    typeName,
                    source,
                    styleViewModel.getSceneRole()
            );
        } else {
            this.effectReporter.reportLooksSelected(ctaName, effectId, String.valueOf(this.currentTypeId), typeName, lockFlag);
        }
    }

    /**
     * Returns null, not an empty list, when items is null. Otherwise it collects numeric ids and
     * skips id 5000000 and detail type 30. Example: items with ids 5000000, 12 and 13, where 13
     * has detail type 30, give [numeric id of 12]. Long.parseLong throws NumberFormatException on
     * a non-numeric effect id.
     */
    @Override
    protected List<Long> getIdList() {
        List<Long> effectIdList = null;
        if (this.items != null) {
            effectIdList = new ArrayList<>(this.items.size());
            for (EffectInfo2 item : this.items) {
                if (Long.parseLong(item.getEffectId()) == 5000000L) {
                    continue;
                }
                if (item.getDetailType() == 30) {
                    continue;
                }
                effectIdList.add(item.getNumericId());
            }
        }
        return effectIdList;
    }

    /**
     * With add true this only adds, so an effect that is already a favorite returns at once, with
     * no report and no vibration. With add false it toggles: a favorite is reported as "cancel"
     * and removed through applyFavoriteChange, and a non-favorite is reported as "favour", added,
     * and flagged with "style_favorite_add". Any path past the early return vibrates for 100 ms.
     * noFold mode reports the entity's album value, and other modes its normal value.
     */
    void toggleFavorite(FavoriteEntity favoriteEntity, boolean add) {
        String l = String.valueOf(favoriteEntity.getInfo().getEffectIdAsLong());
        String effectName = favoriteEntity.getInfo().getRemarkName();
        String entrance = favoriteEntity.getScene();
        String album = favoriteEntity.getAlbum();
        String normal = favoriteEntity.getNormal();
        String categoryId = favoriteEntity.getLooksCategoryId();
        String source = favoriteEntity.getCreateSource();
        String typeName = favoriteEntity.getLooksCategoryName();
        boolean alreadyFavorite = LocalStyleStore.INSTANCE.isFavorite(favoriteEntity.getInfo().getEffectIdAsLong());
        if (alreadyFavorite && add) {
            Logger.d("StyleAdapter", "alreadyFavorite return");
            return;
        }
        if (alreadyFavorite) {
            if (this.noFold) {
                this.effectReporter.reportLooks(l, effectName, categoryId, typeName, entrance, album, "cancel", source, favoriteEntity.getInfo().getMediaType());
            } else {
                PanelReporter.reportLooksUsage(l, effectName, categoryId, typeName, entrance, normal, "cancel", source, favoriteEntity.getInfo().getMediaType(), "");
            }
            styleViewModel.applyFavoriteChange(favoriteEntity.getInfo(), isSpecialCategory());
        } else {
            if (this.noFold) {
                this.effectReporter.reportLooks(l, effectName, categoryId, typeName, entrance, album, "favour", source, favoriteEntity.getInfo().getMediaType());
            } else {
                PanelReporter.reportLooksUsage(l, effectName, categoryId, typeName, entrance, normal, "favour", source, favoriteEntity.getInfo().getMediaType(), "");
            }
            styleViewModel.addFavorite(favoriteEntity.getInfo());
            this.put("style_favorite_add", true);
        }
        DebugSwitch.vibrate(fragment.requireActivity(), 100L);
    }

    @Override
    protected void bindClick(FilterViewHolder viewHolder, EffectInfo2 info, int pos) {
        // In the assist main scene, an item with lock flag 1 shows a toast instead of being
        // selected; every other click goes to onItemClick.
        viewHolder.contentLayout.setOnClickListener(view -> {
            if (styleViewModel.isAssistMainScene() && info.getLockFlag() == 1) {
                //辅助主场景下锁定资源不可选择
                ToastUtils.show(R.string.assist_camera_support_style_error);
            } else {
                onItemClick(viewHolder, info, pos);
            }
        });
    }

    private void bindLongClick(FilterViewHolder viewHolder, EffectInfo2 info) {
        // The value from onItemLongClick decides whether the long press is consumed; false lets
        // Android still deliver the click when the finger lifts.
        viewHolder.contentLayout.setOnLongClickListener(view -> onItemLongClick(info, viewHolder, view));
    }

    /**
     * 长按点击打 press 点
     */
    private boolean onItemLongClick(EffectInfo2 info, FilterViewHolder viewHolder, View view) {
        // Returning true consumes the long press in noFold mode, so nothing happens and no click
        // follows.
        if (noFold) {    //相册滤镜不支持长按收藏
            return true;
        }
        // The context is set before intercept so the upgrade check has one to work with.
        upgradeManager.setContext(this.context);
        if (upgradeManager.intercept(info)) {
            return true;
        }
        // Creator effects return false and skip favoriting and downloading.
        if (isCreatorEffect(info)) {
            //creator 资源跳过
            return false;
        }
        // With no network and a status other than 3, the user gets a network-error toast and the
        // press is not consumed.
        if (!NetworkUtils.isConnected() && info.getDownloadStatus() != 3) {
            // 未下载且无网络时提示网络错误
            Context context = FuCore.getInstance().getContext();
            ToastUtils.makeText(context, context.getString(R.string.str_net_error_tips), Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only detail type 15 with status 3 and unzip info is checked for a model update. The
        // unzipped folder is deleted on a new thread so file I/O stays off the UI thread, and the
        // method goes on to the favorite toggle below.
        if (info.getDetailType() == 15 && info.getDownloadStatus() == 3) {
            if (info.getUnzipInfo() != null) {
                String unzipPath = info.getUnzipInfo().getRequirements();
                String filterName = info.getUnzipInfo().getModelNames();
                if (!TtEffectManager.Companion.getInstance().isModelReady(unzipPath, filterName)) {
                    //如果需要更新模型，则删除已有包含模型文件夹
                    ResourceStatusManager.getInstance().notifyResourceReady(Long.parseLong(info.getEffectId()));
                    new Thread(() -> deleteUnzipFile(info)).start();
                    Logger.i("StyleAdapter", "need update model, name:$s", info.getDisplayName());
                }
            }
        }
        // For any status other than 3, the press is consumed here. A download is requested only
        // for status 2 or 0; other statuses do nothing more.
        if (info.getDownloadStatus() != 3) {
            // 如果没有下载，默认申请资源下载
            if (info.getDownloadStatus() == 2 || info.getDownloadStatus() == 0) {
                boolean result = DataProvider.getInstance().prepareResource(Long.parseLong(info.getEffectId()));

                // A failed request is reported as a non-fatal, but the holder still shows status 1
                // and the effect is still added to pendingDownloads.
                if (!result) {
                    NpthManager.INSTANCE.ensureNotReachHere(new Exception("request resource failure, resource id : " + info.getEffectIdAsLong() + " resource name ：" + info.getRemarkName()));
                }
                viewHolder.updateStatus(1);
                pendingDownloads.add(info);
                // For a locked effect, the lock info and id go to both UnlockEffectManager and
                // UnlockEffectStore, so both hold the same resource.
                if (info.isLocked()) {
                    UnlockEffectManager.setUnlocked(true);
                    UnlockEffectManager.setResource(info.getLockInfo());
                    UnlockEffectManager.setResourceId(Long.parseLong(info.getEffectId()));
                    UnlockEffectStore.setUnlocked(true);
                    UnlockEffectStore.setResource(info.getLockInfo());
                    UnlockEffectStore.setResourceId(Long.parseLong(info.getEffectId()));
                }
            }
            return true;
        }

        // Detail type 30 can never be favorited; toggleFavoriteFromPress and getIdList exclude it
        // as well.
        if (info.getDetailType() == 30) {
            return true;
        }
        // 更新收藏逻辑
        String l = CreatorEffectManager.INSTANCE.getCreateSource(Long.parseLong(info.getEffectId()));
        String categoryId = String.valueOf(this.currentTypeId);
        String typeName = StylePanelModule.Companion.getRemarkName(this.currentTypeId);
        FavoriteEntity favoriteEntity = new FavoriteEntity(info, "press", "album", "normal", categoryId, l, typeName);
        PassportManager.INSTANCE.isLogin(FuCore.getInstance().getContext());
        // add is false, so a long press on a status-3 effect toggles its favorite state.
        toggleFavorite(favoriteEntity, false);
        return true;
    }

    private void onCreatorClick(View view) {
        // There are three outcomes: a toast in the assist main scene, a toast when the entrance is
        // disabled or noFold is set, and otherwise the "go_to_creator_page" flag.
        if (styleViewModel.isAssistMainScene()) {
            //辅助主场景不支持该入口的跳转
            CenterToast.INSTANCE.showCenterToast(context, R.string.assist_camera_support_style_edit_error);
            return;
        }
        boolean enable = customEntranceEnabled && !noFold;

        if (!enable) {
            ToastUtils.show(R.string.str_diable_custom_entrance);
            return;
        }

        this.put("go_to_creator_page", true);
    }

    //刷新收藏按钮
    private void updateFavoriteIcon(EffectInfo2 info, FilterViewHolder viewHolder) {
        // The icon is hidden first because holders are recycled and could still show the previous
        // item's favorite mark.
        viewHolder.favoriteIcon.setVisibility(View.GONE);
        if (LocalStyleStore.INSTANCE.isFavorite(info.getEffectIdAsLong())) {
            viewHolder.showFavorite();
        }
    }

    /**
     * 是否为 creator 资源
     *
     * @param info 待检测的数据
     */
    private boolean isCreatorEffect(EffectInfo2 info) {
        return CreatorEffectManager.INSTANCE.isCreatorEffect(info);
    }

    private static void deleteUnzipFile(EffectInfo2 info) {
        FileUtils.deleteFile(info.getUnzipPath());
    }

    //绑定角标
    private void bindBadge(EffectInfo2 info, FilterViewHolder viewHolder) {
        // The badge needs both the badge view and cornerEntity. It shows only when the icon is not
        // selected and the badge key maps to a non-empty URL. Every other case hides it, which
        // also clears recycled views.
        if (viewHolder.badgeIcon == null || this.cornerEntity == null) {
            return;
        }
        String badgeKey = info.getBadgeKey();
        String badgeUrl = this.cornerEntity.findCornerURL(badgeKey);
        if (!viewHolder.badgeIcon.isSelected() && !MiscUtils.isEmptyString(badgeUrl)) {
            viewHolder.badgeIcon.setVisibility(View.VISIBLE);
            GlideImageLoader.INSTANCE.loadImageWithUri(viewHolder.badgeIcon, badgeUrl, 0, null);
        } else {
            viewHolder.badgeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldSkipDownload(EffectInfo2 info) {
        // Null is never skipped. An invalid creator effect is skipped, and its id is published
        // under "STYLE_APPLY_CUSTOM_INVALID_EFFECT".
        if (info == null) return false;
        boolean result = CreatorEffectManager.INSTANCE.isInvalidEffect(info);
        if (result) {
            this.put("STYLE_APPLY_CUSTOM_INVALID_EFFECT", info.getEffectId());
        }
        return result;
    }

    private boolean isSpecialCategory() {
        // Compares currentTypeId with -88889; the result decides how applyFavoriteChange treats
        // the removal.
        return this.currentTypeId == -88889L;
    }

    /**
     * Returns false without changes when the user is not logged in, the effect is null or has
     * detail type 30, or the style config has no copy of it or that copy's status is not 3. The
     * status is read from the config copy, while reports and view-model calls use the passed
     * effectInfo. Unlike toggleFavorite there is no add-only mode, and it returns true after
     * toggling and vibrating.
     */
    public boolean toggleFavoriteFromPress(EffectInfo2 effectInfo) {
        PassportManager passportManager = PassportManager.INSTANCE;
        if (!passportManager.isLogin(FuCore.getInstance().getContext())) {
            return false;
        }
        if (effectInfo == null) return false;
        if (effectInfo.getDetailType() == 30) {
            return false;
        }
        EffectInfo2 info = DataProvider.getInstance().getStyleConfig().getEffectById(effectInfo.getEffectId());
        if (info == null) return false;
        else {
            if (info.getDownloadStatus() != 3) return false; // 没有下载，不允许收藏
        }

        String l = String.valueOf(effectInfo.getEffectIdAsLong());
        String effectName = effectInfo.getRemarkName();
        String categoryId = String.valueOf(this.currentTypeId);
        String typeName = StylePanelModule.Companion.getRemarkName(this.currentTypeId);
        String source = CreatorEffectManager.INSTANCE.getCreateSource(Long.parseLong(effectInfo.getEffectId()));
        boolean alreadyFavorite = LocalStyleStore.INSTANCE.isFavorite(Long.parseLong(effectInfo.getEffectId()));
        if (alreadyFavorite) {
            if (this.noFold) {
                this.effectReporter.reportLooks(l, effectName, categoryId, typeName, "press", "album", "cancel", source, effectInfo.getMediaType());
            } else {
                PanelReporter.reportLooksUsage(l, effectName, categoryId, typeName, "press", "normal", "cancel", source, effectInfo.getMediaType(), "");
            }
            styleViewModel.applyFavoriteChange(effectInfo, isSpecialCategory());
        } else {
            if (this.noFold) {
                this.effectReporter.reportLooks(l, effectName, categoryId, typeName, "press", "album", "favour", source, effectInfo.getMediaType());
            } else {
                PanelReporter.reportLooksUsage(l, effectName, categoryId, typeName, "press", "normal", "favour", source, effectInfo.getMediaType(), "");
            }
            styleViewModel.addFavorite(effectInfo);
            this.put("style_favorite_add", true);
        }
        DebugSwitch.vibrate(fragment.requireActivity(), 100L);
        return true;
    }

    /**
     * 刷新更多质感布局
     */
    public void refreshMoreStyleHolder() {
        // Re-applies the grid or list colours; nothing happens until the more-style row has been
        // bound.
        if (moreStyleHolder != null) {
            moreStyleHolder.update();
        }
    }

    /**
     * An inner class, so update reads the adapter's current isGridLayout; the constructor calls
     * update so a new row starts with the right colours.
     */
    class MoreStyleViewHolder extends RecyclerView.ViewHolder {
        private ImageView leftArrow;
        private ImageView rightArrow;
        private TextView moreText;

        public MoreStyleViewHolder(View view) {
            super(view);
            leftArrow = view.findViewById(R.id.more_style_left_arrow);
            rightArrow = view.findViewById(R.id.more_style_right_arrow);
            moreText = view.findViewById(R.id.style_more_text);
            update();
        }

        /**
         * The two arrows are mutually exclusive; each show method hides the other arrow.
         */
        void showRightArrow() {
            rightArrow.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.GONE);
            itemView.invalidate();
        }

        void showLeftArrow() {
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
            itemView.invalidate();
        }

        void update() {
            // A grid layout uses the white, half-transparent text and white arrows, and a list
            // layout uses the black variants.
            if (isGridLayout) {
                moreText.setTextColor(FuCore.getAppContext().getResources().getColor(R.color.white_fifty_percent));
                leftArrow.setImageResource(R.drawable.more_style_left_white);
                rightArrow.setImageResource(R.drawable.more_style_right_white);
            } else {
                moreText.setTextColor(FuCore.getAppContext().getResources().getColor(R.color.black_fifty_percent));
                leftArrow.setImageResource(R.drawable.more_style_left_arrow);
                rightArrow.setImageResource(R.drawable.more_style_right_arrow);
            }
        }
    }

    /**
     * Binds no data; the row exists so its on-screen position can be measured by
     * isPlaceholderVisible.
     */
    class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * True only when the placeholder is VISIBLE and its global left edge is strictly between 0 and
     * the screen width. With a width of 1080, left 900 gives true and left 0 gives false. A fresh
     * Rect starts at 0, so if getGlobalVisibleRect writes nothing, left stays 0 and the check
     * fails.
     */
    public boolean isPlaceholderVisible() {
        if (placeholderHolder == null) return false;
        boolean selected = placeholderHolder.itemView.getVisibility() == View.VISIBLE;
        Rect rect = new Rect();
        placeholderHolder.itemView.getGlobalVisibleRect(rect);
        boolean visible = DebugSwitch.getScreenWidth() > rect.left && rect.left > 0;
        return selected && visible;
    }

    /**
     * Uses the same left-edge rule as isPlaceholderVisible, applied to the more-style row.
     */
    public boolean isMoreStyleVisible() {
        boolean selected;
        Rect rect = new Rect();
        if (moreStyleHolder == null) return false;
        selected = moreStyleHolder.itemView.getVisibility() == View.VISIBLE;
        moreStyleHolder.itemView.getGlobalVisibleRect(rect);
        boolean visible = DebugSwitch.getScreenWidth() > rect.left && rect.left > 0;
        return selected && visible;
    }

    /**
     * Gives the distance from the more-style row's left edge to the right edge of the screen; for
     * example 1080 - 900 = 180. It assumes the more-style row has been bound, as after
     * isMoreStyleVisible returned true.
     */
    public int getMoreStyleOffset() {
        Rect rect = new Rect();
        moreStyleHolder.itemView.getGlobalVisibleRect(rect);
        int moreStyleOffset = DebugSwitch.getScreenWidth() - rect.left;
        return moreStyleOffset;
    }

    /**
     * Shows the right arrow while the placeholder is on screen, and the left arrow otherwise.
     */
    public void updateMoreStyleArrows() {
        if (moreStyleHolder == null) return;
        if (isPlaceholderVisible()) {
            moreStyleHolder.showRightArrow();
        } else {
            moreStyleHolder.showLeftArrow();
        }
    }

    public void initSelectByStorage() {
        // poll removes one pending position. If there was one, the controller's selection is
        // cleared to -1 and that row is redrawn before any stored selection is applied.
        Integer lastClearedPos = pendingPositions.poll();
        if (lastClearedPos != null) {
            panelController.setCurrentIndex(-1);
            this.notifyItemChanged(toRawPosition(lastClearedPos));
        }

        EffectApplyResult result = new EffectApplyResult();

        boolean shouldApply = false;
        long effectId = SelectedFilterStorage.NO_EFFECT_ID;


        // Only outside noFold mode is the stored style id read, and only when FilterSelectAssist
        // is enabled; in noFold mode effectId stays NO_EFFECT_ID, so nothing is applied.
        if (!this.noFold) {
            if (FilterSelectAssist.getInstance().isEnabled()) {
                effectId = SelectedFilterStorage.getInstance().getSelectedStyleId();
            }
            Logger.d("StyleAdapter", "initSelectByStorage: styleId = " + effectId);
            EffectInfo2 info = EffectDataManager.INSTANCE.getEffectById(String.valueOf(effectId));
            // creator 的无效资源不处理
            if (info != null && CreatorEffectManager.INSTANCE.isInvalidEffect(info)) {
                return;
            }
        }
        // Applying needs both a stored id and an enabled FilterSelectAssist.
        if (effectId != SelectedFilterStorage.NO_EFFECT_ID) {
            shouldApply = FilterSelectAssist.getInstance().isEnabled();
        }
        if (shouldApply) {
            result.id = effectId;
            result.isPre = false;
            // If the stored selection came from the favorites, fakeId becomes the favorite id, so
            // the favorite copy of the row is the one marked.
            result.fakeId = SelectedFilterStorage.getInstance().isStyleSelectFav() ?
                    LocalStyleStore.INSTANCE.getFavoriteId(result.id)
                    : result.id;
            applyEffectChange(result);
            this.notifyItemChanged(0);
        }
    }

    @Override
    protected void applyEffectChange(EffectApplyResult effectApplyResult) {
        EffectInfo2 info = EffectDataManager.INSTANCE.getEffectById(effectApplyResult.id.toString());
        // 检查是否有冲突
        if (isInterceptedByAdapters(info)) {
            // 弹 toast
            Context context = FuCore.getInstance().getContext();
            ToastUtils.makeText(context, context.getString(StickerForbidHelper.INSTANCE.getStickerTipsRes(scene)), Toast.LENGTH_SHORT).show();
            return;
        }
        selectionLocked = false;
        this.put("style_apply_effect", effectApplyResult);
    }

    @Override
    protected Pair<Boolean, Integer> findItemPosition(EffectApplyResult effectApplyResult) {
        // The local search runs only when index is at or after the first position of its category,
        // with 0 as the default. With category start 3, index 5 is searched; with start 7, index 5
        // goes straight to super.
        int index = effectApplyResult.index;
        long typeId = styleViewModel.getDataProvider().getCategoryIdForPosition(index);
        if (index - styleViewModel.getDataProvider().getTypeFirstArray().get(typeId, 0).intValue() >= 0) {
            // The forward search scans from index to the end by numeric id. A miss returns (false,
            // -1) and does not fall back to super.
            if (!effectApplyResult.isPre) {
                // 向后查找
                if (items != null) {
                    for (; index < items.size(); index++) {
                        if (effectApplyResult.id.longValue() == items.get(index).getNumericId()) {
                            return new Pair<>(true, index);
                        }
                    }
                }
                return new Pair<>(false, -1);
            }
            // 向前查找
            if (items != null) {
                // The backward search checks positions from index down to 1. A miss falls through
                // to super.findItemPosition.
                for (int i = index; i > 0; i--) {
                    if (index < items.size() && effectApplyResult.id.longValue() == items.get(i).getNumericId()) {
                        return new Pair<>(true, i);
                    }
                }
            }
        }
        return super.findItemPosition(effectApplyResult);
    }

    /**
     * 获得需要初始化的位置
     */
    public int getPendingPosition() {
        // peek leaves the position queued, unlike initSelectByStorage's poll. The method returns
        // the raw position when it is within [0, itemCount), and 0 otherwise or when nothing is
        // pending.
        Integer position = pendingPositions.peek();
        if (position != null) {
            int rawPosition = toRawPosition(position);
            if (rawPosition >= 0 && rawPosition < this.getItemCount()) {
                return rawPosition;
            }
        }
        return 0;
    }

    public void removePendingDownloads(List<EffectInfo2> list) {
        // A null or empty list changes nothing; ArrayList.remove drops only the first equal entry
        // for each item.
        if (list == null) return;
        if (list.isEmpty()) return;
        for (EffectInfo2 item : list) {
            pendingDownloads.remove(item);
        }
    }

    @Override
    protected void bindItem(EffectInfo2 info, int absPos, FilterViewHolder viewHolder) {
        // Runs after super.bindItem, so the VIP icon and badge set here are the last to touch
        // those views.
        super.bindItem(info, absPos, viewHolder);
        if (info.isPending()) {
            viewHolder.vipIcon.setImageResource(R.drawable.ic_vip_looks);
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
        }
        // 处理角标
        bindBadge(info, viewHolder);
    }

    @Override
    public void setItems(List<EffectInfo2> infoList) {
        // A null list is ignored. With existing items, a list of 0 or 1 takes the single-item
        // path, so an empty list then changes nothing. Larger lists, or a first load, take the
        // full-refresh path.
        if (infoList == null) return;
        if (this.items != null && infoList.size() <= 1) {
            for (EffectInfo2 info : infoList) {
                // An item with status 3 whose id and detail type match the cached download for the
                // current noFold mode has its state updated and is applied right away, with fakeId
                // set to its numeric id.
                if (info.getDownloadStatus() == 3 && DownloadParamsCache.INSTANCE.isSameDownload(this.noFold, new DownloadParamsCache.DownloadParams(info.getEffectIdAsLong(), info.getDetailType()))) {
                    // 如果下载完就自动应用
                    this.updateItemState(info.getNumericId(), false);
                    EffectApplyResult effectApplyResult = new EffectApplyResult();
                    effectApplyResult.id = Long.parseLong(info.getEffectId());
                    effectApplyResult.fakeId = info.getNumericId();
                    effectApplyResult.isPre = false;
                    applyEffectChange(effectApplyResult);
                }
                // lastPosition is the first position of the current category, or 0 when
                // typeFirstPositions is null or has no entry.
                int lastPosition = typeFirstPositions != null ? typeFirstPositions.get(this.currentTypeId, 0) : 0;
                Logger.d("StyleAdapter", String.format(Locale.getDefault(), "need update info id:%d,download status %d", info.getEffectIdAsLong(), info.getDownloadStatus()));
                updateItem(info, true, lastPosition);
                // A favourited resource can occupy two rows, one keyed by its resource id and one
                // keyed by its favourite id. When one copy changes, the other is refreshed too.
                // setNumericIdValue mutates the passed info itself, so afterwards its numeric id
                // is that of the other copy.
                if (LocalStyleStore.INSTANCE.isFavorite(Long.parseLong(info.getEffectId()))) {
                    long favoriteId = LocalStyleStore.INSTANCE.getFavoriteId(Long.parseLong(info.getEffectId()));
                    // Example: effect id 42 and favorite id 7. An incoming numeric id of 7 looks
                    // for a row keyed 42 and rewrites info to 42; any other numeric id looks for a
                    // row keyed 7. Only the first matching row is updated.
                    if (info.getNumericId() == favoriteId) {
                        for (int i = 0; i < this.items.size(); i++) {
                            if (this.items.get(i).getNumericId() == info.getEffectIdAsLong()) {
                                info.setNumericIdValue(info.getEffectIdAsLong());
                                updateItem(info, true, lastPosition);
                                Logger.d("StyleAdapter", "update favorite other item " + info.getEffectIdAsLong() + " " + info.getDisplayName());
                                break;
                            }
                        }
                    } else {
                        for (int i = 0; i < this.items.size(); i++) {
                            if (this.items.get(i).getNumericId() == favoriteId) {
                                info.setNumericIdValue(LocalStyleStore.INSTANCE.getFavoriteId(info.getEffectIdAsLong()));
                                updateItem(info, true, lastPosition);
                                Logger.d("StyleAdapter", "update favorite item " + info.getEffectIdAsLong() + " " + info.getDisplayName());
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            Logger.d("StyleAdapter", "need update All data");
            // A full rebind through the superclass is used when there is nothing to diff against
            // or the new list is empty; pending positions are dropped only in noFold mode.
            if (this.items == null || this.items.isEmpty() || infoList.isEmpty()) {
                callSuperDataChanged(infoList);
                if (this.noFold) {
                    pendingPositions.clear();
                }
                return;
            }
            // When the old list has exactly one more row than the new one, for example 11 against
            // 10, sliding is disabled during the swap, both position queues are cleared, every row
            // is redrawn, and sliding is enabled again, in that order.
            if (this.items.size() == infoList.size() + 1) {
                styleViewModel.emitUiState("is_recycler_view_can_slide", false);
                updateData(infoList);
                pendingPositions.clear();
                changedPositions.clear();
                this.notifyDataSetChanged();
                styleViewModel.emitUiState("is_recycler_view_can_slide", true);
            } else {
                // Any other size change is left to the superclass, and pending positions are
                // cleared only in noFold mode.
                callSuperDataChanged(infoList);
                if (this.noFold) {
                    pendingPositions.clear();
                }
            }
        }
    }

    /**
     * 设置状态值
     */
    public void setNoFold(boolean noFold) {
        // Only sets the flag. Layouts are chosen in onCreateViewHolder and noFold does not change
        // the view type, so holders that already exist keep their layout.
        this.noFold = noFold;
    }

    /**
     * 状态变化时重新按存储选中
     */
    public void setSelectionLocked(boolean locked) {
        // A repeated value is a no-op; a real change re-runs initSelectByStorage.
        if (locked == this.selectionLocked) {
            return;
        }
        this.selectionLocked = locked;
        initSelectByStorage();
    }

    /**
     * 更新音乐禁用状态并刷新ui
     */
    public void setMusicEffectDisabled(boolean disable) {
        if (moreStyleState == null) {
            return;
        }
        // The strategy is updated before notifyDataSetChanged so every rebound row sees the new
        // state.
        moreStyleState.setDisableMusic(disable);
        notifyDataSetChanged();
    }

    /**
     * 自定义入口是否可用
     */
    public void setCustomEntranceEnabled(boolean enable) {
        // Takes effect on the next bind of the custom-entrance row and on the next creator click.
        this.customEntranceEnabled = enable;
    }

    @Override
    protected int getType() {
        // The same type value 15 is used when onAttach registers panelCallback.
        return 15;
    }

    @Override
    protected long resolveCategory(long effectId, boolean isClick) {
        return styleViewModel.findCategoryIdForEffect(effectId, currentTypeId, isClick);
    }

    @Override
    protected void onSelectionChanged(int absPos) {
        // Publishes the absolute position under "style_move_center".
        this.putInt("style_move_center", absPos);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Registers panelCallback only after super.onAttach has run.
        this.panelController.setCallback(15, 1, this.panelCallback);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getItemCount() {
        // Logs on every call. When diyEntity flags the current category, two extra rows are
        // counted: a base count of 10 gives 12, with row 10 as the more-style row and row 11 as
        // the placeholder.
        Logger.d("StyleAdapter", String.valueOf(currentTypeId));
        if (diyEntity != null && diyEntity.isMoreStyle(currentTypeId)) {
            // 更多质感布局
            // 占位布局
            return super.getItemCount() + 2;
        }
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // In category -88890, position 0 is always type 1, even when the more-style rows are also
        // present.
        if (currentTypeId == -88890L && position == 0) {
            return 1;
        }
        if (diyEntity != null && diyEntity.isMoreStyle(currentTypeId)) {
            // The last two positions are types 3 and 4 only when diyEntity flags the category; all
            // other rows are type 2.
            if (position == getItemCount() - 2) {
                return 3;
            } else if (position == getItemCount() - 1) {
                return 4;
            } else {
                return 2;
            }
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated with the FuCore context rather than the parent's context, and an
        // unknown view type throws IllegalStateException.
        RecyclerView.ViewHolder result;
        switch (viewType) {
            case 1: {
                int type = R.layout.self_defined_item;
                // noFold switches the custom row and normal rows to their gallery and album
                // layouts.
                if (this.noFold) {
                    type = R.layout.self_defined_item_gallery;
                }
                result = new FilterViewHolder(LayoutInflater.from(FuCore.getInstance().getContext()).inflate(type, parent, false));
                break;
            }
            case 2: {
                if (this.noFold) {
                    result = new FilterViewHolder(LayoutInflater.from(FuCore.getInstance().getContext()).inflate(R.layout.album_normal_style_item, parent, false));
                } else {
                    result = new FilterViewHolder(LayoutInflater.from(FuCore.getInstance().getContext()).inflate(R.layout.normal_style_item, parent, false));
                }
                break;
            }
            case 3: {
                result = new MoreStyleViewHolder(LayoutInflater.from(FuCore.getInstance().getContext()).inflate(R.layout.more_style_item, parent, false));
                break;
            }
            case 4:
                result = new PlaceholderViewHolder(LayoutInflater.from(FuCore.getInstance().getContext()).inflate(R.layout.more_style_blank, parent, false));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + viewType);
        }
        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound while items is null. toAdjustedPosition maps an adapter position to an
        // index in items.
        if (items == null) {
            return;
        }
        int absPos = toAdjustedPosition(position);
        // Only the two helper rows get a null info; every other row reads items at absPos.
        EffectInfo2 info = (holder instanceof MoreStyleViewHolder || holder instanceof PlaceholderViewHolder) ? null : items.get(absPos);
        if (holder instanceof MoreStyleViewHolder) {
            moreStyleHolder = (MoreStyleViewHolder) holder;
        } else if (holder instanceof PlaceholderViewHolder) {
            placeholderHolder = (PlaceholderViewHolder) holder;
        } else if (Long.parseLong(info.getEffectId()) == -2000L) {
            holder.itemView.setOnClickListener(this::onCreatorClick);
            FilterViewHolder customViewHolder = (FilterViewHolder) holder;
            customViewHolder.setName("info_" + info.getEffectId());
            boolean enable = customEntranceEnabled && !noFold;
            customViewHolder.setEnable(enable);
            if (styleViewModel.isAssistMainScene()) {
                //辅助主场景下透明度设置为0.3
                customViewHolder.itemView.setAlpha(0.3F);
            } else {
                customViewHolder.itemView.setAlpha(1.0F);
            }
        } else if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterViewHolder = ((FilterViewHolder) holder);
            // Stores the adapter position, not absPos; bindClick also receives this adapter
            // position.
            filterViewHolder.position = position;
            if (position == getItemCount() - 3) {
                thirdLastHolder = filterViewHolder;
            }
            // A holder whose views are incomplete is logged and left unbound, so none of the
            // binders below run for it.
            if (filterViewHolder.isViewIncomplete()) {
                Logger.w("StyleAdapter", "viewHolder is detach, stop refresh ui, pos = " + position + ", info = " + info);
                return;
            }
            // Data is bound first, then the click, favorite icon, long-press listener and view
            // name, so listeners always capture this item's info.
            this.bindItem(info, absPos, (FilterViewHolder) holder);
            this.bindClick((FilterViewHolder) holder, info, position);
            this.updateFavoriteIcon(info, (FilterViewHolder) holder);
            this.bindLongClick((FilterViewHolder) holder, info);
            filterViewHolder.setName("info_" + info.getEffectIdAsLong());
        }
    }
}
