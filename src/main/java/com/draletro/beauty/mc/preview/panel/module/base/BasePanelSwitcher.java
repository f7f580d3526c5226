/*
 * Keeps one PanelModuleState per panel type (its fragment, a visible flag and a container id) in a
 * map, and routes show, hide, refresh and selection requests to whichever of those fragments the
 * request is about. init must run first: it stores the layout settings and host callbacks, creates
 * an empty map and then calls the subclass's initPanels. Subclasses fill the map through
 * ensurePanels and supply selectEffectType, onEvent and release. Fragments report back through the
 * shared panelCallback, which relays their events to panelHost and panelListener. Most requests
 * target currentEffectType, but cancelCurrentPanelOp and confirmCurrentPanelOp ask
 * PanelModuleCenter for the type, and getVisibleFragment uses whichever holder has its visible
 * flag set.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.config.BeautyLevelStore;
import com.lemon.dataprovider.config.FilterConfig;
import com.lemon.dataprovider.config.FilterSceneConfig;
import com.lemon.dataprovider.filter.FilterStrengthDictionary;
import com.draletro.beauty.albumimport.autotest.EffectKeys;
import com.draletro.beauty.event.OpenCreatorModuleEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback;
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback;
import com.draletro.beauty.mc.preview.panel.module.EffectResultCallback;
import com.draletro.beauty.mc.preview.panel.module.FilterViewModel;
import com.draletro.beauty.mc.preview.panel.module.PanelModuleCenter;
import com.draletro.beauty.mc.preview.panel.module.PanelModuleState;
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment;
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyModuleState;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectCallback;
import com.draletro.beauty.mc.preview.panel.module.pose.PoseFragmentHelper;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureFragment;
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterFragment;
import com.draletro.beauty.mc.preview.panel.module.style.StyleFragment;
import com.lm.components.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Abstract base for the panel switchers; its UnlockEffectCallback part is onEffectCanceled, which
 * hands the canceled type to the beauty panel.
 */
public abstract class BasePanelSwitcher implements UnlockEffectCallback {
    /**
     * Receives item, path, banner and selection events from panelCallback; setOriginalPressed,
     * onPathChanged and onBannerClick call it without a null check, so it must be set before those
     * events arrive.
     */
    protected EffectPanelCallback panelListener;
    /**
     * Used for tips, enabled and visibility updates, icon deselection and panel refresh; every use
     * in this class checks it for null first.
     */
    protected DownloadCallback panelHost;
    /**
     * Assigned only in ensurePanels, and only while the parent fragment is added and its fragment
     * managers are alive; otherwise it keeps its earlier value or stays null.
     */
    protected FilterViewModel filterViewModel;
    /**
     * Starts at BeautyType; applyEffect, the hide methods, isCurrentPanelBusy,
     * isCurrentPanelEditing, isCurrentPanelSelectable and playEntryAnimation all look up the
     * holder under this key.
     */
    protected EffectController.EffectItem2 currentEffectType = EffectController.EffectItem2.BeautyType;
    /**
     * Null until init runs; most public methods check for null so they are harmless before init,
     * but getVisibleFragment reads it directly and needs init to have run.
     */
    protected Map<EffectController.EffectItem2, PanelModuleState> panelHolders;
    protected boolean isFullScreen;
    protected FragmentManager mFragmentManager;
    protected EffectResultCallback fragmentCallback;

    /**
     * Handed to applyTheme for every fragment created later and to postureManager.setProgress in
     * updateLayout.
     */
    protected int panelHeight;
    protected PoseFragmentHelper postureManager;
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    protected View containerView;

    protected Fragment parentFragment;

    protected int displayMode;


