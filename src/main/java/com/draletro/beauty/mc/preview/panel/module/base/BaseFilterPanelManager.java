/*
 * Drives the camera screen's effect panels (beauty, looks, filter and pose) and their entry
 * buttons, answering the EffectController calls. Most calls go either to a panel switcher, which
 * subclasses build lazily through ensurePanelSwitcher(), or to panelModule for the entry buttons,
 * and they do nothing while the one they need is null. init() and then bindFilterButtons() must
 * run first: together they register the listeners, start a 3000 ms timeout that builds the
 * switcher, and replay a route that was deferred in pendingRoute and pendingBundle. onDetach()
 * stops that timeout, and onDestroy() unregisters the listeners.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.ui.view.CameraShadeView;
import com.bytedance.detect.callback.BodyCountTracker;
import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.EffectLockParam;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.BeautyEffectProvider;
import com.lemon.dataprovider.BodyProviderImpl;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.ResourceStatusManager;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog;
import com.draletro.beauty.data.AppSettings;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.event.BodyOpenSuccessEvent;
import com.draletro.beauty.event.FilterEventData;
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager;
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback;
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback;
import com.draletro.beauty.mc.preview.panel.module.FirstApplyEffectManager;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController;
import com.draletro.beauty.mc.preview.panel.module.effect.FilterTextView;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.EffectUnlockDialog;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.EffectUnlockDialogFactory;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectManager;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectStore;
import com.draletro.beauty.mc.preview.panel.module.pose.PoseFragmentHelper;
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper;
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback;
import com.draletro.beauty.monitor2.PanelLoadReporter;
import com.draletro.beauty.operation.core.effect.OperationEffectItem;
import com.draletro.beauty.operation.popup.model.SecondOperation;
import com.draletro.beauty.operation.view.tips.OperationView;
import com.draletro.beauty.report.EffectReporter;
import com.draletro.beauty.subscribe.event.RemoveEffectEvent;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.lm.components.log.Logger;
import com.lm.components.passport.PassportListener;
import com.lm.components.passport.PassportManager;
import com.lm.components.subscribe.RequestListener;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.subscribe.config.GoodsInfo;
import com.lm.components.utils.MiscUtils;

import org.json.JSONObject;

/**
 * Subclasses assign panelModule before init() and implement ensurePanelSwitcher(), which must
 * leave panelSwitcher non-null whenever it returns true, because panelHost calls the switcher
 * straight after a true result without checking it again.
 */
public abstract class BaseFilterPanelManager implements EffectController {

    /**
     * Set true by onDetach() and back to false at the end of init(); the timeout runnable reads it
     * so that no switcher is built after detaching.
     */
    protected Boolean detached = false;
    /**
     * Both the runnable and its handler are created in bindFilterButtons() and stay null until
     * then, which is why onDetach() checks the handler before removing callbacks.
     */
    protected Runnable timeoutRunnable;
    protected Handler timeoutHandler;
    /**
     * Created on the first bindFilterButtons() call and attached again to each new panel callback
     * after that.
     */
    protected FirstApplyEffectManager firstApplyEffectManager;

    /**
     * Stays null until the subclass's ensurePanelSwitcher() builds it; until then most methods
     * here return false, 0 or null, or do nothing.
     */
    public BasePanelSwitcher panelSwitcher;
    protected PoseFragmentHelper poseFragmentHelper;

    /**
     * Kept from onModeChanged() and passed, together with the shade's bottom height, each time the
     * switcher lays itself out.
     */
    protected boolean isFullScreen;
    protected CameraShadeView cameraShadeView;
    public EffectPanelCallback panelCallback;

    protected FilterTextView filterNameView;
    /**
     * Once BodyOpenListener sets this, the body tip is not shown again and bodyCountListener stops
     * posting open events.
     */
    protected boolean bodyTipShown = false;
    protected TextView bodyTipView;
    /**
     * Created on the first login dialog and reused by every later one.
     */
    protected DouYinLoginDialog.ButtonClickListener loginDialogListener;

    /**
     * Replaced each time the login dialog answers; it is registered with PassportManager only when
     * the answer is true.
     */
    protected PassportListener accountListener;

    /**
     * Built by the subclass in bindFilterButtons(); the previous one is unregistered first, so
     * repeated binds leave a single registration.
     */
    private EventListener removeEffectListener;