    /**
     * Every field is set before initPanels is called last, so the subclass can already read the
     * container, height, mode and managers; calling init again replaces the map and drops every
     * existing holder.
     */
    public void init(DownloadCallback apiHost, EffectPanelCallback panelListener, Fragment parentFragment, View fragmentContainer, int initPanelHeight,
                     boolean isFullScreen, int displayMode, FragmentManager fragmentManager, PoseFragmentHelper poseFragmentHelper) {
        this.panelHeight = initPanelHeight;
        this.isFullScreen = isFullScreen;
        this.parentFragment = parentFragment;
        this.panelHost = apiHost;
        this.panelListener = panelListener;
        this.displayMode = displayMode;
        this.containerView = fragmentContainer;
        this.postureManager = poseFragmentHelper;
        this.panelHolders = new HashMap<>();
        this.mFragmentManager = fragmentManager;
        initPanels();
    }

    /**
     * Shared by every fragment that createPanelFragment builds. It is created before init runs,
     * but each method reads panelHost and panelListener only when called, so it sees the values
     * init stored.
     */
    protected PanelCallback panelCallback = new PanelCallback() {
        @Override
        public void onEffectSelected(String effectKey, Long id, boolean needShowAdjust) {
            // Each callback body is bracketed by a MethodCollector.i and MethodCollector.o pair
            // with the same number; keep the two calls matched when adding early returns.
            MethodCollector.i(82201);
            if (panelHost != null) {
                panelHost.showTip(effectKey, id, needShowAdjust);
            }
            MethodCollector.o(82201);
        }

        @Override
        public void setOriginalPressed(boolean pressed) {
            MethodCollector.i(82197);
            panelListener.setOriginalPressed(pressed);
            MethodCollector.o(82197);
        }

        @Override
        public void onPathChanged(String relativePath) {
            MethodCollector.i(82196);
            panelListener.setFilterPath(relativePath);
            MethodCollector.o(82196);
        }

        @Override
        public void onItemChanged(int detailType, long effectId) {
            MethodCollector.i(82191);
            if (panelListener != null) {
                panelListener.onItemChanged(detailType, effectId);
            }
            MethodCollector.o(82191);
        }

        @Override
        public void onItemChanged(long effectId, int level) {
            MethodCollector.i(82192);
            if (panelListener != null) {
                panelListener.onItemChangedById(effectId, level);
            }
            MethodCollector.o(82192);
        }

        @Override
        public void onPanelStart() {
            MethodCollector.i(82194);
            if (panelHost != null) {
                panelHost.onPanelRefresh();
            }
            MethodCollector.o(82194);

        }

        @Override
        public void onBannerClick(String applink, String deeplink) {
            MethodCollector.i(82195);
            panelListener.onBannerClick(applink, deeplink);
            MethodCollector.o(82195);
        }

        @Override
        public void onEffectDownloaded(EffectInfo2 effectInfo) {
            MethodCollector.i(82189);
            if (panelListener != null) {
                panelListener.onEffectLoaded(effectInfo);
                panelListener.onEffectSelected(effectInfo);
            }
            MethodCollector.o(82189);
        }

        @Override
        public void onEffectStatusChanged(EffectInfo2 effectInfo, boolean switchTab) {
            // When switchTab is true, the tab is switched instead of reporting the effect as loaded.
            // The selected notice is sent in both cases.
            MethodCollector.i(82190);
            if (panelListener != null) {
                if (switchTab) {
                    panelListener.setPanelTab(15);
                } else {
                    panelListener.onEffectLoaded(effectInfo);
                }
                panelListener.onEffectSelected(effectInfo);
            }

            MethodCollector.o(82190);
        }

        @Override
        public void setSelectedState(boolean enabled, boolean forced) {
            MethodCollector.i(82200);
            if (panelHost != null) {
                panelHost.updateEnabled(enabled, forced);
            }
            MethodCollector.o(82200);

        }

        @Override
        public void onPanelVisibilityChanged(boolean visible, boolean atMinHeight) {
            MethodCollector.i(82199);
            if (panelHost != null) {
                Logger.d("BaseFilterFragmentManager", "notifyStyleAdjustBarAndBanner : isAdjustBarShow = " + visible + ", isBannerShow =" + atMinHeight);
                panelHost.updateVisibility(visible, atMinHeight);
            }
            MethodCollector.o(82199);
        }

        @Override
        public void onPanelReset() {
            MethodCollector.i(82198);
            // Posts an OpenCreatorModuleEvent with a null argument on the global EventBus; neither
            // panelHost nor panelListener is touched.
            EventBus.getInstance().post(new OpenCreatorModuleEvent(null));
            MethodCollector.o(82198);
        }


        @Override
        public void setBusy(boolean busy) {
            MethodCollector.i(82193);
            if (panelListener != null) {
                // The busy flag is passed to setPanelEnabled unchanged.
                panelListener.setPanelEnabled(busy);
            }
            MethodCollector.o(82193);
        }
    };


    /**
     * Forwards the guide request to the current type's fragment; does nothing before init or when
     * that type has no fragment yet.
     */
    public void applyEffect(String guideKey, boolean isRedDotUsed, String redIconKey, long uiType) {
        if (panelHolders != null) {
            PanelModuleState holder = panelHolders.get(currentEffectType);
            if (holder != null && holder.panelFragment != null) {
                holder.panelFragment.showDelayedGuide(guideKey, isRedDotUsed, redIconKey, uiType);
            }
        }
    }

    protected abstract void initPanels();

    /**
     * Creates a holder for each listed type that is missing, and a fragment for any holder that
     * lacks one. For example, ensurePanels(BeautyType, StyleType) on an empty map adds two
     * holders, each with visible false and state set to its container id. A holder that already
     * exists keeps its state and only gains a fragment. Nothing is created when the parent
     * fragment is null or detached.
     */
    protected void ensurePanels(EffectController.EffectItem2... effectItems) {

        if (parentFragment == null || parentFragment.isDetached()) {
            return;
        }

        // getFragmentManager is null-checked first because getParentFragmentManager throws when
        // the fragment has no manager, and ViewModelProviders.of needs an attached fragment.
        if ((parentFragment.isAdded())
                && (parentFragment.getFragmentManager() != null)
                && (!parentFragment.getParentFragmentManager().isDestroyed())) {

            filterViewModel = ViewModelProviders.of(parentFragment)
                    .get(FilterViewModel.class);
            filterViewModel.setLifecycleOwner(parentFragment);
        }

        for (EffectController.EffectItem2 type : effectItems) {
            PanelModuleState holder = panelHolders.get(type);
            if (holder != null) {
                // An existing fragment is reused. A missing one is rebuilt with the current theme
                // values, and the panel starts hidden.
                if (holder.panelFragment == null) {
                    holder.visible = false;
                    holder.panelFragment = createPanelFragment(type);
                }
            } else {
                holder = new PanelModuleState();
                holder.panelFragment = createPanelFragment(type);
                holder.visible = false;
                // state holds the container id from getContainerId, or -1 for a type that has
                // none.
                holder.state = getContainerId(type);
                panelHolders.put(type, holder);
            }
        }
    }

    /**
     * Five types have a container. Any other type gets -1. CreatorType has a container but no case
     * in createPanelFragment, so its holder's fragment is null.
     */
    protected int getContainerId(EffectController.EffectItem2 type) {

        switch (type) {
            case BeautyType:
                return R.id.beauty_container;
            case PureFilterType:
                return R.id.filter_container;
            case StyleType:
                return R.id.style_container;
            case PosType:
                return R.id.pose_container;
            case CreatorType:
                return R.id.creator_container;
        }
        return -1;
    }

    public abstract void selectEffectType(EffectController.EffectItem2 type);

    /**
     * Returns an empty tag; subclasses may override it.
     */
    protected String getPanelTag() {
        return "";
    }

    /**
     * False before init or for a type with no holder; ensurePanels never stores a null holder, so
     * the third check does not meet null.
     */
    public boolean isTypeVisible(EffectController.EffectItem2 type) {

        return (panelHolders != null) &&
                (panelHolders.containsKey(type)) &&
                (panelHolders.get(type).visible);
    }