    /**
     * Shows the login dialog used to unlock a locked effect, tags it with UnlockEffectManager's
     * resource id and the "sticker_unlock" source, and reports that it was shown.
     */
    private void showLoginDialog(Context context) {
        DouYinLoginDialog dialog = new DouYinLoginDialog(context, DouYinLoginDialog.SettingPage.LOOKS_UNLOCK);
        if (loginDialogListener == null) {
            loginDialogListener = this::onLoginDialogResult;
        }
        dialog.setButtonClickListener(loginDialogListener);
        dialog.setReportParams(EffectReporter.buildLoginArgs(UnlockEffectManager.getResourceId(), "sticker_unlock"));
        dialog.show();

        EffectReporter.reportLoginShow(UnlockEffectManager.getResourceId(), "sticker_unlock");
    }

    /**
     * Handles the login dialog's button. When b is true, it registers a fresh account listener and
     * starts login from the fragment's activity. When b is false, it builds the listener but
     * registers nothing. Login is skipped once onDestroy() has cleared fragment.
     */
    private void onLoginDialogResult(boolean b) {
        accountListener = new PassportListener() {
            @Override
            public void onAccountRefresh() {
            }

            @Override
            public void onAccountSessionExpired() {
                MethodCollector.i(82217);
                Logger.d(TAG, "onAccountSessionExipired");
                // Reports the login result as "0" here, while onLoginSuccess reports "1".
                EffectReporter.reportLoginSucceed("sticker_unlock", String.valueOf(0));
                MethodCollector.o(82217);
            }

            @Override
            public void onLoginFailure() {
            }

            @Override
            public void onLoginSuccess() {
                MethodCollector.i(82218);
                Logger.d(TAG, "onLoginSuccess");
                EffectReporter.reportLoginSucceed("sticker_unlock", String.valueOf(1));
                // After login succeeds, selects again the effect that was waiting on it, using the
                // id held in UnlockEffectStore.
                DataProvider.getInstance().selectEffect(String.valueOf(UnlockEffectStore.getResourceId()));
                MethodCollector.o(82218);
            }

            @Override
            public void onLogout() {
                MethodCollector.i(82219);
                Logger.d(TAG, "onLogout");
                MethodCollector.o(82219);
            }
        };

        if (b) {
            PassportManager.instance.registerListener(accountListener);
            if (fragment != null) {
                PassportManager.instance.login(fragment.requireActivity(), "user_info", null, "music.collection.list");
            }
        }
    }

    private static final String TAG = "BaseFilterPanelManager";
    protected View containerView;
    protected FragmentManager fragmentManager;
    public Fragment fragment;
    /**
     * The bus, subscription and body listeners post their view work through this handler so that
     * it runs on the main thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());


    protected BasePanelModule panelModule;
    /**
     * Holds the last mode from onModeChanged(); init() passes it to panelModule and
     * getCaptureMode() returns it.
     */
    protected int modeIndex;

    protected boolean filterDataReady;
    /**
     * Holds a route that arrived before the switcher existed. Only one route is kept, so a newer
     * one overwrites an older one; bindFilterButtons() replays it.
     */
    protected String pendingRoute;
    protected Bundle pendingBundle;
    protected SidebarCallback sidebarCallback;
    protected OperationView operationView;
    protected DownloadCallback downloadCallback;


    /**
     * Precondition: panelModule is already assigned, because it is used here without a null check.
     * Wires the module's result listener, looks up the shade, filter-name and body-tip views in
     * containerView, and registers four listeners that onDestroy() removes.
     */
    @Override
    public void init(Fragment fragment, View containerView,
                     FragmentManager fragmentManager, SidebarCallback sidebarCallback) {

        Logger.d(TAG, "init");
        this.fragment = fragment;
        this.containerView = containerView;
        this.fragmentManager = fragmentManager;

        //init panel
        panelModule.setResultListener(resultListener);
        panelModule.onModeChanged(modeIndex);

        cameraShadeView = containerView.findViewById(R.id.camera_shade_view);
        filterNameView = containerView.findViewById(R.id.tv_choose_filter_filter_name);
        bodyTipView = containerView.findViewById(R.id.tv_body_detect_success_tip);
        EventBus.getInstance().register("FilterSwitchEvent", filterSwitchListener);                 // listen for filter switch event
        EventBus.getInstance().register("BodyOpenSuccessEvent", bodyOpenListener);                  // listen for open body event
        BodyCountTracker.INSTANCE.addListener(bodyCountListener);       // listen for detect body event
        SubscribeManager.Companion.getInstance().addListener(subscribeListener); // listen for acquire subscription event

        // initViews() runs after the views are looked up and the listeners are registered.
        initViews();
        initOperationView();
        // Clearing detached lets a timeout posted by a later bindFilterButtons() build the
        // switcher again.
        detached = false;
        this.sidebarCallback = sidebarCallback;
    }