    /**
     * Returns 0 when no panel is flagged visible, otherwise the visible fragment's base margin in
     * pixels.
     */
    public int getPanelOffset() {
        BasePanelFragment visibleFragment = getVisibleFragment();
        if (visibleFragment == null) {
            return 0;
        }

        return visibleFragment.getBaseMarginPx();
    }

    /**
     * Returns null for CreatorType and any type without a case. Creating the beauty fragment also
     * marks BeautyModuleState as ready, each time one is built. Theme values come from the fields,
     * so call updateLayout before ensurePanels to create fragments at a new size.
     */
    protected BasePanelFragment createPanelFragment(EffectController.EffectItem2 type) {

        BasePanelFragment fragment = null;
        switch (type) {
            case PosType:
                fragment = PostureFragment.create(panelCallback, postureManager);
                break;
            case BeautyType:
                fragment = BeautyFilterFragment.newInstance(panelCallback, true);
                BeautyModuleState.INSTANCE.setReady(true);
                break;
            case StyleType:
                fragment = StyleFragment.newInstance(panelCallback, true);
                break;
            case PureFilterType:
                fragment = PureFilterFragment.newInstance(panelCallback, true);
                break;
        }
        if (fragment != null) {
            fragment.applyTheme(displayMode, panelHeight, isFullScreen);
        }

        return fragment;
    }

    /**
     * The cast to T is unchecked: asking for StyleType and assigning the result to a StyleFragment
     * works, but assigning it to an unrelated fragment class throws ClassCastException at the
     * caller. Returns null before init, for an unknown type, or when the holder has no fragment.
     */
    protected <T> T getPanelFragment(EffectController.EffectItem2 type) {
        if ((panelHolders == null) || (!panelHolders.containsKey(type))) {
            return null;
        }

        PanelModuleState holder = panelHolders.get(type);
        if (holder == null || holder.panelFragment == null) {
            return null;
        }

        return (T) holder.panelFragment;
    }

    /**
     * Reports the current fragment's showLowSpaceGuide result, or false when there is no such
     * fragment.
     */
    public boolean isCurrentPanelBusy() {

        if (panelHolders != null) {
            PanelModuleState holder = panelHolders.get(currentEffectType);
            if (holder != null && holder.panelFragment != null) {
                return holder.panelFragment.showLowSpaceGuide();
            }
        }
        return false;
    }

    /**
     * ORs every holder's flag, so it is true when at least one holder is flagged visible and false
     * for a null or empty map.
     */
    public boolean hasVisiblePanel() {
        boolean visible = false;
        if ((panelHolders != null) && !panelHolders.isEmpty()) {
            for (PanelModuleState holder : panelHolders.values()) {
                visible |= holder.visible;
            }
        }
        return visible;
    }

    /**
     * panelHeight, displayMode and isFullScreen are stored, so fragments created later get them too.
     */
    public void updateLayout(int newPanelHeight, int displayMode, boolean isFullScreen) {
        this.panelHeight = newPanelHeight;
        this.displayMode = displayMode;
        this.isFullScreen = isFullScreen;
        if ((panelHolders != null) && !panelHolders.isEmpty()) {
            for (PanelModuleState holder : panelHolders.values()) {
                if (holder.panelFragment != null) {
                    holder.panelFragment.applyTheme(displayMode, newPanelHeight, isFullScreen);
                }
            }
        }

        // The posture helper receives the new panel height as its progress value.
        if (postureManager != null) {
            postureManager.setProgress(newPanelHeight);
        }
    }

    /**
     * Looks up the type from the PanelModuleCenter singleton rather than currentEffectType, so it
     * can reach a different fragment, and calls that fragment's onShow.
     */
    public void cancelCurrentPanelOp() {

        if ((panelHolders != null) && !panelHolders.isEmpty()) {
            EffectController.EffectItem2 type = PanelModuleCenter.getInstance().getEffectType();
            PanelModuleState holder = panelHolders.get(type);
            if (holder != null && holder.panelFragment != null) {
                holder.panelFragment.onShow();
            }
        }
    }