    /**
     * Keeps both callbacks and posts a new 3000 ms timeout on each call; the timeout builds the
     * switcher unless onDetach() has run by then. It then replays any deferred route and swaps in
     * a new remove-effect listener.
     */
    @Override
    public void bindFilterButtons(EffectPanelCallback panelCallback, DownloadCallback downloadCallback) {
        Logger.d(TAG, "bindFilterButtons");
        if (firstApplyEffectManager == null) {
            firstApplyEffectManager = new FirstApplyEffectManager();
        }
        firstApplyEffectManager.attach(panelCallback);
        this.panelCallback = panelCallback;
        this.downloadCallback = downloadCallback;
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(82208);
                if (!detached) {
                    ensurePanelSwitcher();
                }
                MethodCollector.o(82208);
            }
        };
        Logger.e("sliver", "initFilterData");
        filterDataReady = true;
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(timeoutRunnable, 3000);

        // show the filter panel
        if (!MiscUtils.isEmptyString(pendingRoute)) {
            if (pendingBundle != null) {
                handleRoute(pendingRoute, pendingBundle);
                pendingRoute = null;
                pendingBundle = null;
            }
        }

        // listen for remove effect event
        if (removeEffectListener != null) {
            EventBus.getInstance().unregister(RemoveEffectEvent.Companion.getID(), removeEffectListener);
        }
        removeEffectListener = createRemoveEffectListener();
        EventBus.getInstance().register(RemoveEffectEvent.Companion.getID(), removeEffectListener);
    }

    /**
     * Marks the manager detached, passes the detach to the switcher and cancels the pending
     * timeout; the listeners stay registered until onDestroy().
     */
    @Override
    public void onDetach() {
        detached = true;
        if (panelSwitcher != null) {
            panelSwitcher.onDetach();
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Hook called from init() once the views and listeners are set up; empty by default.
     */
    protected void initViews() {
    }

    /**
     * Hook called from panelHost.onPosTypeChanged() before the switcher selects the type; empty by
     * default.
     */
    protected void onPanelTypeSelected(EffectItem2 type) {
    }

    /**
     * Attaches a new OperationView to containerView; init() calls it, so containerView is already
     * set.
     */
    protected void initOperationView() {
        operationView = new OperationView();
        operationView.attach(containerView);
    }

    /**
     * Stores the mode, which init() later passes to panelModule, and relays it to the module and
     * switcher that already exist. The layout update reads cameraShadeView, so it relies on init()
     * having found that view.
     */
    @Override
    public void onModeChanged(int modeIndex, boolean isFullScreen) {
        this.modeIndex = modeIndex;
        this.isFullScreen = isFullScreen;
        if (panelModule != null) {
            panelModule.onModeChanged(modeIndex);
        }
        if (panelSwitcher != null) {
            panelSwitcher.updateLayout(cameraShadeView.getTargetRectBottomHeight(), modeIndex, isFullScreen);
        }
    }

    /**
     * Passes the effect key, slide direction, tip text and delay to the switcher; does nothing
     * before the switcher exists.
     */
    public void onEffectSelected(String key, boolean animRight, String tipText, long delay) {
        if (panelSwitcher != null)
            panelSwitcher.applyEffect(key, animRight, tipText, delay);
    }


    public void selectFilter(Long effectId) {
        if (panelSwitcher != null)
            panelSwitcher.selectEffect(effectId);
    }

    @Override
    public void applyDraftState(boolean isDraft) {
        if (panelSwitcher != null)
            panelSwitcher.playEntryAnimation(isDraft);
    }

    /**
     * True only while the switcher shows the looks (StyleType) panel or the pure-filter panel.
     */
    @Override
    public boolean isDraftAnimationEnabled() {
        return panelSwitcher != null
                && (panelSwitcher.currentEffectType == EffectItem2.StyleType
                || panelSwitcher.currentEffectType == EffectItem2.PureFilterType);
    }

    /**
     * recording true hides every switcher icon, the same as updateShutterState(true).
     */
    public void setRecording(boolean recording) {
        if (panelSwitcher != null)
            panelSwitcher.setAllIconsHidden(recording);
    }

    public void updateRecordState(boolean hidden) {
        if (panelSwitcher != null)
            panelSwitcher.setPostureImageHidden(hidden);
    }

    /**
     * When the app settings ask for no side bar, the entry panel takes the opposite visibility to
     * the side bar; the switcher's style bar follows visible in either case. Example: visible true
     * with no side bar needed hides panelModule and shows the style bar.
     */
    public void setSideBarVisible(boolean visible) {
        if (panelModule != null && !AppSettings.instance.needShowSideBar())
            panelModule.setPanelVisible(!visible);
        if (panelSwitcher != null)
            panelSwitcher.setStyleBarVisible(visible);
    }

    public void setButtonsVisible(boolean visible) {
        if (panelModule != null) {
            panelModule.setButtonsVisible(visible);
            // onPanelReset() is sent only when the buttons are hidden, not when they are shown.
            if (!visible && downloadCallback != null) {
                downloadCallback.onPanelReset();
            }
        }
    }

    public void updateShutterState(boolean hidden) {
        if (panelSwitcher != null)
            panelSwitcher.setAllIconsHidden(hidden);
    }

    /**
     * blocked is passed straight through as the style bar's visibility, so blocking shows the bar.
     */
    public void setPanelBlocked(boolean blocked) {
        if (panelSwitcher != null)
            panelSwitcher.setStyleBarVisible(blocked);
    }

    /**
     * The entry buttons stay unclickable while disabled, as they do while an effect changes.
     */
    @Override
    public void setPanelEnabled(boolean enabled) {
        if (panelModule != null) {
            if (enabled) {
                panelModule.onStyleChanged();
            } else {
                panelModule.onEffectChanged();
            }
        }
    }

    /**
     * enabled true hides every icon through setRecording().
     */
    @Override
    public void setRecordingEnabled(boolean enabled) {
        setRecording(enabled);
    }

    /**
     * The camera is capturing while no panel covers it, as the empty adapters answer.
     */
    @Override
    public boolean isCapturing() {
        return !isPanelOpen();
    }

    /**
     * The capture mode is the page (mode index) the entry bar was last set to.
     */
    @Override
    public int getCaptureMode() {
        return modeIndex;
    }

    /**
     * The panels keep no flash state of their own.
     */
    @Override
    public void setFlashEnabled(boolean enabled) {
    }

    /**
     * Hides the open panel; true when one was open.
     */
    @Override
    public boolean prepareShutter() {
        return hidePanel();
    }

    /**
     * The shutter waits while the selected effect is locked and its unlock or login dialog is
     * taken on instead.
     */
    @Override
    public boolean isFilterEnabled() {
        // showUnlockIfNeeded() opens its dialog as a side effect, so each call here can show it
        // again.
        return !showUnlockIfNeeded();
    }

    /**
     * Same as prepareShutter(): hides the open panel and returns whether one was open.
     */
    @Override
    public boolean prepareHide() {
        return hidePanel();
    }

    /**
     * Hides the open panel.
     */
    @Override
    public void onPanelHide() {
        closePanel();
    }

    /**
     * Tells the open panel it shows again.
     */
    @Override
    public void onPanelShow() {
        refreshPanel();
    }

    /**
     * Empty while no panel is open.
     */
    @Override
    public EffectItem2 getShowingPanelType() {
        EffectItem2 type = getCurrentPanelType();
        return type == null ? EffectItem2.Empty : type;
    }

    @Override
    public void onSceneChanged(String scene) {
        if (panelSwitcher != null)
            panelSwitcher.setResourcePath(scene);
    }

    public void updateBeautyState(boolean enabled) {
        if (panelSwitcher != null)
            panelSwitcher.setBeautyPanelEnabled(enabled);
    }

    public void restorePanel() {
        if (panelSwitcher != null)
            panelSwitcher.reselectCurrentType();
    }

    @Override
    public void showButtons() {
        if (panelModule != null)
            panelModule.onPanelHidden();
    }

    /**
     * Leaves the entry buttons alone while a panel is still open; otherwise tells the module the
     * panel is hidden, as showButtons() does.
     */
    @Override
    public void restoreButtons() {
        if (panelSwitcher != null && panelSwitcher.hasVisiblePanel())
            return;

        if (panelModule != null) {
            panelModule.onPanelHidden();
        }
    }

    /**
     * Returns null before the switcher exists; getShowingPanelType() turns that into Empty.
     */
    @Override
    public EffectItem2 getCurrentPanelType() {
        if (panelSwitcher != null)
            return panelSwitcher.getActiveEffectType();
        return null;
    }

    /**
     * Returns 0 before the switcher exists.
     */
    @Override
    public int getPanelHeight() {
        if (panelSwitcher != null)
            return panelSwitcher.getPanelOffset();
        return 0;
    }

    @Override
    public boolean hidePanel() {
        return panelSwitcher != null && panelSwitcher.hideCurrentPanel();
    }

    public boolean isEditing() {
        if (panelSwitcher != null)
            return panelSwitcher.isCurrentPanelEditing();
        return false;
    }

    public boolean isPanelOpen() {
        if (panelSwitcher != null)
            return panelSwitcher.hasVisiblePanel();
        return false;
    }

    /**
     * Consumes the back key only when the switcher hides a panel together with its icons; false
     * leaves the key to the caller.
     */
    @Override
    public boolean handleBackKey() {
        return panelSwitcher != null && panelSwitcher.hideCurrentPanelWithIcons();
    }

    public boolean isPanelReady() {
        if (panelSwitcher != null)
            return panelSwitcher.isPanelReady();
        return false;
    }

    public void refreshPanel() {
        if (panelSwitcher != null)
            panelSwitcher.onCurrentPanelShown();
    }

    /**
     * Sends key as an event with an empty bundle. Unlike handleRoute(), the key is dropped rather
     * than deferred when no switcher exists.
     */
    public void selectByKey(String key) {
        if (panelSwitcher != null)
            panelSwitcher.onEvent(key, new Bundle());
    }

    public void closePanel() {
        if (panelSwitcher != null)
            panelSwitcher.closePanel();
    }

    /**
     * Hides the entry buttons by telling the module a panel is shown; showButtons() does the
     * reverse.
     */
    public void hideButtons() {
        if (panelModule != null)
            panelModule.onPanelShown();
    }

    public void resetButtons() {
        if (panelModule != null)
            panelModule.onStyleChanged();
    }

    public void resetPanel() {
        if (panelSwitcher != null)
            panelSwitcher.cancelCurrentPanelOp();
    }

    public void setPanelMode(int mode) {
        if (panelSwitcher != null)
            panelSwitcher.onPanelTrigger(mode);
    }

    public boolean isSubPanelOpen() {
        if (panelSwitcher != null)
            return panelSwitcher.isCurrentPanelBusy();
        return false;
    }

    /**
     * Returns true when a dialog stands in for the action. Lock type 2 opens the login dialog if
     * the user is logged out. Lock type 1 builds the unlock dialog and returns true even when
     * fragment is null and the dialog is not shown. It returns false when nothing is pending, when
     * no lock info is found, for any other type, and for type 2 when the user is logged in or
     * fragment is null.
     */
    public boolean showUnlockIfNeeded() {
        if (UnlockEffectManager.getResource() != null) {
            EffectLockParam lockParam = UnlockEffectManager.getResource();
            if (lockParam == null) {
                EffectInfo2 lockedEffect = EffectDataManager.INSTANCE.getEffectById(String.valueOf(UnlockEffectManager.getResourceId()));
                lockParam = lockedEffect == null ? null : lockedEffect.getLockInfo();
            }
            if (lockParam == null) {
                return false;
            }
            if (lockParam.getType() == 2) {
                if (fragment != null && !PassportManager.instance.isLoggedIn(fragment.requireContext())) {
                    showLoginDialog(fragment.requireContext());
                    return true;
                }
            } else if (lockParam.getType() == 1) {
                EffectUnlockDialog dialog = EffectUnlockDialogFactory.INSTANCE.newInstance(lockParam,
                        UnlockEffectManager.getResourceId());
                if (fragment != null) {
                    // The dialog is shown through fragmentManager, and the unlock window is
                    // reported only when the dialog is actually shown.
                    dialog.show(fragmentManager.beginTransaction(), "unlock");
                    EffectReporter.reportShowUnlockWindows(UnlockEffectManager.getResourceId(),
                            lockParam.getType());
                }
                return true;
            }
        }
        return false;
    }


    /**
     * Open selects the pose type through panelHost; close hides the current panel. In either case
     * the top-level pose key is dismissed for the user and, in the normal camera scene, the
     * first-time guide is marked as shown. Nothing happens before the switcher exists.
     */
    public void openPosePanel(boolean open) {
        if (panelSwitcher == null) {
            return;
        }
        DataCacheManager.getInstance().dismissKey("top_level_pose", "user");
        if (CameraSessionManager.INSTANCE.getCurrentSceneType() == CameraMode.NORMAL) {
            UserGuideManager.INSTANCE.markFirstShown();
        }
        if (open) {
            if (panelHost != null) {
                panelHost.onPosTypeChanged(EffectItem2.PosType);
            }
        } else {
            panelSwitcher.hideCurrentPanel();
        }
    }

    /**
     * Works like openPosePanel() for the beauty type, without the cache and guide updates.
     */
    @Override
    public void openBeautyPanel(boolean open) {
        if (panelSwitcher == null) {
            return;
        }
        if (open) {
            if (panelHost != null) {
                panelHost.onPosTypeChanged(EffectItem2.BeautyType);
            }
        } else {
            panelSwitcher.hideCurrentPanel();
        }
    }

    public void dismissTips() {
        if (panelModule != null)
            panelModule.onPanelReset();
    }

    public void clearSelection() {
        if (panelSwitcher != null)
            this.panelSwitcher.confirmCurrentPanelOp();
    }

    /**
     * updateButtons() and the three setters below use panelModule without a null check, so it must
     * already be set.
     */
    public void updateButtons() {
        panelModule.refreshStyleIcon();
    }

    public void setButtonsAlpha(float alpha) {
        if (panelModule != null) {
            panelModule.setButtonsAlpha(alpha);
        }
    }

    public void setMaxTextLength(int length) {
        if (panelSwitcher != null)
            panelSwitcher.setMaxTextLength(length);
    }

    public void setSecondOperation(SecondOperation operation) {
        panelModule.setSecondOperation(operation);
    }

    @Override
    public void setOperationHandler(OperationEffectItem item) {
        panelModule.setOperationHandler(item);
    }


    public void setPanelClickListener(View.OnClickListener listener) {
        panelModule.setBeautyClickListener(listener);
    }

    /**
     * Callbacks the entry module uses. getTag() returns the switcher's panel tag, or "" before the
     * switcher exists; onPosTypeChanged() opens the chosen panel type.
     */
    protected BasePanelModule.PanelHost panelHost = new BasePanelModule.PanelHost() {
        @Override
        public String getTag() {
            MethodCollector.i(82210);
            if (panelSwitcher != null) {
                String tag = panelSwitcher.getPanelTag();
                MethodCollector.o(82210);
                return tag;
            }
            MethodCollector.o(82210);
            return "";
        }

        @Override
        public void onPosTypeChanged(EffectItem2 type) {
            // Records the panel start time and a report key (for example, StyleType reports
            // "looks" and any unlisted type reports ""), lets the subclass react, then selects the
            // type on the switcher. If the switcher does not exist and cannot be built, the
            // selection is dropped.
            MethodCollector.i(82209);
            PanelLoadReporter.INSTANCE.setPanelStartTime(System.currentTimeMillis());
            String panelKey;
            switch (type) {
                case BeautyType :
                    panelKey = "beauty";
                    break;
                case StyleType :
                    panelKey = "looks";
                    break;
                case PureFilterType :
                    panelKey = "filter";
                    break;
                case PosType :
                    panelKey = "pose";
                    break;
                default:
                    panelKey = "";
            }
            PanelLoadReporter.INSTANCE.setPanelType(panelKey);
            onPanelTypeSelected(type);
            if (panelSwitcher != null) {
                panelSwitcher.selectEffectType(type);
            } else {
                if (ensurePanelSwitcher()) {
                    panelSwitcher.selectEffectType(type);
                }
            }
            // For the pose type, posture is switched off if it is on, and any panel still visible
            // is closed before the option click is reported.
            if (type == EffectItem2.PosType) {
                if (panelModule != null && panelModule.isPostureOn()) {
                    panelModule.setPostureActive(false);
                }

                if (panelSwitcher != null && panelSwitcher.hasVisiblePanel()) {
                    closePanel();
                }
                PoseGameHelper.reportOptionClick(false, null, null);
            }

            // Every type change resets the download callback's panel state; that callback is null
            // before bindFilterButtons().
            if (downloadCallback != null) {
                downloadCallback.onPanelReset();
            }
            MethodCollector.o(82209);
        }
    };
    /**
     * Receives routes from the entry module. It defers them the same way handleRoute() does, but
     * it also resets the module's tips before passing the route to the switcher.
     */
    protected BasePanelModule.ResultListener resultListener = new BasePanelModule.ResultListener() {
        @Override
        public void onResult(String route, Bundle bundle) {
            MethodCollector.i(82211);
            // defer the route until the panel switcher is ready
            if (!ensurePanelSwitcher()) {
                pendingRoute = route;
                pendingBundle = bundle;
                MethodCollector.o(82211);
                return;
            }
            Logger.i("URouter", "mFilterFragmentManager != null" + (panelSwitcher != null));
            if (panelSwitcher != null) {
                if (panelModule != null) {
                    panelModule.onPanelReset();
                }
                panelSwitcher.onEvent(route, bundle);
            }
            MethodCollector.o(82211);
        }
    };

    /**
     * Passes a route to the switcher, building it first. If building fails, the route and bundle
     * become the single pending route and overwrite any older one.
     */
    public void handleRoute(String route, Bundle bundle) {
        // defer the route until the panel switcher is ready
        if (!ensurePanelSwitcher()) {
            pendingRoute = route;
            pendingBundle = bundle;
            return;
        }
        Logger.i("URouter", "mFilterFragmentManager != null" + (panelSwitcher != null));
        if (panelSwitcher != null) {
            panelSwitcher.onEvent(route, bundle);
        }
    }

    /**
     * Builds panelSwitcher if needed and returns whether it can be used.
     */
    protected abstract boolean ensurePanelSwitcher();
    public abstract boolean togglePanel(Boolean bool);
    /**
     * Called on each bindFilterButtons() call to make the listener registered for
     * RemoveEffectEvent.
     */
    public abstract EventListener createRemoveEffectListener();

    /**
     * Unregisters what init() and bindFilterButtons() registered. The queued timeout is cancelled in onDetach(),
     * not here. With fragment cleared, the login and unlock dialog paths are skipped afterwards.
     */
    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        this.fragment = null;
        this.containerView = null;
        EventBus.getInstance().unregister("FilterSwitchEvent", filterSwitchListener);               // filter switch event
        EventBus.getInstance().unregister("BodyOpenSuccessEvent", bodyOpenListener);                // open body event
        BodyCountTracker.INSTANCE.removeListener(bodyCountListener);    // detect body event
        SubscribeManager.Companion.getInstance().removeListener(subscribeListener);                // acquire subscription event
        if (removeEffectListener != null) {
            EventBus.getInstance().unregister(RemoveEffectEvent.Companion.getID(), removeEffectListener);
            removeEffectListener = null;
        }
    }

    /**
     * Casts every event it receives to FilterEventData, so it must be registered only for
     * "FilterSwitchEvent". The name view is updated on the main thread: with a filter id, the name
     * and id are shown with a separator; otherwise the name alone is animated. It returns false in
     * every case.
     */
    protected EventListener filterSwitchListener = new EventListener() {
        @Override
        public boolean matches(final BaseEvent baseEvent) {
            MethodCollector.i(82213);
            final FilterEventData filterEvent = (FilterEventData)baseEvent;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(82212);
                    if (filterNameView != null) {
                        if (TextUtils.isEmpty(filterEvent.filterId)) {
                            filterNameView.showTextAnimated(filterEvent.filterName, filterEvent.enabled);
                        } else {
                            filterNameView.showTextWithSeparator(filterEvent.filterName, filterEvent.filterId, filterEvent.enabled);
                        }
                    }
                    MethodCollector.o(82212);
                }
            });
            MethodCollector.o(82213);
            return false;
        }
    };

    /**
     * Handles subscription results by code. Code 0 refreshes the switcher's VIP state when the
     * user is a VIP. Code 9 parses the JSON into GoodsInfo and refreshes the effect tied to those
     * goods. Any other code and every failure is ignored.
     */
    protected RequestListener subscribeListener = new RequestListener() {
        @Override
        public void onFailure(int i, JSONObject jSONObject, String msg) {

        }

        @Override
        public void onSuccess(int i, JSONObject jSONObject) {
            MethodCollector.i(82206);
            if (i == 0) {
                if (SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodCollector.i(82203);
                            if (panelSwitcher != null) {
                                panelSwitcher.refreshVipState();
                            }
                            MethodCollector.o(82203);
                        }
                    });
                }
            } else if (i == 9) {
                if (jSONObject == null) {
                    MethodCollector.o(82206);
                    return;
                }

                GoodsInfo goodsInfo = JSON.parseObject(jSONObject.toString(), GoodsInfo.class);
                if (goodsInfo == null) {
                    MethodCollector.o(82206);
                    return;
                }
                Logger.i(TAG, "update purchase info " + goodsInfo.getGoods_id_str() + " " + goodsInfo.getHas_purchased());

                EffectInfo2 effect;

                // Maps the goods id to an effect: several feature keys resolve to the effect their
                // provider currently holds, and any other id is taken directly as an effect id.
                if (goodsInfo.getGoods_id_str().equals(SubscribeConfig.INSTANCE.getFeatureKey(2))){
                    effect = BeautyEffectProvider.getInstance().getEyeshadowEffect();
                } else if (goodsInfo.getGoods_id_str().equals(SubscribeConfig.INSTANCE.getFeatureKey(9))
                        ||goodsInfo.getGoods_id_str().equals(SubscribeConfig.INSTANCE.getFeatureKey(16))
                        ||goodsInfo.getGoods_id_str().equals(SubscribeConfig.INSTANCE.getFeatureKey(17))){
                    effect = BodyProviderImpl.INSTANCE.getCurrentBody();
                } else if (goodsInfo.getGoods_id_str().equals(SubscribeConfig.INSTANCE.getFeatureKey(18))){
                    effect = BeautyEffectProvider.getInstance().getRhinoplastyEffect();
                } else if (goodsInfo.getGoods_id_str().equals(SubscribeConfig.INSTANCE.getFeatureKey(19))){
                    effect = (EffectInfo2) BeautyEffectProvider.getInstance().getActiveEffects().get(0);
                } else if (goodsInfo.getGoods_id_str().equals(SubscribeConfig.INSTANCE.getFeatureKey(21))){
                    // Resolves through the filter id that SelectedFilterStorage keeps under 64,
                    // looked up as a string.
                    long filterId = SelectedFilterStorage.getInstance().getFilterId(64);
                    effect = EffectDataManager.INSTANCE.getEffectById(filterId+"");
                } else if (goodsInfo.getGoods_id_str().equals(SubscribeConfig.INSTANCE.getFeatureKey(22))
                        ||goodsInfo.getGoods_id_str().equals(SubscribeConfig.INSTANCE.getFeatureKey(23))){
                    effect = BeautyEffectProvider.getInstance().getEyeEffect();
                } else {
                    effect = EffectDataManager.INSTANCE.getEffectById(goodsInfo.getGoods_id_str());
                }

                // The effect's resource status is refreshed on the main thread, and the switcher's
                // VIP state is refreshed too when that id is a locked look. getEffectId() must be
                // numeric, because Long.parseLong throws otherwise.
                if (effect != null) {
                    Logger.i(TAG, "update vip icon " + effect.getRemarkName());
                    final EffectInfo2 target = effect;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodCollector.i(82204);
                            ResourceStatusManager.getInstance().refreshEffect(target);
                            MethodCollector.o(82204);
                        }
                    });

                    long resId = Long.parseLong(effect.getEffectId());
                    if (SubscribeConfig.INSTANCE.isLooksLocked(resId)) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MethodCollector.i(82205);
                                if (panelSwitcher != null) {
                                    panelSwitcher.refreshVipState();
                                }
                                MethodCollector.o(82205);
                            }
                        });
                    }
                }
            }
            MethodCollector.o(82206);
        }
    };

    /**
     * Posts BodyOpenSuccessEvent(true) only when exactly one body is detected, the tip has not
     * been shown, and the filter id stored under 21 is not -1. Example: a count of 2 posts
     * nothing.
     */
    protected BodyCountTracker.BodyCountListener bodyCountListener = new BodyCountTracker.BodyCountListener() {
        @Override
        public void onBodyCountChanged(int bodyCount) {
            MethodCollector.i(82207);
            if (bodyCount == 1 && !bodyTipShown && SelectedFilterStorage.getInstance().getFilterId(21) != -1) {
                 EventBus.getInstance().post(new BodyOpenSuccessEvent(true));
            }
            MethodCollector.o(82207);
        }
    };

    /**
     * Shows the body-detected tip; init() registers it for "BodyOpenSuccessEvent".
     */
    protected EventListener bodyOpenListener = new BodyOpenListener(this);
}