    /**
     * The icon of currentEffectType is deselected even when nothing is visible and the method
     * returns false. When a panel is visible and it is not the posture panel, the posture helper's
     * two-icon command runs with false. Then the flags are cleared, the panel is hidden, the host
     * gets onPanelShow, and the onPanelHidden hook runs last.
     */
    public boolean hideCurrentPanelWithIcons() {

        if (panelHost != null) {
            // 隐藏面板时使改面板对应的特效图标未选中
            panelHost.selectEffectItem(currentEffectType, false);
        }
        if (!hasVisiblePanel()) {
            return false;
        }

        BasePanelFragment visibleFragment = getVisibleFragment();
        if (visibleFragment != null) {
            if (!(visibleFragment instanceof PostureFragment)) {
                PoseFragmentHelper.executeCmd(postureManager, "key_hide_posture_two_icon", false);
            }
            // Flags are cleared before hidePanel, so any visibility query made during hiding
            // already finds no panel visible.
            clearVisibleFlags();
            visibleFragment.hidePanel();
        }
        if (panelHost != null) {
            panelHost.onPanelShow();
        }
        onPanelHidden();

        return true;
    }

    /**
     * The same steps as hideCurrentPanelWithIcons, but without the posture icon command and
     * without the onPanelHidden hook.
     */
    public boolean hideCurrentPanel() {

        if (panelHost != null) {
            // 隐藏面板时使改面板对应的特效图标未选中
            panelHost.selectEffectItem(currentEffectType, false);
        }
        if (!hasVisiblePanel()) {
            return false;
        }

        BasePanelFragment visibleFragment = getVisibleFragment();
        if (visibleFragment != null) {
            clearVisibleFlags();
            visibleFragment.hidePanel();
        }
        if (panelHost != null) {
            panelHost.onPanelShow();
        }

        return true;
    }

    /**
     * Hides the open panel unless it is the pose panel: the pose guide stays up when the pose
     * button has just opened it, on a camera-type change and on a capture; its put-away button,
     * the back key and another panel close it.
     */
    public void closePanel() {
        if (!isTypeVisible(EffectController.EffectItem2.PosType)) {
            hideCurrentPanel();
        }
    }

    /**
     * Returns the fragment of the first holder flagged visible in HashMap iteration order, which
     * is not defined; if several flags were set, which one wins is arbitrary. A holder can be
     * visible with a null fragment, in which case null is returned.
     */
    protected BasePanelFragment getVisibleFragment() {
        BasePanelFragment fragment = null;
        for (PanelModuleState holder : panelHolders.values()) {
            if (holder.visible) {
                fragment = holder.panelFragment;
                break;
            }
        }

        return fragment;
    }

    /**
     * Empty hook; within this class only hideCurrentPanelWithIcons calls it, after the host has
     * been told.
     */
    public void onPanelHidden() {
    }

    /**
     * Resets every holder to hidden; fragments are left untouched.
     */
    protected void clearVisibleFlags() {

        if (panelHolders != null) {
            Iterator<PanelModuleState> iterator = panelHolders.values().iterator();
            while (iterator.hasNext()) {
                iterator.next().visible = false;
            }
        }
    }

    /**
     * Sends the show-image command with true, and only when a posture helper exists.
     */
    protected void showPostureImage() {
        if (postureManager != null) {
            PoseFragmentHelper.executeCmd(postureManager, "key_show_posture_image", true);
        }
    }


    /**
     * Calls onPanelShown on the fragment flagged visible, if any.
     */
    public void onCurrentPanelShown() {
        BasePanelFragment visibleFragment = getVisibleFragment();
        if (visibleFragment != null) {
            visibleFragment.onPanelShown();
        }
    }

    /**
     * Runs the subclass's selection logic again for the type already current.
     */
    public void reselectCurrentType() {
        selectEffectType(currentEffectType);
    }

    /**
     * Delegates to the current fragment's isEditing and gives false when there is none.
     */
    public boolean isCurrentPanelEditing() {
        if (panelHolders != null) {
            PanelModuleState holder = panelHolders.get(currentEffectType);
            if (holder != null && holder.panelFragment != null) {
                return holder.panelFragment.isEditing();
            }
        }
        return false;
    }

    /**
     * Checks only that the key exists; the holder's fragment is cast to PureFilterFragment through
     * getPanelFragment and reloaded.
     */
    public void refreshPureFilter() {
        if ((panelHolders != null) && panelHolders.containsKey(EffectController.EffectItem2.PureFilterType)) {
            PureFilterFragment holder = getPanelFragment(EffectController.EffectItem2.PureFilterType);
            holder.reloadFilters();
        }
    }

    /**
     * Same pattern for the style panel, dismissing its login reminder.
     */
    public void refreshStyleFragment() {
        if ((panelHolders != null) && panelHolders.containsKey(EffectController.EffectItem2.StyleType)) {
            StyleFragment holder = getPanelFragment(EffectController.EffectItem2.StyleType);
            holder.dismissLoginRemind();
        }
    }

    /**
     * Mirrors cancelCurrentPanelOp: it uses the type from PanelModuleCenter, but calls onHide.
     */
    public void confirmCurrentPanelOp() {

        if ((panelHolders != null) && !panelHolders.isEmpty()) {
            EffectController.EffectItem2 type = PanelModuleCenter.getInstance().getEffectType();
            PanelModuleState holder = panelHolders.get(type);
            if (holder != null && holder.panelFragment != null) {
                holder.panelFragment.onHide();
            }
        }
    }

    /**
     * The canceled effect type becomes the beauty fragment's view-model tab; the key check does
     * not cover a holder without a fragment.
     */
    @Override
    public void onEffectCanceled(int effectType) {

        if ((panelHolders != null) && panelHolders.containsKey(EffectController.EffectItem2.BeautyType)) {
            BeautyFilterFragment holder = getPanelFragment(EffectController.EffectItem2.BeautyType);
            holder.setViewModelTab(effectType);
        }
    }

    /**
     * Null when nothing is flagged visible; otherwise the last type stored in currentEffectType.
     */
    public EffectController.EffectItem2 getActiveEffectType() {
        if (hasVisiblePanel()) {
            return currentEffectType;
        }
        return null;
    }

    /**
     * Reports the current fragment's showCutSameGuide result, or false.
     */
    public boolean isCurrentPanelSelectable() {
        if (panelHolders != null) {
            PanelModuleState holder = panelHolders.get(currentEffectType);
            if (holder != null && holder.panelFragment != null) {
                return holder.panelFragment.showCutSameGuide();
            }
        }
        return false;
    }

    /**
     * Resets one effect's level to its default store value and, if the beauty panel is showing,
     * selects it there. The effect is looked up by its id as a string in the adjust config, and an
     * unknown id returns at once. Which store is written depends first on the detail type and then
     * on the EffectKeys checks, tested in order. An id that is both mapped and indexed therefore
     * takes the mapped path.
     */
    public void selectEffect(Long effectId) {
        int level = -1;
        EffectInfo2 effectInfo = DataProvider.getInstance()
                .getAdjustConfig().getEffectById(String.valueOf(effectId));
        if (effectInfo == null) {
            return;
        }

        // For this detail type the level is read from fresh FilterParams(0), and applyLevel gets
        // the parsed effect id, the fixed 90001L and another fresh FilterParams(0).
        if (effectInfo.getDetailType() == 4) {
            FilterConfig.FilterParams params = new FilterConfig.FilterParams(0);
            level = params.getLevel(effectId);
            FilterConfig.applyLevel(Long.parseLong(effectInfo.getEffectId()),
                    90001L,
                    new FilterConfig.FilterParams(0));
        } else {
            if (EffectKeys.INSTANCE.isMappedEffectId(effectId)) {
                // effectId is a Long and the literal is an int, so the comparison unboxes and
                // compares values, not references.
                if (effectId == 90036) {
                    FilterSceneConfig.INSTANCE.resetBeautyClearLevel();
                    level = FilterSceneConfig.INSTANCE.getDefaultBeautyClearLevel();
                } else {
                    FilterConfig.FilterParams params = new FilterConfig.FilterParams(0);
                    level = params.getLevel(effectId);
                    FilterConfig.applyEffectLevel(effectId.intValue(), level);
                }
            } else if (EffectKeys.INSTANCE.isIndexedEffectId(effectId)) {
                // Indexed ids take their default from BeautyLevelStore and write it straight back
                // for that id.
                level = BeautyLevelStore.INSTANCE.getDefaultLevel(effectId);
                BeautyLevelStore.INSTANCE.saveLevelForType(effectId, level);
            } else {
                // All other ids take the default strength for their detail type under an empty
                // key, then save it under the id's string with the final true flag.
                level = FilterStrengthDictionary.getInstance()
                        .getDefaultStrength("", effectInfo.getDetailType());
                FilterStrengthDictionary.getInstance().setStrengthForType(
                        String.valueOf(effectId),
                        effectInfo.getDetailType(),
                        level, true);

            }
        }

        // Every branch assigns level, so -1 here can only come from one of the getters; the panel
        // is then not notified.
        if (level == -1) {
            return;
        }
        BasePanelFragment visibleFragment = getVisibleFragment();
        // instanceof already rejects null; only the beauty fragment is told, with the id string,
        // the level and 0.
        if (visibleFragment != null && visibleFragment instanceof BeautyFilterFragment) {
            visibleFragment.onItemSelected(String.valueOf(effectId), level, 0);
        }
    }

    public abstract void onEvent(String key, Bundle args);

    /**
     * True once init has set up the panel holders.
     */
    public boolean isPanelReady() {
        // Also false after init when initPanels created no holders, because an empty map counts as
        // not ready.
        return panelHolders != null && !panelHolders.isEmpty();
    }

    /**
     * Binds every panel's items again, so their VIP badges and locks follow the new subscription
     * state.
     */
    public void refreshVipState() {
        // Holders without a fragment or without an adapter are skipped; notifyDataSetChanged makes
        // each remaining adapter rebind all its items.
        if (panelHolders == null) {
            return;
        }
        for (PanelModuleState holder : panelHolders.values()) {
            if (holder.panelFragment != null && holder.panelFragment.getAdapter() != null) {
                holder.panelFragment.getAdapter().notifyDataSetChanged();
            }
        }
    }


    /**
     * The value is passed unchanged to updateBodyBeautyDisabled; the holder's fragment is cast to
     * BeautyFilterFragment without a type check.
     */
    public void setBeautyPanelEnabled(boolean isEnable) {
        if ((panelHolders != null) && panelHolders.containsKey(EffectController.EffectItem2.BeautyType)) {
            PanelModuleState holder = panelHolders.get(EffectController.EffectItem2.BeautyType);
            if (holder != null) {
                BeautyFilterFragment beautyFilterFragment = (BeautyFilterFragment) holder.panelFragment;
                beautyFilterFragment.updateBodyBeautyDisabled(isEnable);
            }
        }
    }

    /**
     * Sends the hide-all-icons command with the given flag, only when a posture helper exists.
     */
    public void setAllIconsHidden(boolean hide) {
        if (postureManager != null) {
            PoseFragmentHelper.executeCmd(postureManager, "key_hide_all_icon", hide);
        }
    }

    /**
     * Hiding sends the hide-image command with false. Showing sends the show-image command and,
     * when a panel other than the posture panel is visible, the two-icon command with true.
     */
    public void setPostureImageHidden(boolean hide) {
        if (hide) {
            PoseFragmentHelper.executeCmd(postureManager, "key_hide_posture_image", false);
        } else {
            showPostureImage();
            BasePanelFragment visibleFragment = getVisibleFragment();
            if (visibleFragment != null) {
                if (!(visibleFragment instanceof PostureFragment)) {
                    PoseFragmentHelper.executeCmd(postureManager, "key_hide_posture_two_icon", true);
                }
            }
        }
    }

    /**
     * Passes the flag to the style fragment's setAdapterLocked; no-op when the style fragment does
     * not exist.
     */
    public void setStyleBarVisible(boolean flag) {
        StyleFragment styleFragment = getPanelFragment(EffectController.EffectItem2.StyleType);
        if (styleFragment != null) {
            styleFragment.setAdapterLocked(flag);
        }
    }

    /**
     * Passes the flag to the style fragment's setCustomMode; no-op when the style fragment does
     * not exist.
     */
    public void setStyleBannerVisible(boolean flag) {
        StyleFragment styleFragment = getPanelFragment(EffectController.EffectItem2.StyleType);
        if (styleFragment != null) {
            styleFragment.setCustomMode(flag);
        }
    }

    /**
     * Only the style and pure-filter panels animate; for any other current type the call returns
     * at once.
     */
    public void playEntryAnimation(boolean isSelected) {

        if ((currentEffectType != EffectController.EffectItem2.StyleType) && (currentEffectType != EffectController.EffectItem2.PureFilterType)) {
            return;
        }

        if (panelHolders != null) {
            PanelModuleState holder = panelHolders.get(currentEffectType);
            if (holder != null && holder.panelFragment != null) {
                holder.panelFragment.playEntryAnimation(isSelected);
            }
        }
    }

    /**
     * Detaches the posture helper's fragment; the holders and their fragments are left as they
     * are.
     */
    public void onDetach() {
        if (postureManager != null) {
            postureManager.detachFragment();
        }
    }

    /**
     * Maps a trigger code to a panel: 15 to style, 5 to pure filter, 3 to beauty. Other codes, or
     * a code whose type has no holder, do nothing.
     */
    public void onPanelTrigger(int type) {

        PanelModuleState moduleState = null;
        if (panelHolders != null) {
            if (type == 15
                    && panelHolders.containsKey(EffectController.EffectItem2.StyleType)) {
                moduleState = panelHolders.get(EffectController.EffectItem2.StyleType);
            } else if (type == 5
                    && panelHolders.containsKey(EffectController.EffectItem2.PureFilterType)) {
                moduleState = panelHolders.get(EffectController.EffectItem2.PureFilterType);
            } else if (type == 3
                    && panelHolders.containsKey(EffectController.EffectItem2.BeautyType)) {
                moduleState = panelHolders.get(EffectController.EffectItem2.BeautyType);
            }
        }

        // A hidden panel is not notified; only a holder flagged visible gets onPanelShown.
        if (moduleState != null && moduleState.visible) {
            moduleState.panelFragment.onPanelShown();
        }
    }

    public abstract void release();

    /**
     * Casts the style holder's fragment to StyleFragment and sets its maximum text length.
     */
    public void setMaxTextLength(int maxLength) {

        if (panelHolders != null && panelHolders.containsKey(EffectController.EffectItem2.StyleType)) {
            PanelModuleState holder = panelHolders.get(EffectController.EffectItem2.StyleType);
            if (holder != null) {
                StyleFragment styleFragment = (StyleFragment) holder.panelFragment;
                styleFragment.setMaxTextLength(maxLength);
            }
        }
    }

    /**
     * Passes the scene to every holder that has a fragment, going through the key set and looking
     * each holder up again.
     */
    public void setResourcePath(String scene) {
        if ((panelHolders != null) && !panelHolders.isEmpty()) {
            Iterator<EffectController.EffectItem2> iterator = panelHolders.keySet().iterator();
            while (iterator.hasNext()) {
                EffectController.EffectItem2 type = iterator.next();
                PanelModuleState holder = panelHolders.get(type);
                if (holder != null && holder.panelFragment != null) {
                    holder.panelFragment.setScene(scene);
                }
            }
        }
    }

}
