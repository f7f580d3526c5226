/*
 * Drives an album editing page for one picture or video. It reads the file path and entry options
 * from the fragment arguments, builds a GalleryEffectManager that holds the renderer and player,
 * and wires filter, style, beauty, edit, music and seek panels to a row of mutually exclusive
 * tabs. Each tab click sets the manager's effect mode (0 filter, 1 style, 2 beauty, 3 makeup, 4
 * edit, 5 cut, 6 body, 7 music), and panel picks come back through setEffectAt, pass through
 * applyEffect and applyEffectNow, and end in applyEffectToRenderer. Subclasses supply renderer
 * setup, preview sizing, the file check and saving; onSaveClicked leads through beginSave to
 * startSaving, whose outcome arrives in onSaveSuccess or onSaveFailure. onCreate must run before
 * onViewReady, because the panels built there observe view models created in onCreate.
 */
package com.draletro.beauty.albumimport;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bytedance.corecamera.camera.helper.EffectTouchReportHelper;
import com.bytedance.corecamera.camera.toucheffect.LongPressListener;
import com.bytedance.corecamera.camera.toucheffect.TouchableEffectBgLayout;
import com.bytedance.corecamera.ui.view.GestureBgLayout;
import com.bytedance.dataplatform.DataPlatformClient;
import com.draletro.beauty.albumimport.GalleryEffectManager;
import com.bytedance.effect.video.VideoEditor;
import com.bytedance.effect.adjust2.EffectEditor;
import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectExtraInfo;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.effect.data.EffectLockParam;
import com.bytedance.effect.data.EffectParam;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.gson.Gson;
import com.lorsavia.lite.creator.manager.CreatorEffectManager;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DataProvider;
import com.lemon.dataprovider.config.IdLevelCache;
import com.lemon.dataprovider.config.RhinoplastyLevelStore;
import com.lemon.dataprovider.config.FilterConfig;
import com.lemon.dataprovider.panel.PanelBadgeStore;
import com.lemon.dataprovider.reqeuest.SmoothABManager;
import com.lemon.dataprovider.style.favorite.FavSyncRecord;
import com.lemon.dataprovider.style.operate.bean.OperateBean;
import com.lemon.faceu.common.core.FuCore;
import android.media.ExifInterface;
import com.lemon.faceu.common.utils.metadata.PictureMetadata;
import com.lemon.faceu.common.utils.metadata.VideoMetadata;
import com.lemon.libgraphic.business.ImageEditing;
import com.draletro.beauty.albumimport.autotest.TestFirstApplyController;
import com.draletro.beauty.albumimport.callback.ImportCallback;
import com.draletro.beauty.albumimport.callback.NoOpImportCallback;
import com.draletro.beauty.albumimport.panel.GalleryBeautyPanel;
import com.draletro.beauty.albumimport.panel.MusicContainerHolder;
import com.draletro.beauty.albumimport.panel.GalleryEditPanel;
import com.draletro.beauty.albumimport.panel.GalleryFilterPanel;
import com.draletro.beauty.albumimport.panel.GalleryStylePanel;
import com.draletro.beauty.albumimport.panel.IGalleryPanel;
import com.draletro.beauty.albumimport.panel.PanelHost;
import com.draletro.beauty.albumimport.panel.VideoSeekHolder;
import com.draletro.beauty.albumimport.report.EffectReporter;
import com.draletro.beauty.albumimport.report.EffectReporterImpl;
import com.draletro.beauty.albumimport.report.SaveReportBuilder;
import com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog;
import com.draletro.beauty.basisplatform.appsetting.LoginHelper;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.event.EffectUpdateEvent;
import com.draletro.beauty.event.StoreCloseEvent;
import com.draletro.beauty.event.UnlockSaveSuccessEvent;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.draletro.beauty.gallery.model.GalleryStateCache;
import com.draletro.beauty.gallery.stats.ImportStats;
import com.draletro.beauty.guidance.CreatorUserGuideView;
import com.draletro.beauty.guidance.GuideTaskQueue;
import com.draletro.beauty.libbaseuicomponent.base.FuActivity;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.feature.FeatureDisableHelper;
import com.draletro.beauty.mc.preview.feature.StickerForbidHelper;
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyViewModel;
import com.draletro.beauty.mc.preview.panel.module.beauty.BodyBeautyConfig;
import com.draletro.beauty.mc.preview.panel.module.edit.PhotoRepairReporter;
import com.draletro.beauty.mc.preview.panel.module.effect.FilterTextView;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.EffectUnlockDialog;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.EffectUnlockDialogFactory;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectManager;
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectStore;
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist;
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterViewModel;
import com.draletro.beauty.mc.preview.panel.module.style.StyleViewModel;
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper;
import com.draletro.beauty.mc.preview.setting.module.controller.TimeoutTimer;
import com.draletro.beauty.rejected.RejectedFilmManager;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.panel.report.PanelReporter;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.lemon.faceu.common.ttsettings.module.LiquifySettingEntity;
import com.lemon.faceu.common.ttsettings.module.SwitchSettingsEntity;
import com.lemon.faceu.common.ttsettings.module.SwitchSettingsEntitySecond;
import com.draletro.beauty.douyinshare.ShareIdManager;
import com.draletro.beauty.subscribe.event.PurchaseEvent;
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager;
import com.draletro.beauty.subscribe.config.product.VipShowBean;
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog;
import com.draletro.beauty.subscribe.ui.widget.FreeTrialBanner;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.uiwidget.view.InterceptionRelativeLayout;
import com.draletro.beauty.uiwidget.widget.ConfirmDialog;
import com.draletro.beauty.view.TextCheckView;
import com.lm.components.log.Logger;
import com.lm.components.passport.PassportManager;
import com.lm.components.report.ReportManager;
import com.lm.components.subscribe.RequestListener;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.threads.ThreadPool;
import com.lm.components.utils.ClickThrottle;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.NetworkUtils;
import com.lm.components.utils.DensityUtils;
import com.lemon.faceu.common.info.CommonInfo;
import com.lm.components.utils.ScreenUtils;
import com.lm.components.utils.ToastUtils;
import com.lm.components.utils.ViewReportHelper;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.VETouchPointer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for the picture and video album pages. As a MultiTouchListener it receives touches from the
 * preview layer, and as panel host it receives effect picks and slider changes from the panels.
 * Most members dereference effectManager, the panels or the bound views without a null check, so
 * they may only run after onViewReady has built them.
 */
public abstract class GalleryFragment extends FullScreenFragment implements
        TouchableEffectBgLayout.MultiTouchListener, AlbumActionCallback,
        ProviderCallback, GalleryHost, PanelHost {
    /**
     * Shared by every instance and computed once per process; null means isHighMemoryDevice has
     * not yet queried the ActivityManager.
     */
    private static Boolean highMemoryFlag;
    private GestureBgLayout gestureLayout;
    private View vipWatermarkLayout;
    /**
     * Written by computeDisplaySize: the image size after rotation, shrunk so its longer side is
     * at most maxDimension.
     */
    int scaledWidth;
    int scaledHeight;
    private ImageView backButton;
    protected TextView saveButton;
    /**
     * Read from the "file_uri" argument in onViewReady; mPicturePath carries the "file_path"
     * argument alongside it.
     */
    protected String fileUri;
    private TextCheckView makeupsTab;
    private TextCheckView cutTab;
    protected TextCheckView bodyTab;
    protected TextCheckView musicTab;
    private View effectBar;
    private InterceptionRelativeLayout interceptLayout;
    public FilterTextView filterNameText;
    protected SurfaceView decoratePictureView;
    protected View loadingView;
    /**
     * Created in onViewReady over the eight tab views. onStart selects the default tab only while
     * firstRun is still true, and reset selects the edit tab.
     */
    private MutexCheckTextHelper tabController;
    private TabSwitchListener tabClickListener;
    /**
     * The target of horizontal swipes on the gesture layer. The style and filter tabs set it to
     * their panel adapter; the other tabs, except music, set the no-op callback.
     */
    public ImportCallback importCallback;
    private NoOpImportCallback noOpImportCallback;
    private TextView netRetryText;
    private TextView vipWatermarkText;
    /**
     * Set only when the "is_effect_autotest" argument is true; every caller checks it for null
     * before use.
     */
    protected EffectApplyMonitor applyMonitor;
    protected TouchableEffectBgLayout touchEffectLayout;
    protected FreeTrialBanner freeTrialBanner;
    public TextView effectTipsText;
    protected LinearLayout liquifyButton;
    private TextView rejectedFilmTips;
    private boolean isEffectAutoTest;
    private TextCheckView styleTab;
    private TextCheckView filterTab;
    protected TextCheckView editTab;
    private TextCheckView beautyTab;
    /**
     * Path of the saved output. putMetadataIds reads its EXIF data and onSaveSuccess returns it in
     * resultIntent, so a subclass must set it before reporting success.
     */
    protected String savedFilePath;
    /**
     * The pure-filter mode captured at the end of onViewReady; onDestroy writes it back as mode 1
     * or 0.
     */
    private boolean pureFilterState;
    protected PhotoRepairReporter photoRepairReporter;
    private DouYinLoginDialog.ButtonClickListener loginClickListener;
    /**
     * Built from mPicturePath in onViewReady; computeDisplaySize reads its orientation, width and
     * height.
     */
    ImageInfo imageInfo;
    /**
     * 3072 on devices with at least 3 GB of memory, or when the memory size is unknown, and 2048
     * otherwise.
     */
    int maxDimension;
    /**
     * Taken from the "sys.delete.makeup.flag" setting in initEditor, which counts as enabled when
     * the setting is missing.
     */
    boolean deleteMakeupEnabled;
    public IGalleryPanel filterPanel;
    public IGalleryPanel beautyPanel;
    public IGalleryPanel stylePanel;
    protected GalleryEditPanel editPanel;
    private MusicContainerHolder musicContainer;
    protected VideoSeekHolder videoSeek;
    private StyleViewModel styleViewModel;
    private BeautyViewModel beautyViewModel;
    private PureFilterViewModel pureFilterViewModel;
    /**
     * Created in onViewReady before any panel or the renderer is set up. onDestroyView and the tab
     * handlers use it without checks, so they rely on onViewReady having run.
     */
    protected GalleryEffectManager effectManager;
    protected ImageView saveLocalIcon;
    protected String mPicturePath;
    // screen height without the navigation bar
    protected int contentHeight = ScreenUtils.getRealScreenHeight()
            - CommonInfo.getNavigationBarHeight(FuCore.getInstance().getContext());
    /**
     * Start at the full screen size; the subclass's calculatePreviewSize overwrites them, and
     * updateSize lays out the surface and the touch layer with them.
     */
    protected int previewWidth = ScreenUtils.getScreenWidth();
    protected int previewHeight = ScreenUtils.getScreenHeight();
    /**
     * Replaced by a fresh instance in onViewReady before the panels are built, so the panels and
     * this fragment report through the same object.
     */
    public EffectReporter reportHelper = new EffectReporterImpl();

    protected int mode = 1;
    /**
     * Holds netRetryText and effectBar once onViewReady adds them; setExclusiveVisibility shows
     * one of them and makes the other invisible.
     */
    private List<View> exclusiveViews = new ArrayList<>(2);
    /**
     * True until the edit or cut tab is first opened. It is sent to the report as the first-open
     * flag, and onStart selects the default tab only while it holds.
     */
    protected boolean firstRun = true;
    private EffectTouchReportHelper touchReportHelper = new EffectTouchReportHelper("album");
    protected boolean frontCamera = false;
    protected boolean isVideoSource = false;
    protected boolean skipRejectedFilm = false;
    /**
     * Set by beginSave. The save callbacks subtract it from the current time to report "save_time"
     * and pass it to ImportStats.
     */
    private long saveStartTime = 0L;
    boolean pendingFlag = false;
    VESize[] sizeCandidates = new VESize[1];
    /**
     * Set by applyStyleEffect from the style's feature JSON and cleared when a filter is chosen or
     * the style removed. While true, horizontal swipes are ignored.
     */
    public boolean specialEffectActive = false;
    /**
     * The body-availability result of the last style applied. applyStyleEffect acts on the body
     * effect only when this value changes, and the filter and style-removal paths clear it.
     */
    private boolean lastBodyAvailable = false;
    /**
     * The body effect applyDefaultBody applied. It is applied again after a filter pick, the
     * removal of a style or a style without body support, since those paths may have replaced it
     * in the renderer.
     */
    private EffectInfo2 pendingBodyEffect = null;
    protected String enterPage = "";
    /**
     * From the "requestCode" argument, default -1. A value of 30 keeps onSaveSuccess from showing
     * the success toast.
     */
    protected int requestCode = -1;
    /**
     * Stops applyDefaultBody from applying the default body more than once; reset clears it.
     */
    private boolean bodyInfoApplied = false;
    /**
     * Filled with the saved path and set as the activity result in onSaveSuccess, unless the page
     * was entered from the photo album import.
     */
    protected Intent resultIntent = new Intent();
    private PermissionRequestHelper permissionRequestHelper = new PermissionRequestHelper();

    /**
     * Registered for "FavOperateEvent" in onCreate and removed in onDestroy. Each event is cast to
     * EffectUpdateEvent without a type check, so only that event type may be posted under the key.
     */
    private EventListener favOperateListener = new EventListener() {
        @Override
        public boolean matches(BaseEvent event) {

            MethodCollector.i(81555);

            EffectUpdateEvent effectUpdateEvent = (EffectUpdateEvent) event;

            OperateBean operateBean = new OperateBean(effectUpdateEvent.getEffectId(), effectUpdateEvent.getItemType(),
                    effectUpdateEvent.getOperateType());
            // Records the effect id, item type and operation type as an OperateBean; matches then
            // returns true.
            FavSyncRecord.INSTANCE.addOperate(operateBean);

            MethodCollector.o(81555);
            return true;
        }
    };

    /**
     * Filled by parseShareInfo from the "douyinShareInfo" argument; empty when the argument is
     * missing or empty.
     */
    protected String douyinShareInfo = "";

    private CreatorUserGuideView creatorGuideView = null;

    /**
     * Hides effectTipsText. showEffectTips posts it with the tip's duration and removes it again
     * before every new tip.
     */
    Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {

            MethodCollector.i(81556);

            if (effectTipsText != null) {
                effectTipsText.setVisibility(View.GONE);
            }

            MethodCollector.o(81556);
        }
    };

    /**
     * Toggles the "is_save_to_album_both" setting between 1 and 0, updates saveLocalIcon to match
     * and reports the new choice with the entry page.
     */
    private View.OnClickListener localSaveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            MethodCollector.i(81559);

            // A missing setting reads as 1, so the first click turns it into 0 and reports
            // "cancel_save".
            int isSaveToBoth = SysConfigStorage.getInstance().getInt(
                    "is_save_to_album_both", 1);

            // Flips 1 to 0 and any other value to 1; a stored 2, for example, becomes 1.
            isSaveToBoth = isSaveToBoth == 1 ? 0 : 1;

            SysConfigStorage.getInstance().setInt(
                    "is_save_to_album_both",
                    isSaveToBoth);

            Drawable selectDrawable;
            if (isSaveToBoth == 1) {
                selectDrawable = ContextCompat.getDrawable(
                        GalleryFragment.this.requireContext(),
                        R.drawable.ic_draft_choose);

            } else {
                selectDrawable = ContextCompat.getDrawable(
                        GalleryFragment.this.requireContext(),
                        R.drawable.ic_draft_un_choose);
            }

            saveLocalIcon.setImageDrawable(selectDrawable);
            Map<String, String> clickEventMap = new HashMap<>();
            // Only 0 and 1 can reach here after the flip, so the map always gets a click_type.
            switch (isSaveToBoth) {
                case 0:
                    clickEventMap.put("click_type", "cancel_save");
                    break;

                case 1:
                    clickEventMap.put("click_type", "save");
                    break;
            }

            // Entry from the "draft_import" page is reported as "draft"; every other page,
            // including a null enterPage, is reported as "album".
            if ("draft_import".equals(enterPage)) {
                clickEventMap.put("enter_from_page", "draft");
            } else {
                clickEventMap.put("enter_from_page", "album");
            }
            ReportManager.INSTANCE.onEventParams("click_save_local_setting", clickEventMap);

            MethodCollector.o(81559);
        }
    };

    /**
     * Added to the SubscribeManager at the end of onViewReady and removed in onDestroyView.
     * Failures are ignored; a success passes its code to onSubscribeResult.
     */
    private final RequestListener subscribeListener = new RequestListener() {
        @Override
        public void onFailure(int errorCode, JSONObject response, String msg) {

        }

        @Override
        public void onSuccess(int successCode, JSONObject response) {

            MethodCollector.i(81560);

            onSubscribeResult(successCode);

            MethodCollector.o(81560);
        }
    };

    // the first effect of detail type 20 is applied with a delay
    private boolean delayFirstApply = true;
    /**
     * The pending runnable for the held-back first apply; onDestroyView removes it from the
     * handler so it cannot run after the view is gone.
     */
    private DelayedApplyTask delayedApplyTask = null;

    /**
     * Horizontal swipes on the gesture layer call the current tab's importCallback. Nothing
     * happens while a special style effect is active or no callback is set. A single tap hides the
     * brand banner.
     */
    private GestureBgLayout.GestureCallback gestureListener = new GestureListenerAdapter() {
        @Override
        public void onSwipeLeft() {
            MethodCollector.i(81564);
            // The MethodCollector i and o calls are paired with the same number on every exit
            // path, including this early return.
            if (!specialEffectActive && importCallback != null) {
                importCallback.onAlbumImportStart();
                MethodCollector.o(81564);
                return;
            }
            MethodCollector.o(81564);
        }

        @Override
        public void onSwipeRight() {
            MethodCollector.i(81565);
            if (!specialEffectActive && importCallback != null) {
                importCallback.onAlbumImportFinish();
                MethodCollector.o(81565);
                return;
            }
            MethodCollector.o(81565);
        }

        // Casts beautyPanel to GalleryBeautyPanel, which holds because initBeautyPanel always
        // builds that type.
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            MethodCollector.i(81563);
            ((GalleryBeautyPanel) beautyPanel).setBrandBannerVisible(false);
            MethodCollector.o(81563);
            return true;
        }
    };

    /**
     * Gestures on the preview layer. Rotation and scale are only logged, tap hides the brand
     * banner, and each raw pointer is passed to the renderer in view-relative coordinates.
     */
    private TouchableEffectBgLayout.OuterGestureListener outerGestureListener =
            new TouchableEffectBgLayout.OuterGestureListener() {
        @Override
        public boolean onRotateEnd(float degree) {
            MethodCollector.i(81570);
            Logger.d("GalleryFragment", "onRotationEnd " + degree);
            MethodCollector.o(81570);
            return false;
        }

        @Override
        public void onPointer(VETouchPointer pointer, MotionEvent event) {
            MethodCollector.i(81571);
            if (pointer != null && event != null) {
                // The renderer takes coordinates between 0 and 1 across the touch layer, so the
                // pixel position is scaled before onTouch.
                Pair<Float, Float> point = normalizePoint(event.getX(), event.getY());
                pointer.setX(point.getFirst());
                pointer.setY(point.getSecond());
                getRenderer().onTouch(pointer, event.getPointerCount());
            }
            MethodCollector.o(81571);
        }

        @Override
        public boolean onUp(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onSingleTap(MotionEvent event) {
            MethodCollector.i(81566);
            Logger.d("GalleryFragment", "onSingleTap " + event.getX() + " " + event.getY());
            ((GalleryBeautyPanel) beautyPanel).setBrandBannerVisible(false);
            MethodCollector.o(81566);
            return false;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public boolean onScale(float scale) {
            MethodCollector.i(81567);
            Logger.d("GalleryFragment", "onScale " + scale);
            MethodCollector.o(81567);
            return true;
        }

        @Override
        public boolean onScaleEnd(float scale) {
            MethodCollector.i(81568);
            Logger.d("GalleryFragment", "onScaleEnd " + scale);
            MethodCollector.o(81568);
            return true;
        }

        @Override
        public boolean onRotate(float degree) {
            MethodCollector.i(81569);
            Logger.d("GalleryFragment", "onRotation " + degree);
            MethodCollector.o(81569);
            return true;
        }
    };

    /**
     * Registered for "FilterSwitchEvent" in onViewReady and removed in onDestroyView; it ignores
     * every event and returns false.
     */
    private EventListener filterSwitchListener = new EventListener() {
        @Override
        public boolean matches(BaseEvent event) {
            return false;
        }
    };

    // resets trial levels of the selected effects once a purchase succeeded
    private EventListener subscribeEventListener = new EventListener() {
        @Override
        public boolean matches(BaseEvent event) {
            MethodCollector.i(81574);
            // Other event types are skipped. A failed purchase returns at once, so no level,
            // banner or watermark changes.
            if (event instanceof PurchaseEvent) {
                if (!((PurchaseEvent) event).isSuccess()) {
                    MethodCollector.o(81574);
                    return false;
                }
                // Each check below pairs a selected VIP type with the secondary effect's detail
                // type or id and sets the face model level: 0 for most, the configured default for
                // detail types 60 and 62, and 50 for ids 900097 and 900092.
                EffectInfo2 effect = effectManager.getSecondaryEffect();
                // A null secondary effect skips every per-effect block, but the panel refresh,
                // trial sync, watermark, banner and render steps further down still run.
                if (FreeTrialDialog.Companion.isVipTypeSelected(2) && effect != null && effect.getDetailType() == 23) {
                    ((GalleryBeautyPanel) beautyPanel).setFaceModelLevel(0);
                }
                if (FreeTrialDialog.Companion.isVipTypeSelected(18) && effect != null && effect.getDetailType() == 60) {
                    int level = RhinoplastyLevelStore.INSTANCE.getDefaultLevel(MiscUtils.parseLongOrZero(effect.getEffectId()));
                    ((GalleryBeautyPanel) beautyPanel).setFaceModelLevel(level);
                    postUpdateVipWatermark();
                }
                if (FreeTrialDialog.Companion.isVipTypeSelected(19) && effect != null && effect.getDetailType() == 62) {
                    int level = RhinoplastyLevelStore.INSTANCE.getDefaultLevel(effect.getEffectIdAsLong());
                    ((GalleryBeautyPanel) beautyPanel).setFaceModelLevel(level);
                    postUpdateVipWatermark();
                }
                if (FreeTrialDialog.Companion.isUsingSkinColorButNotVip() && effect != null && effect.getDetailType() == 64) {
                    ((GalleryBeautyPanel) beautyPanel).setFaceModelLevel(0);
                    postUpdateVipWatermark();
                }
                // Long.parseLong is used on the effect id here and throws on a non-numeric id,
                // while other blocks use getEffectIdAsLong.
                if (FreeTrialDialog.Companion.isVipTypeSelected(9) && effect != null && Long.parseLong(effect.getEffectId()) == 90034L
                        && effectManager.isEffectOnById(90034L)) {
                    ((GalleryBeautyPanel) beautyPanel).setFaceModelLevel(0);
                }
                if (FreeTrialDialog.Companion.isVipTypeSelected(16) && effect != null && Long.parseLong(effect.getEffectId()) == 90026L
                        && effectManager.isEffectOnById(90026L)) {
                    ((GalleryBeautyPanel) beautyPanel).setFaceModelLevel(0);
                }
                if (FreeTrialDialog.Companion.isVipTypeSelected(17) && effect != null && Long.parseLong(effect.getEffectId()) == 90028L
                        && effectManager.isEffectOnById(90028L)) {
                    ((GalleryBeautyPanel) beautyPanel).setFaceModelLevel(0);
                }
                if (FreeTrialDialog.Companion.isVipTypeSelected(22) && effect != null && effect.getEffectIdAsLong() == 900097L) {
                    ((GalleryBeautyPanel) beautyPanel).setFaceModelLevel(50);
                }
                if (FreeTrialDialog.Companion.isVipTypeSelected(23) && effect != null && effect.getEffectIdAsLong() == 900092L) {
                    ((GalleryBeautyPanel) beautyPanel).setFaceModelLevel(50);
                }
                // VIP type 4 refreshes the beauty and style lists.
                if (FreeTrialDialog.Companion.isVipTypeSelected(4)) {
                    beautyPanel.refreshFilters();
                    stylePanel.refreshFilters();
                }
                // After a filter trial purchase, the filter slot is cleared.
                if (FreeTrialDialog.Companion.isVipTypeSelected(5)) {
                    filterPanel.refreshFilters();
                    applyEffectToRenderer(5, "", null, null, null);
                }
                // The trial state is synced before the watermark and banner are refreshed, so both
                // read the updated state, and requestRender shows the changed levels.
                effectManager.syncFreeTrialState();
                postUpdateVipWatermark();
                tryShowVipBanner();
                requestRender();
            }
            MethodCollector.o(81574);
            return false;
        }
    };

    /**
     * Long-press compare turns it off and on, and resetEdit and the edit reporter's callback
     * switch its optimization.
     */
    protected ImageEditing imageEditing = new ImageEditing(FuCore.getAppContext());
    /**
     * Tells whether an effect's badge has been shown; onBeautySelected reports an unseen badge
     * with the fine-tuning event.
     */
    private PanelBadgeStore badgeStore = new PanelBadgeStore(FuCore.getInstance().getContext());
    protected boolean albumEnabled;
    protected boolean captureAlbumEnabled;

    /**
     * A missing settings entity counts as enabled. captureAlbumEnabled needs both the capture and
     * the album switch of the second entity, so it is false if either is off.
     */
    public GalleryFragment() {
        SwitchSettingsEntity entity = SettingsFacade.getInstance().getEntity(SwitchSettingsEntity.class);
        albumEnabled = entity == null || entity.isEnable_ablum();
        SwitchSettingsEntitySecond second = SettingsFacade.getInstance().getEntity(SwitchSettingsEntitySecond.class);
        captureAlbumEnabled = second == null || (second.isEnable_capture() && second.isEnable_ablum());
    }

    /** Added to the app-wide reporter in onCreate and removed from it in onDestroy. */
    private final EventReporter.EventListener vesdkEventListener = this::handleVesdkEvent;

    /**
     * Only the first-frame and frame-rate keys are forwarded, to hooks that subclasses override;
     * every other key is ignored.
     */
    private void handleVesdkEvent(String key, JSONObject value) {
        if ("vesdk_event_editor_first_frame_draw".equals(key)) {
            onFirstFrameDrawn();
        } else if ("vesdk_event_editor_preview_frame_rate".equals(key)) {
            onPreviewFrameRate(value);
        }
    }

    /**
     * Static and handed the activity, so it can be posted to the main handler; a null activity, as
     * when the fragment has detached, shows nothing.
     */
    private static void showStickerTips(Activity activity) {
        if (activity != null) {
            ToastUtils.makeText(activity,
                    FuCore.getInstance().getContext().getString(R.string.str_gallery_text_sticker_tips),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs effectManager and reportHelper to exist. The reporter's callback turns image
     * optimization on or off and asks for a new render, and the panel reports its edits back to
     * this fragment as listener.
     */
    private void initEditPanel(View view) {
        VideoEditor videoEditor = effectManager.getVideoEditor();
        // Built with the current reportHelper, which is why onViewReady replaces reportHelper
        // before calling this method.
        PhotoRepairReporter photoRepairReporter = new PhotoRepairReporter(
                videoEditor, reportHelper, enabled -> setOptimizationEnabled(enabled));
        Logger.i("GalleryFragment", "initEditPanel isFrontPicture " + frontCamera);
        photoRepairReporter.setFrontCamera(frontCamera);
        photoRepairReporter.setPendingFlag(isVideoSource);
        this.photoRepairReporter = photoRepairReporter;
        editPanel = new GalleryEditPanel(reportHelper, photoRepairReporter);
        editPanel.bindViews(view);
        editPanel.setEditListener(this);
    }

    /**
     * Dismissing the guide here means any guide a subclass shows is closed once a touchable effect
     * takes over the preview.
     */
    private void enableTouch() {
        touchEffectLayout.setEnableTouchable(true);
        dismissGuide();
    }

    private void disableTouch() {
        touchEffectLayout.setEnableTouchable(false);
    }

    private static void showBrushTips(Activity activity) {
        if (activity != null) {
            ToastUtils.makeText(activity,
                    FuCore.getInstance().getContext().getString(R.string.str_gallery_brush_tips),
                    Toast.LENGTH_LONG).show();
        }
    }

    private void initMusicContainer(View view) {
        musicContainer = new MusicContainerHolder();
        musicContainer.bindViews(view);
    }

    /**
     * Picks the forbidden-mode tip by whether the page is the picture page; posted like the other
     * tips.
     */
    private void showModeTips(Activity activity) {
        if (activity != null) {
            ToastUtils.makeText(activity,
                    StickerForbidHelper.INSTANCE.getForbidTipsRes(this instanceof GalleryPictureFragment),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void initVideoSeek(View view) {
        videoSeek = new VideoSeekHolder();
        videoSeek.bindViews(view);
    }

    /**
     * Bound to the network retry text; the clicked view is ignored and the data provider is asked
     * to load again.
     */
    private static void requestDataPrefetch(View view) {
        DataProvider.getInstance().request();
    }

    /**
     * Each check below can stop the save: a click within 300 ms of the last, a pending trial
     * dialog or an unlock dialog. Only when all pass does the save start.
     */
    private void onSaveClicked(View view) {
        // The throttle is shared with other callers of ClickThrottle, so a tab click just before
        // may also block this one.
        if (ClickThrottle.isFastClick(300L)) {
            return;
        }

        // Shows the trial dialog and returns when shouldShowVipDialog holds, so effects still in
        // trial are not saved.
        if (checkFreeTrial()) {
            return;
        }

        if (checkUnlockDialog()) {
            return;
        }

        // With saving to the album on (the default) and no storage permission, only the permission
        // request runs and beginSave is not called on this path.
        final boolean isSaveToBoth = SysConfigStorage.getInstance().getInt(
                "is_save_to_album_both", 1) == 1;
        if (isSaveToBoth && !permissionRequestHelper.hasStoragePermission()) {
            if (!permissionRequestHelper.hasStoragePermission()) {
                if (getActivity() != null) {
                    permissionRequestHelper.checkStoragePermission(getActivity(), true);
                }
            }
        } else {
            beginSave(false);
        }
    }

    private void onBackClicked(View view) {

        handleBackPressed();

    }

    /**
     * Adds the id of the saved media to a report map. Video ids come from the player's
     * "LvMetaInfo" JSON, picture ids from the EXIF UserComment of savedFilePath, and only on API
     * 24 or later.
     */
    private void putMetadataIds(Map<String, String> map) {
        // Any parse or read failure is caught and the map keeps its keys; an empty id is also left
        // out.
        if (isVideoSource) {
            String metaData = getPlayer().getMetaData("LvMetaInfo");
            if (metaData != null) {
                try {
                    Gson gson = new Gson();
                    VideoMetadata metadata = gson.fromJson(metaData, VideoMetadata.class);
                    if (metadata != null && metadata.getData() != null && !metadata.getData().getVideoId().isEmpty()) {
                        map.put("videoId", metadata.getData().getVideoId());
                    }
                } catch (Exception e) {
                    Logger.e("GalleryFragment", "convert to DouyinVideoMetadata error");
                }
            }
        } else {
            // A null savedFilePath skips the EXIF read, so no pictureId is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && savedFilePath != null) {
                try {
                    String metaData = new ExifInterface(savedFilePath).getAttribute("UserComment");
                    Gson gson = new Gson();
                    PictureMetadata metadata = gson.fromJson(metaData, PictureMetadata.class);
                    if (metadata != null && metadata.getData() != null && !metadata.getData().getPictureId().isEmpty()) {
                        map.put("pictureId", metadata.getData().getPictureId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Handles the liquify button. lastTime is when onViewReady set the button up, so clicks within
     * 1300 ms of that are dropped: a click 1000 ms after setup returns here, one at 1500 ms moves
     * on.
     */
    private void handleTabClick(long lastTime, View view) {
        if (System.currentTimeMillis() - lastTime <= 1300L) {
            return;
        }

        if (ClickThrottle.isFastClick(300L)) {
            return;
        }

        ((GalleryBeautyPanel) beautyPanel).setBrandBannerVisible(false);

        // A pending trial dialog takes the click instead of the liquify page.
        if (FreeTrialDialog.Companion.shouldShowVipDialog()) {
            FreeTrialDialog.Companion.showSimpleDialog(requireActivity(), FreeTrialDialog.Companion.getLastVipType(), true);
            return;
        }

        // While the loading view shows, the current frame is not ready, so the click is dropped.
        if (loadingView.getVisibility() == View.VISIBLE) {
            return;
        }

        hideEffectTips();
        onConfirm();
    }

    /**
     * The liquify button was accepted; the picture page opens liquify with the current frame.
     */
    protected void onConfirm() {}

    /**
     * The cancel choice is reported as false and the page stays open.
     */
    private void onExitDialogCancel(ConfirmDialog confirmDialog, DialogInterface dialogInterface, int which) {
        reportHelper.reportAlbumChoice(false);

        confirmDialog.dismiss();
    }

    /**
     * Runs on the calling thread when that is the main thread, so the change is seen at once; from
     * any other thread it is posted to mUiHandler, since views may only be changed on the main
     * thread.
     */
    private void postExclusiveVisibility(final List<View> views, final View visibleView) {
        Runnable task = () -> setExclusiveVisibility(views, visibleView);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mUiHandler.post(task);
        }
    }

    /**
     * Adds face proportion, camera side, resolutions, login and VIP state, then the subclass's
     * extras, and sends the map as the edit-option report for enterPage.
     */
    private void putReportParams(
            Map<String, String> params,
            boolean addFaceProportion,
            boolean addBodyShapeCount,
            boolean hasFreezeFaceInfo) {
        if (addFaceProportion) {
            float faceProportion = getFaceProportion();
            params.put("face_proportion", String.valueOf(faceProportion));
        }


        // The last flag, which callers pass as editPanel.hasPendingEdits(), decides "on" or "off".
        params.put("rescue_ststus", hasFreezeFaceInfo ? "on" : "off");
        params.put("camera", frontCamera ? "front" : "rear");
        params.put("resolution", getResolution());
        params.put("original_resolution", getOriginalResolution());

        Context appContext = FuCore.getInstance().getContext();
        boolean isLogin = PassportManager.INSTANCE.isLogin(appContext);
        params.put("is_login", isLogin ? "1" : "0");
        boolean isVip = SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser();
        params.put("is_vip", isVip ? "1" : "0");

        // Runs after the base keys, so a subclass can add keys or overwrite any of them.
        putExtraReportParams(params);

        reportHelper.reportAlbumEditOption(params, enterPage);
    }

    /**
     * Used on the shoot-same page, where three tabs are hidden. It widens the spacing between the
     * remaining tabs only if the free width left is larger than one more tab; the margin pass runs
     * after the next layout.
     */
    private void adjustTabWidths(boolean withBody, LinearLayout linearLayout) {
        if (this instanceof GalleryPictureFragment) {
            int space;
            int width;
            if (withBody) {
                // Example: screen 1080, liquify 200, edit 200 and beauty 200 give a space of 480;
                // minus a body tab of 200 leaves 280, which is above 0, so widths reset and
                // margins are recomputed.
                space = ScreenUtils.getScreenWidth() - liquifyButton.getWidth() - editTab.getWidth() - beautyTab.getWidth();
                width = bodyTab.getWidth();
            } else {
                space = ScreenUtils.getScreenWidth() - liquifyButton.getWidth() - editTab.getWidth();
                width = beautyTab.getWidth();
            }
            // Widths are reset to wrap_content first and the margin pass is posted, so it measures
            // the widths after the relayout.
            if (space - width > 0) {
                resetTabWidths();
                linearLayout.post(() -> adjustMarginFour(withBody));
            }
        } else {
            int space;
            int width;
            if (withBody) {
                space = ScreenUtils.getScreenWidth() - cutTab.getWidth() - editTab.getWidth() - beautyTab.getWidth()
                        - bodyTab.getWidth();
                width = musicTab.getWidth();
            } else {
                space = ScreenUtils.getScreenWidth() - cutTab.getWidth() - editTab.getWidth() - beautyTab.getWidth();
                width = musicTab.getWidth();
            }
            if (space - width > 0) {
                resetTabWidths();
                linearLayout.post(() -> adjustMarginFive(withBody));
            }
        }
    }

    /**
     * Hides the tip when isShow is false. Otherwise it shows the text and schedules the hide after
     * duration milliseconds.
     */
    private void showEffectTips(boolean isShow, String tips, long duration) {
        if (!isShow) {
            effectTipsText.setVisibility(View.GONE);
            mUiHandler.removeCallbacks(hideTipsRunnable);
        } else {
            effectTipsText.setText(tips);
            effectTipsText.setVisibility(View.VISIBLE);
            // The earlier hide is cancelled first, so an older tip's timer cannot hide the new tip
            // early.
            mUiHandler.removeCallbacks(hideTipsRunnable);
            mUiHandler.postDelayed(hideTipsRunnable, duration);
        }
    }

    /**
     * A touch anywhere on the root hides the rejected-film tip. Returning false lets the touch go
     * on to the views below.
     */
    private boolean onRootTouch(View view, MotionEvent event) {
        if (rejectedFilmTips.getVisibility() == View.VISIBLE) {
            rejectedFilmTips.setVisibility(View.GONE);
        }
        // performClick keeps click handling and accessibility in line with the touch listener.
        view.performClick();
        return false;
    }

    /**
     * Applies a style with its side effects. A disabled style, brush effect (detail type 30) or
     * text sticker only gets a tip and is not applied here; a none style clears the style slot
     * (15) in the renderer.
     */
    private void applyStyleEffect(EffectInfo2 effect) {
        // A disabled style only shows a tip and returns. None of the touch, body or tips state
        // below changes.
        if (effect.getUnzipInfo() != null
                && StickerForbidHelper.INSTANCE.isStickerForbidden(effect.getUnzipInfo().getDisableConfig(),
                this instanceof GalleryPictureFragment)) {
            FragmentActivity activity = getActivity();
            ThreadPool.getMainHandler().post(() -> showModeTips(activity));
            return;
        }
        // A none style clears the renderer's slot 15 and turns off touch, which matches
        // removeStyleEffect.
        if (effect.isNone()) {
            disableTouch();
            getRenderer().applyEffect(15, "", null, null, null);
        } else if (30 == effect.getDetailType()) {
            FragmentActivity activity = getActivity();
            ThreadPool.getMainHandler().post(() -> showBrushTips(activity));
        } else if (!MiscUtils.isEmpty(effect.getTextSticker())) {
            FragmentActivity activity = getActivity();
            ThreadPool.getMainHandler().post(() -> showStickerTips(activity));
        } else {
            postTouchableState(effect);
            applyEffect(effect);
        }
        // Except for a disabled style, the steps below run for every branch, including none, so
        // the body and tips state follow every style pick.
        String tips = effect.getDisableExtra();
        EffectExtraInfo extra = effect.getUnzipInfo();
        // A null extra info counts as no special effect and no body support.
        specialEffectActive = extra != null
                && FeatureDisableHelper.INSTANCE.isFeature2Enabled(extra.getFeatureJson());
        boolean bodyAvailable = extra != null && extra.isBeautyEffect();
        // Acts only on a change. Going from false to true clears slot 21 in the renderer; going
        // back to false applies pendingBodyEffect again.
        if (BodyBeautyConfig.INSTANCE.isGpuSupported() && bodyAvailable != lastBodyAvailable) {
            if (bodyAvailable) {
                applyEffectToRenderer(21, "", null, null, null);
            } else {
                EffectInfo2 bodyEffect = this.pendingBodyEffect;
                if (bodyEffect != null) {
                    applyEffect(bodyEffect);
                }
            }
            lastBodyAvailable = bodyAvailable;
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> updateBeautyTips(tips));
        }
    }

    /**
     * Clears the last sticker switch action in the touch report, then updates touchability on the
     * UI thread.
     */
    private void postTouchableState(EffectInfo2 effect) {
        touchReportHelper.resetStickerSwitchAction();
        mUiHandler.post(() -> updateTouchable(effect));
    }

    /**
     * Picking a filter clears any style: slot 15 is cleared in the renderer, style slot 1 in the
     * manager, touch is turned off, and the special-effect and body flags are reset before the
     * filter goes into slot 0.
     */
    private void onFilterSelected(EffectInfo2 effect) {
        stylePanel.refreshFilters();
        ((GalleryBeautyPanel) beautyPanel).setMakeupDisabled(false);
        // Clearing the style before the filter is applied keeps the style from staying on in the
        // renderer.
        applyEffectToRenderer(15, "", null, null, null);
        mUiHandler.post(() -> updateVipTipsAndDisableTouch(effect));
        // The filter goes to slot 0 and style slot 1 is emptied, so the banner and slider that
        // read these slots see only the filter.
        effectManager.setSlotEffect(0, effect);
        effectManager.setSlotEffect(1, null);
        applyEffect(effect);
        // The default intensity is read before the current value; the level bar gets both so it
        // can mark the default.
        int defaultLevel = effectManager.getEffectIntensity(effect);
        int level = effectManager.getEffectValue(effect);
        filterPanel.updateLevelBar(true, level, defaultLevel, false, "");
        specialEffectActive = false;
        lastBodyAvailable = false;
        // The saved body effect is applied again because clearing the style may have cleared it
        // too.
        EffectInfo2 bodyEffect = this.pendingBodyEffect;
        if (bodyEffect != null) {
            applyEffect(bodyEffect);
        }
        requestRender();
    }

    /**
     * Shows the VIP tip for 3000 ms when the effect is locked for the user and a tip is
     * configured, otherwise hides the tip, and in every case turns off touch.
     */
    private void updateVipTipsAndDisableTouch(EffectInfo2 effect) {
        if (SubscribeConfig.INSTANCE.isEffectLockedForUser(effect)) {
            String tips = getVipTips(SubscribeConfig.INSTANCE.getFeatureTypeId(effect));
            if (!MiscUtils.isEmpty(tips)) {
                postEffectTips(tips, 3000L, true);
            } else {
                postEffectTips("", 0L, false);
            }
        } else {
            postEffectTips("", 0L, false);
        }
        disableTouch();
    }

    /**
     * The VIP tip of a feature type: the title of its VIP show entry, "" when none is configured.
     */
    private static String getVipTips(int vipType) {
        VipShowBean bean = FreeTrialDialog.Companion.getVipShowBean(vipType);
        return bean != null ? bean.getShow_title() : "";
    }

    /**
     * Same tip choice as updateVipTipsAndDisableTouch but leaves the touch state as it is, as the
     * beauty, makeup and body picks need.
     */
    private void updateVipTips(EffectInfo2 effect) {
        if (SubscribeConfig.INSTANCE.isEffectLockedForUser(effect)) {
            String tips = getVipTips(SubscribeConfig.INSTANCE.getFeatureTypeId(effect));
            if (!MiscUtils.isEmpty(tips)) {
                postEffectTips(tips, 3000L, true);
            } else {
                postEffectTips("", 0L, false);
            }
        } else {
            postEffectTips("", 0L, false);
        }
    }

    /**
     * A touchable flag of 1 enables touch and records the look name and id for touch reports; any
     * other value turns touch off.
     */
    private void updateTouchable(EffectInfo2 effect) {
        // The static touchable flag is set first so that the report helper sees the new state.
        EffectTouchReportHelper.setTouchable(effect.getTouchableFlag() == 1);
        if (effect.getTouchableFlag() == 1) {
            enableTouch();
            touchReportHelper.setLookInfo(effect.getRemarkName(), Long.parseLong(effect.getEffectId()));
        } else {
            disableTouch();
        }
    }

    /**
     * Finishes first, then reports the exit as "return" with the pending-edits flag, then reports
     * the confirm choice as true.
     */
    private void onExitDialogConfirm(ConfirmDialog confirmDialog, DialogInterface dialogInterface, int which) {
        confirmDialog.dismiss();
        onFinish();
        putReportParams(SaveReportBuilder.createReport("return").build(), false, false, editPanel.hasPendingEdits());
        reportHelper.reportAlbumChoice(true);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden views keep their space and the layout does
     * not shift when the shown view changes.
     */
    private static void setExclusiveVisibility(List<View> views, View visibleView) {
        for (View view : views) {
            if (view == visibleView) {
                view.setVisibility(View.VISIBLE);
                continue;
            }
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns false without a context or when the file check fails; onViewReady then finishes the
     * page. effectManager.initEditor runs before the file check.
     */
    private boolean initEditor() {
        Context context = getContext();
        if (context != null) {
            // The renderer is bound to the surface before the file check, so it is set up even
            // when the file is then rejected.
            effectManager.initRenderer(getContext(), decoratePictureView);
            if (!checkFileValid()) {
                return false;
            }
            // Read only after the file check passes; it stays false on the failing path.
            deleteMakeupEnabled = SysConfigStorage.getInstance().getInt("sys.delete.makeup.flag", 1) == 1;
            effectManager.startRendering();
            return true;
        }
        return false;
    }

    /**
     * With no arguments at all, both the share info field and the share ids are left unchanged.
     */
    private void parseShareInfo() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String shareInfo = arguments.getString("douyinShareInfo");
            if (shareInfo != null && !shareInfo.isEmpty()) {
                douyinShareInfo = shareInfo;
            } else {
                ShareIdManager.INSTANCE.clearAll();
            }
        }
    }

    // fits the rotated image size into maxDimension while keeping the aspect ratio
    private void computeDisplaySize() {
        int rotation = imageInfo.getOrientation();
        int width;
        int height;
        if (rotation != 90 && rotation != 270) {
            width = imageInfo.getWidth();
            height = imageInfo.getHeight();
        } else {
            width = imageInfo.getHeight();
            height = imageInfo.getWidth();
        }
        // Example: a 4000×3000 image with orientation 90 becomes 3000 wide and 4000 high; with
        // maxDimension 3072 the height becomes 3072 and the width 3072×3000/4000 = 2304.
        int max = Math.max(width, height);
        int maxDimension = this.maxDimension;
        if (max > maxDimension) {
            if (width > height) {
                height = (int) (maxDimension * 1.0F * height / width);
                width = maxDimension;
            } else {
                width = (int) (maxDimension * 1.0F * width / height);
                height = maxDimension;
            }
        }
        scaledWidth = width;
        scaledHeight = height;
    }

    /**
     * Sets all five tab widths back to wrap_content before the margin pass measures them again.
     */
    private void resetTabWidths() {
        ViewGroup.LayoutParams cutParams = cutTab.getLayoutParams();
        cutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        cutTab.setLayoutParams(cutParams);
        ViewGroup.LayoutParams editParams = editTab.getLayoutParams();
        editParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        editTab.setLayoutParams(editParams);
        ViewGroup.LayoutParams beautyParams = beautyTab.getLayoutParams();
        beautyParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        beautyTab.setLayoutParams(beautyParams);
        ViewGroup.LayoutParams bodyParams = bodyTab.getLayoutParams();
        bodyParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        bodyTab.setLayoutParams(bodyParams);
        ViewGroup.LayoutParams musicParams = musicTab.getLayoutParams();
        musicParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        musicTab.setLayoutParams(musicParams);
    }

    private void resetBeauty() {
        beautyPanel.resetFilters(2);
    }

    /**
     * Tells the auto-test monitor first, so it sees the point before the beauty reset, and only
     * then resets beauty with code 1.
     */
    private void resetAllBeauty() {
        EffectApplyMonitor applyMonitor = this.applyMonitor;
        if (applyMonitor != null) {
            applyMonitor.onReadyToApply();
        }
        beautyPanel.resetFilters(1);
    }

    private void resetBeautyCache() {
        beautyPanel.resetFilters(11);
    }

    private void resetFilter() {
        filterPanel.resetFilters(3);
    }

    private void resetStyle() {
        disableTouch();
        stylePanel.resetFilters(15);
        ((GalleryBeautyPanel) beautyPanel).setMakeupDisabled(false);
        postEffectTips("", 0L, false);
    }

    private void hideRejectedTips() {
        TextView rejectedFilmTips = this.rejectedFilmTips;
        if (rejectedFilmTips != null && rejectedFilmTips.getVisibility() == View.VISIBLE) {
            this.rejectedFilmTips.setVisibility(View.GONE);
        }
    }

    private boolean isHighMemoryDevice() {
        // Returns the cached result when one exists; only the first call queries the
        // ActivityManager.
        Boolean flag = GalleryFragment.highMemoryFlag;
        if (flag != null) {
            return flag;
        }
        // getContext is used without a null check, so this must run while the fragment is
        // attached, as it does from onViewReady.
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // unknown total memory counts as high; otherwise at least 3 GB
        GalleryFragment.highMemoryFlag = info.totalMem <= 0L || info.totalMem >> 20 >= 3072L;
        // totalMem >> 20 gives mebibytes: a 4 GiB device reads 4096, which is at least 3072, so it
        // counts as high memory.
        return GalleryFragment.highMemoryFlag;
    }

    /**
     * Opens the tab named by a cached deep link and hands its bundle to that tab's panel.
     */
    private void handleDeepLink() {
        String type = GalleryStateCache.INSTANCE.getText();
        Bundle bundle = GalleryStateCache.INSTANCE.getBundle();
        // An empty type or a null bundle leaves the cache as it is; otherwise the cache is cleared
        // after the switch, even for an unknown type or a hidden body tab.
        if (!type.isEmpty() && bundle != null) {
            switch (type) {
                case "filter":
                    filterPanel.handleBundleArguments(bundle);
                    filterTab.performClick();
                    break;
                case "looks":
                    stylePanel.handleBundleArguments(bundle);
                    styleTab.performClick();
                    break;
                case "beauty":
                    bundle.putString("child", type);
                    beautyPanel.handleBundleArguments(bundle);
                    beautyTab.performClick();
                    break;
                // When the body tab is hidden, as on devices without GPU support, the link does
                // nothing but is still cleared below.
                case "body":
                    if (bodyTab.getVisibility() == View.VISIBLE) {
                        bodyTab.performClick();
                        bundle.putString("child", type);
                        beautyPanel.handleBundleArguments(bundle);
                    }
                    break;
                case "makeup":
                    bundle.putString("child", type);
                    makeupsTab.performClick();
                    beautyPanel.handleBundleArguments(bundle);
                    break;
                case "edit":
                    reportHelper.setPendingScene(true);
                    reportHelper.setEnterFrom(bundle.getString("key_deep_link_category"));
                    reportHelper.setSourceTag(bundle.getString("key_deep_link_source_name"));
                    editTab.performClick();
                    break;
                default:
                    debugLog("GalleryFragment", "handleDeepLink: unknown deeplink " + type);
                    break;
            }
            // Clearing the cache keeps a later page from handling the same link again.
            GalleryStateCache.INSTANCE.clearCache();
        }
    }

    private void clearShareInfo() {
        ShareIdManager.INSTANCE.clearAll();
    }

    /**
     * Applies the default body once per session, only when body slot 6 is empty or holds none, and
     * keeps it in pendingBodyEffect so filter and style changes can apply it again.
     */
    private void applyDefaultBody() {
        if (bodyInfoApplied) {
            Logger.i("GalleryFragment", "BodyInfo is already apply");
            return;
        }
        // A body effect already chosen by the user blocks the default, and bodyInfoApplied then
        // stays false.
        EffectInfo2 selected = effectManager.getSlotEffect(6);
        if (selected == null || selected.isNone()) {
            EffectInfo2 bodyEffect = DataProvider.getInstance().getBodyConfig().getCurrentBody();
            if (bodyEffect != null) {
                applyEffect(bodyEffect);
                // Kept only when the data provider returned one; a null body leaves both fields
                // unchanged, so a later call tries again.
                pendingBodyEffect = bodyEffect;
                bodyInfoApplied = true;
            }
        }
    }

    /**
     * Called when the timer in showRejectedFilmTips ends. Without a context the fade is skipped
     * but the tip is still hidden.
     */
    private void fadeOutRejectedTips() {
        TextView rejectedFilmTips = this.rejectedFilmTips;
        if (rejectedFilmTips != null && rejectedFilmTips.getVisibility() == View.VISIBLE) {
            if (getContext() != null) {
                this.rejectedFilmTips.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
            }
            this.rejectedFilmTips.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the current trial type name and shows the watermark only when a trial dialog is due
     * and the watermark is enabled.
     */
    private void updateVipWatermark() {
        vipWatermarkText.setText(FreeTrialDialog.Companion.getCurrentTypeName());
        vipWatermarkLayout.setVisibility(FreeTrialDialog.Companion.shouldShowVipDialog() && isVipWatermarkEnabled()
                ? View.VISIBLE : View.GONE);
    }

    private void releasePlayer() {
        effectManager.getVideoEditor().release();
    }

    /**
     * Added to the top margin in updateSize so that the preview sits below the top buttons.
     */
    private int getButtonSize() {
        return (int) FuCore.getInstance().getContext().getResources().getDimension(R.dimen.gallery_btn_size);
    }

    /**
     * The picture page uses panel type 2 and the video page 3; every panel is built with this
     * value.
     */
    private int getPanelType() {
        return this instanceof GalleryPictureFragment ? 2 : 3;
    }

    private void reportLooksEntranceShow() {
        HashMap<String, String> map = new HashMap<>(1);
        map.put("enter_from_page", "album_hot_looks");
        EventReporter.getInstance().report("show_looks_library_entrance", map, new ReportChannel[0]);
    }

    /**
     * The subscribe config takes priority; only when it is null is the experiment read, with false
     * as its default, and a null result counts as false.
     */
    private boolean isVipWatermarkEnabled() {
        Boolean enabled = SubscribeConfig.INSTANCE.getEnableVipWaterMark();
        if (enabled == null) {
            enabled = DataPlatformClient.getExperimentValue("enable_vip_water_mark", Boolean.class, Boolean.FALSE,
                    true, true);
        }
        return enabled != null && enabled;
    }

    @Override
    public void dismissGuide() {}

    private boolean isPureFilterOn() {
        return effectManager.getPureModule().isPureFilterEnabled();
    }

    /**
     * Returns true when a dialog was shown, which stops the save. Type 2 needs a login and shows
     * the login dialog if there is none; type 1 shows the unlock dialog. In any other case saving
     * goes on.
     */
    private boolean checkUnlockDialog() {
        if (UnlockEffectManager.isUnlocked()) {
            EffectLockParam lockParam = UnlockEffectManager.getResource();
            if (lockParam != null) {
                // A type 2 resource with a user already logged in falls through and returns false.
                if (UnlockEffectManager.getResource().getType() == 2) {
                    if (getContext() != null && !PassportManager.INSTANCE.isLogin(getContext())) {
                        showLoginDialog(getContext());
                        return true;
                    }
                } else if (UnlockEffectManager.getResource().getType() == 1) {
                    EffectUnlockDialog dialog = EffectUnlockDialogFactory.INSTANCE.newInstance(lockParam,
                            UnlockEffectManager.getResourceId());
                    if (getActivity() != null) {
                        dialog.setOutsideTouchCallback(GalleryFragment::onUnlockDialogResult);
                        dialog.show(getActivity().getSupportFragmentManager(), "unlock");
                        com.draletro.beauty.report.EffectReporter.reportShowUnlockWindows(UnlockEffectManager.getResourceId(), lockParam.getType());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Clears the edit panel's edits and turns image optimization off.
     */
    private void resetEdit() {
        editPanel.resetEdits();
        imageEditing.setEnableOptimization(false);
    }

    /**
     * Handles a pick from the beauty panel for tab 3 (makeup), 2 (beauty) or 6 (body); other types
     * do nothing after the tip update. Each branch applies the effect, updates the level bar and
     * sends its own report.
     */
    private void onBeautySelected(int type, EffectInfo2 effect) {
        // The tip update is posted to the UI thread, while the effect is applied on the current
        // thread.
        mUiHandler.post(() -> updateVipTips(effect));
        boolean twoWay = effectManager.isEffectToggleOn(effect);
        int level = effectManager.getEffectValue(effect);
        int defaultLevel = effectManager.getEffectIntensity(effect);
        String sliderName = effectManager.getBodyPerfectText();
        if (type == 3) {
            beautyPanel.updateLevelBar(true, level, defaultLevel, twoWay, sliderName);
            applyEffect(effect);
            requestRender();
            reportHelper.reportRepair(Long.parseLong(effect.getEffectId()), effect.getRemarkName(),
                    effect.getDetailType());
        } else if (type == 2) {
            // True only for a non-empty badge key that has not yet been shown.
            String badgeKey = effect.getBadgeKey();
            boolean hasBadge = !badgeKey.isEmpty() && !badgeStore.isShown(badgeKey);
            int detailType = effect.getDetailType();
            // Detail types 60, 62 and 65 take their default level from their own config store
            // rather than the manager, and return before the generic path.
            if (detailType == 60) {
                beautyPanel.setLevelBarVisibility(View.VISIBLE);
                applyEffect(effect);
                boolean levelTwoWay = RhinoplastyLevelStore.INSTANCE.isOffsetType(MiscUtils.parseLongOrZero(effect.getEffectId()));
                int configLevel = RhinoplastyLevelStore.INSTANCE.getDefaultLevel(MiscUtils.parseLongOrZero(effect.getEffectId()));
                beautyPanel.updateLevelBar(true, level, configLevel, levelTwoWay, "");
                reportHelper.reportFinetuning(effect.getRemarkName(), effect.getEffectId(),
                        MiscUtils.parseLongOrZero(effect.getEffectId()), hasBadge);
                return;
            }
            // Example: with a current level of 50 and a configured default of 50, the second
            // update sets the rhinoplasty flag to false, so only a level off the default counts as
            // selected.
            if (effect.getDetailType() == 62) {
                FreeTrialDialog.Companion.updateRhinoplastySelected(true);
                beautyPanel.setLevelBarVisibility(View.VISIBLE);
                applyEffect(effect);
                int configLevel = RhinoplastyLevelStore.INSTANCE.getDefaultLevel(effect.getEffectIdAsLong());
                // The flag set to true above is replaced here by whether the level differs from
                // the default.
                FreeTrialDialog.Companion.updateRhinoplastySelected(level != configLevel);
                beautyPanel.updateLevelBar(true, level, configLevel, false, "");
                reportHelper.reportFinetuning(effect.getRemarkName(), effect.getEffectId(),
                        MiscUtils.parseLongOrZero(effect.getEffectId()), hasBadge);
                return;
            }
            // Ids 900097 and 900092 mark their trial selection; every other id in this detail type
            // skips that.
            if (effect.getDetailType() == 65) {
                long resourceId = effect.getEffectIdAsLong();
                if (resourceId == 900097L) {
                    FreeTrialDialog.Companion.updatePupilSelected(true);
                } else if (resourceId == 900092L) {
                    FreeTrialDialog.Companion.updateEyeDownSelected(true);
                }
                beautyPanel.setLevelBarVisibility(View.VISIBLE);
                applyEffect(effect);
                int configLevel = IdLevelCache.INSTANCE.getDefaultLevel(effect.getEffectIdAsLong());
                boolean levelTwoWay = FilterConfig.isSpecialKey(effect.getEffectIdAsLong());
                beautyPanel.updateLevelBar(true, level, configLevel, levelTwoWay, "");
                reportHelper.reportFinetuning(effect.getRemarkName(), effect.getEffectId(),
                        MiscUtils.parseLongOrZero(effect.getEffectId()), hasBadge);
                return;
            }
            beautyPanel.setLevelBarVisibility(View.VISIBLE);
            boolean twoWaySlider = FilterConfig.isSpecialKey(MiscUtils.parseLongOrZero(effect.getEffectId()))
                    || effect.getDetailType() == 61;
            // A type 4 effect with an unzip path is also made pending and stored as the detail
            // effect for this tab.
            if (!MiscUtils.isEmpty(effect.getUnzipPath()) && effect.getDetailType() == 4) {
                applyEffect(effect);
                effectManager.setPendingId(MiscUtils.parseLongOrZero(effect.getEffectId()));
                effectManager.putDetailEffect(type, effect);
            } else {
                applyEffect(effect);
                if (effect.getDetailType() == 64) {
                    FreeTrialDialog.Companion.updateSkinColorSelected(level != 0
                            && SubscribeConfig.INSTANCE.isSkinColorLocked(effect.getEffectIdAsLong()));
                }
            }
            beautyPanel.updateLevelBar(true, level, defaultLevel, twoWaySlider, "");
            // Picking effect 90026 also applies the default body if none has been applied yet.
            if (Long.parseLong(effect.getEffectId()) == 90026L) {
                applyDefaultBody();
            }
            reportHelper.reportFinetuning(effect.getRemarkName(), effect.getEffectId(),
                    Long.parseLong(effect.getEffectId()), hasBadge);
        } else if (type == 6) {
            // A body effect with no unzip path is not applied; only the slider name and banner
            // change, and effect 90034 gets its own slider label.
            if (MiscUtils.isEmpty(effect.getUnzipPath())) {
                sliderName = Long.parseLong(effect.getEffectId()) == 90034L
                        ? FuCore.getInstance().getContext().getResources()
                        .getString(R.string.str_body_perfect_adjustment) : "";
                tryShowVipBanner();
            } else {
                applyEffect(effect);
            }
            beautyPanel.updateLevelBar(true, level, defaultLevel, twoWay, sliderName);
            reportHelper.reportBodyDetail(Long.parseLong(effect.getEffectId()));
        }
    }

    /**
     * The arguments are in a different order from showEffectTips: text, duration, then the show
     * flag.
     */
    private void postEffectTips(String text, long duration, boolean show) {
        mUiHandler.post(() -> showEffectTips(show, text, duration));
    }

    /**
     * Opens the login dialog for the looks-unlock page and reports that it was shown with the
     * unlock resource id.
     */
    private void showLoginDialog(Context context) {
        DouYinLoginDialog dialog = new DouYinLoginDialog(context, DouYinLoginDialog.SettingPage.LOOKS_UNLOCK);
        LoginHelper.INSTANCE.bindDialogContent(dialog, DouYinLoginDialog.SettingPage.LOOKS_UNLOCK);
        // The listener is created once and reused by every later dialog.
        if (loginClickListener == null) {
            loginClickListener = this::onLoginButtonClick;
        }
        dialog.setButtonClickListener(loginClickListener);
        dialog.setReportParams(com.draletro.beauty.report.EffectReporter.buildLoginArgs(UnlockEffectStore.getResourceId(), "sticker_unlock"));
        dialog.show();
        com.draletro.beauty.report.EffectReporter.reportLoginShow(UnlockEffectStore.getResourceId(), "sticker_unlock");
    }

    /**
     * The area above the bottom bar: content height minus the bar height.
     */
    private int getViewHeight() {
        return contentHeight - (int) FuCore.getInstance().getContext().getResources()
                .getDimension(R.dimen.gallery_bar_height);
    }

    /**
     * The call order gives the panel the host, the reporter and its views before the manager. It
     * observes the view model's panel and UI state with this fragment as lifecycle owner.
     */
    private void initFilterPanel(View view, int panelType) {
        filterPanel = new GalleryFilterPanel(pureFilterViewModel);
        filterPanel.onGalleryConfig(this);
        filterPanel.onGalleryEvent(reportHelper);
        filterPanel.initPanel(view, panelType);
        filterPanel.onGalleryInfo(effectManager);
        // Observing with the fragment as owner means the panel gets updates until the fragment is
        // destroyed, not just while the view exists.
        pureFilterViewModel.getPanelState().observe(this, filterPanel);
        pureFilterViewModel.getUiState().observe(this, filterPanel);
    }

    /**
     * Blocks touches and shows loading for the whole save; onSaveSuccess and onSaveFailure hide
     * loading and unblock touches again.
     */
    private void beginSave(boolean primary) {
        interceptLayout.setIntercept(true);
        loadingView.setVisibility(View.VISIBLE);
        saveStartTime = System.currentTimeMillis();
        startSaving(primary);
    }

    /**
     * true shows the effect bar, false shows the network retry text; one of the two is always
     * hidden.
     */
    private void switchEffectBar(boolean showBar) {
        if (showBar) {
            postExclusiveVisibility(exclusiveViews, effectBar);
        } else {
            postExclusiveVisibility(exclusiveViews, netRetryText);
        }
    }

    private void setStylePanelFolded(boolean folded) {
        ((GalleryStylePanel) stylePanel).setFolded(folded);
    }

    /**
     * Starts the login only when the user confirmed and an activity is attached.
     */
    private void onLoginButtonClick(boolean confirmed) {
        if (confirmed && getActivity() != null) {
            PassportManager.INSTANCE.login(getActivity(), "user_info", null, "music.collection.list");
        }
    }

    /**
     * Splits the free width evenly: with a body tab, five tabs and six gaps. Example: 1080 minus
     * five tabs of 180 leaves 180, so each margin is 30; a result of 0 or less keeps the old
     * margins.
     */
    private void adjustMarginFive(boolean withBody) {
        int margin;
        if (withBody) {
            margin = (ScreenUtils.getScreenWidth() - cutTab.getWidth() - editTab.getWidth() - beautyTab.getWidth()
                    - bodyTab.getWidth() - musicTab.getWidth()) / 6;
        } else {
            margin = (ScreenUtils.getScreenWidth() - cutTab.getWidth() - editTab.getWidth() - beautyTab.getWidth()
                    - musicTab.getWidth()) / 5;
        }
        if (margin > 0) {
            setMargin(margin);
        }
    }

    /**
     * The picture page: liquify, edit and beauty, plus body when available. Example: 1080 minus
     * three widths of 200 gives 480 / 3 = 160.
     */
    private void adjustMarginFour(boolean withBody) {
        int margin;
        if (withBody) {
            margin = (ScreenUtils.getScreenWidth() - liquifyButton.getWidth() - editTab.getWidth()
                    - beautyTab.getWidth() - bodyTab.getWidth()) / 4;
        } else {
            margin = (ScreenUtils.getScreenWidth() - liquifyButton.getWidth() - editTab.getWidth()
                    - beautyTab.getWidth()) / 3;
        }
        if (margin > 0) {
            setMargin(margin);
        }
    }

    /**
     * Marked as a replacement for Log.d on android.util.Log; the message goes through
     * LogTextFormatter before it is logged.
     */
    @Proxy("d")
    @TargetClass("android.util.Log")
    public static int debugLog(String tag, String msg) {
        return Log.d(tag, LogTextFormatter.format(msg));
    }

    /**
     * Called by the photo repair reporter; a new render shows the change right away.
     */
    private void setOptimizationEnabled(boolean enabled) {
        imageEditing.setEnableOptimization(enabled);
        requestRender();
    }

    private void initStylePanel(View view, int panelType) {
        stylePanel = new GalleryStylePanel(styleViewModel);
        stylePanel.onGalleryConfig(this);
        stylePanel.onGalleryEvent(reportHelper);
        stylePanel.initPanel(view, panelType);
        stylePanel.onGalleryInfo(effectManager);
        styleViewModel.getPanelState().observe(this, stylePanel);
        styleViewModel.getUiState().observe(this, stylePanel);
    }

    /**
     * Runs when the unlock dialog is touched outside and marks the current unlock resource as
     * unlocked, whatever the argument. Returning null suits the Unit signature.
     */
    private static Unit onUnlockDialogResult(Boolean unlocked) {
        EffectLockParam lockParam = UnlockEffectManager.getResource();
        if (lockParam != null) {
            lockParam.updateLocked(false);
        }
        return null;
    }

    /**
     * Unlike the filter and style panels, this panel is not handed the effect manager here.
     */
    private void initBeautyPanel(View view, int panelType) {
        beautyPanel = new GalleryBeautyPanel(beautyViewModel);
        beautyPanel.onGalleryConfig(this);
        beautyPanel.onGalleryEvent(reportHelper);
        beautyPanel.initPanel(view, panelType);
        // Hides the body tab on devices without GPU support; setMargin and handleDeepLink check
        // the same condition.
        if (!BodyBeautyConfig.INSTANCE.isGpuSupported()) {
            bodyTab.setVisibility(View.GONE);
        }
        beautyViewModel.getPanelState().observe(this, beautyPanel);
        beautyViewModel.getUiState().observe(this, beautyPanel);
    }

    /**
     * Refreshes the slider for a tab from that tab's slot. The edit tab with an item selected
     * reads the manager's values for the selected item instead.
     */
    private void updateSlider(int tab) {
        EffectInfo2 effect = effectManager.getSlotEffect(tab);
        int selectedItem = editPanel.getSelectedPosition();
        String sliderName = effectManager.getBodyPerfectText();
        // On the edit tab, passing null makes the manager use its selected item, which
        // onEffectSelected sets.
        if (tab == 4 && selectedItem != -1) {
            boolean twoWay = effectManager.isEffectToggleOn(null);
            int level = effectManager.getEffectValue(null);
            int defaultLevel = effectManager.getEffectIntensity(null);
            editPanel.setLevelState(true, level, defaultLevel, twoWay);
            return;
        }
        if (effect == null) {
            return;
        }
        boolean twoWay = effectManager.isEffectToggleOn(effect);
        int level = effectManager.getEffectValue(effect);
        int defaultLevel = effectManager.getEffectIntensity(effect);
        // The beauty panel serves tabs 2, 3 and 6 and detail type 4; every other case updates the
        // style panel.
        if (tab != 2 && tab != 6 && tab != 3 && effect.getDetailType() != 4) {
            stylePanel.updateLevelBar(true, level, defaultLevel, twoWay, sliderName);
        } else {
            beautyPanel.updateLevelBar(true, level, defaultLevel, twoWay, sliderName);
        }
    }

    /**
     * Sets the same left margin on each tab. The body tab keeps its margin when GPU support is
     * missing, since it is hidden then.
     */
    private void setMargin(int leftMargin) {
        ViewGroup.MarginLayoutParams cutParams = (ViewGroup.MarginLayoutParams) cutTab.getLayoutParams();
        cutParams.leftMargin = leftMargin;
        cutTab.setLayoutParams(cutParams);
        ViewGroup.MarginLayoutParams editParams = (ViewGroup.MarginLayoutParams) editTab.getLayoutParams();
        editParams.leftMargin = leftMargin;
        editTab.setLayoutParams(editParams);
        ViewGroup.MarginLayoutParams beautyParams = (ViewGroup.MarginLayoutParams) beautyTab.getLayoutParams();
        beautyParams.leftMargin = leftMargin;
        beautyTab.setLayoutParams(beautyParams);
        ViewGroup.MarginLayoutParams bodyParams = (ViewGroup.MarginLayoutParams) bodyTab.getLayoutParams();
        // The body layout params are still read here, but only written when the body tab can be
        // shown.
        if (BodyBeautyConfig.INSTANCE.isGpuSupported()) {
            bodyParams.leftMargin = leftMargin;
            bodyTab.setLayoutParams(bodyParams);
        }
        ViewGroup.MarginLayoutParams musicParams = (ViewGroup.MarginLayoutParams) musicTab.getLayoutParams();
        musicParams.leftMargin = leftMargin;
        musicTab.setLayoutParams(musicParams);
    }

    private void updateBeautyTips(String tips) {
        ((GalleryBeautyPanel) beautyPanel).updateDisableState(tips, isPureFilterOn(), lastBodyAvailable);
    }

    /**
     * Maps the three body effect ids to their VIP types 16, 9 and 17; any other id gives -1. A
     * non-numeric id throws NumberFormatException.
     */
    private int getBodyVipType(String effectId) {
        long id = Long.parseLong(effectId);
        if (id == 90026L) {
            return 16;
        }
        if (id == 90034L) {
            return 9;
        }
        if (id == 90028L) {
            return 17;
        }
        return -1;
    }

    /**
     * Finds every view this base class uses. The root itself must be an
     * InterceptionRelativeLayout, since it is cast without a check.
     */
    protected void bindViews(View view) {
        // The root is kept so that a save can block touches on the whole page through
        // setIntercept.
        interceptLayout = (InterceptionRelativeLayout) view;
        decoratePictureView = (SurfaceView) view.findViewById(R.id.sv_decorate_picture);
        styleTab = (TextCheckView) view.findViewById(R.id.tv_style);
        filterTab = (TextCheckView) view.findViewById(R.id.tv_filter);
        editTab = (TextCheckView) view.findViewById(R.id.tv_edit);
        beautyTab = (TextCheckView) view.findViewById(R.id.tv_beauty);
        cutTab = (TextCheckView) view.findViewById(R.id.tv_cut);
        makeupsTab = (TextCheckView) view.findViewById(R.id.tv_makeups);
        bodyTab = (TextCheckView) view.findViewById(R.id.tv_body);
        musicTab = (TextCheckView) view.findViewById(R.id.tv_music);
        backButton = (ImageView) view.findViewById(R.id.iv_back);
        saveButton = (TextView) view.findViewById(R.id.btn_save);
        filterNameText = (FilterTextView) view.findViewById(R.id.tv_choose_filter_filter_name);
        effectTipsText = (TextView) view.findViewById(R.id.tv_effect_tips);
        gestureLayout = (GestureBgLayout) view.findViewById(R.id.gallery_gesturebglayout);
        netRetryText = (TextView) view.findViewById(R.id.tv_net_retry);
        effectBar = view.findViewById(R.id.flayout_effect_bar);
        touchEffectLayout = (TouchableEffectBgLayout) view.findViewById(R.id.rl_touch_effect_background);
        freeTrialBanner = (FreeTrialBanner) view.findViewById(R.id.free_trial_banner);
        liquifyButton = (LinearLayout) view.findViewById(R.id.btn_liquify);
        rejectedFilmTips = (TextView) view.findViewById(R.id.rejected_film_tips);
        vipWatermarkLayout = view.findViewById(R.id.rl_vip_watermark_layout);
        vipWatermarkText = (TextView) view.findViewById(R.id.tv_vip_watermark_text);
        String enterPage = this.enterPage;
        // The shoot-same page hides the style, filter and makeup tabs, because the style is
        // already chosen on that page.
        if (enterPage != null && enterPage.equals("style_store_shoot_same_enter_gallery_page")) {
            styleTab.setVisibility(View.GONE);
            filterTab.setVisibility(View.GONE);
            makeupsTab.setVisibility(View.GONE);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.llayout_func);
            boolean bodyEnabled = BodyBeautyConfig.INSTANCE.isGpuSupported();
            // Posted, so the widths are measured after the first layout; read earlier, they would
            // all be 0.
            layout.post(() -> adjustTabWidths(bodyEnabled, layout));
        }
    }

    /**
     * Resumes the effect audio when the page becomes visible; onFragmentInvisible pauses it.
     */
    @Override
    protected void dispatchVisible() {
        super.dispatchVisible();
        effectManager.getVideoEditor().pauseEffectAudio(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_gallery;
    }

    protected abstract float getFaceProportion();

    protected void putExtraReportParams(Map<String, String> map) {}

    /**
     * Scales a touch to the 0 to 1 range of the touch layer. Example: 540, 960 on a 1080×1920
     * layer gives 0.5, 0.5. A layer not yet laid out has size 0, which gives infinite or NaN
     * values.
     */
    public Pair<Float, Float> normalizePoint(Float x, Float y) {
        float height = touchEffectLayout.getHeight();
        float width = touchEffectLayout.getWidth();
        return new Pair<>(x / width, y / height);
    }

    @Override
    public void onMultiTouch(int pointerCount, int[] ids, int[] actions, float[] xs, float[] ys, float[] forces,
            float[] sizes, long time) {}

    /**
     * Builds the page in a fixed order: arguments, effect manager, image info and memory limit,
     * preview size, views, display size, then the editor, before the panels and listeners. If the
     * editor fails, the panels are still built so that later calls find them, then a toast shows
     * and the page finishes.
     */
    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
                // Without arguments, the paths, entry page and request code keep their defaults
                // and ImageInfo gets a null path.
                if (getArguments() != null) {
            mPicturePath = getArguments().getString("file_path");
            fileUri = getArguments().getString("file_uri");
            isEffectAutoTest = getArguments().getBoolean("is_effect_autotest", false);
            enterPage = getArguments().getString("enter_page");
            requestCode = getArguments().getInt("requestCode", -1);
        }
        // Only the effect auto test watches the first apply: it applies its case once the editor
        // is prepared (onReadyToApply) and saves the result once the effect is applied
        // (onEffectApplied).
        if (isEffectAutoTest) {
            applyMonitor = new TestFirstApplyController(this);
        }
        // Created before initEditor and the panels, since both use it.
        effectManager = new GalleryEffectManager();
        effectManager.initEffectProvider(isEffectAutoTest, this);
        imageInfo = new ImageInfo(getContext(), mPicturePath);
        // maxDimension must be set before computeDisplaySize, which caps the image size with it.
        maxDimension = isHighMemoryDevice() ? 3072 : 2048;
        calculatePreviewSize();
        bindViews(view);
        // Runs after bindViews and before initEditor; it needs imageInfo and maxDimension.
        computeDisplaySize();
        // The result is kept until after the panels are built, so the failure path can finish a
        // page whose panels exist.
        boolean editorReady = initEditor();
        // The panels set up below share this reporter with the fragment.
        reportHelper = new EffectReporterImpl();
        initEditPanel(view);
        initFilterPanel(view, getPanelType());
        initStylePanel(view, getPanelType());
        initBeautyPanel(view, getPanelType());
        initMusicContainer(view);
        initVideoSeek(view);
        // Touch, tab and click listeners are never set on this path, since the page is closing.
        if (!editorReady) {
            if (getContext() != null) {
                ToastUtils.makeText(getContext(), R.string.str_file_breakdown_gallery, Toast.LENGTH_LONG).show();
            }
            onFinish();
            return;
        }
        // Tells the auto test that the editor is ready, before the first render is set up.
        if (applyMonitor != null) {
            applyMonitor.onReadyToApply();
        }
        touchEffectLayout.setOnMultiTouchListener(this);
        touchEffectLayout.setOuterGestureLsn(outerGestureListener);
        // The save button starts disabled; handleBackPressed reads its enabled state to decide
        // whether to ask before exit.
        saveButton.setEnabled(false);
        initRender();
        backButton.setOnClickListener(this::onBackClicked);
        ViewReportHelper.setViewDescription(backButton, "Gallery_Back");
        // netRetryText and effectBar are added so that switchEffectBar can keep exactly one of
        // them shown.
        exclusiveViews.add(netRetryText);
        exclusiveViews.add(effectBar);
        gestureLayout.setGestureLsn(gestureListener);
        noOpImportCallback = new NoOpImportCallback();
        tabClickListener = new TabSwitchListener(this);
        // The order in which the tabs are added here is the order in which the controller holds
        // them.
        tabController = new MutexCheckTextHelper(tabClickListener, (HorizontalScrollView) view.findViewById(R.id.sv_tab));
        tabController.addView(styleTab);
        tabController.addView(filterTab);
        tabController.addView(editTab);
        tabController.addView(beautyTab);
        tabController.addView(makeupsTab);
        tabController.addView(cutTab);
        tabController.addView(bodyTab);
        tabController.addView(musicTab);
        ViewReportHelper.setViewDescription(styleTab, "Gallery_Tab_Style");
        ViewReportHelper.setViewDescription(filterTab, "Gallery_Tab_Filter");
        ViewReportHelper.setViewDescription(editTab, "Gallery_Tab_Edit");
        ViewReportHelper.setViewDescription(beautyTab, "Gallery_Tab_Beauty");
        ViewReportHelper.setViewDescription(makeupsTab, "Gallery_Tab_Makeup");
        // A long press shows the original: image editing and effects are turned off until the
        // press ends, and the comparison is reported when they turn back on.
        touchEffectLayout.setOnLongEventListener(new LongPressListener() {
            @Override
            public void onLongPress() {
                MethodCollector.i(81557);
                ((GalleryBeautyPanel) beautyPanel).setBrandBannerVisible(false);
                imageEditing.setEnable(false);
                effectManager.enableEffect(false);
                MethodCollector.o(81557);
            }

            @Override
            public void onCancel() {
                MethodCollector.i(81558);
                imageEditing.setEnable(true);
                reportHelper.reportLongOriginalComparison();
                effectManager.enableEffect(true);
                MethodCollector.o(81558);
            }
        });
        EventBus.getInstance().register("FilterSwitchEvent", filterSwitchListener);
        // Any setting other than 1 means saving only as a draft, so the button shows the draft
        // text.
        if (SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) != 1 && getContext() != null) {
            saveButton.setText(getContext().getString(R.string.draft_save));
        }
        saveButton.setOnClickListener(this::onSaveClicked);
        ViewReportHelper.setViewDescription(saveButton, "Gallery_Save");
        netRetryText.setOnClickListener(GalleryFragment::requestDataPrefetch);
        ViewReportHelper.setViewDescription(netRetryText, "Gallery_Retry");
        // Captured once, so the liquify handler can drop clicks within 1300 ms of this point.
        long createTime = System.currentTimeMillis();
        LiquifySettingEntity entity = SettingsFacade.getInstance().getEntity(LiquifySettingEntity.class);
        // Turning liquify off also leaves the root without its touch listener, so the
        // rejected-film tip is then not hidden on touch.
        if (entity != null && !entity.getEnable()) {
            liquifyButton.setVisibility(View.GONE);
        } else {
            liquifyButton.setOnClickListener(clickedView -> handleTabClick(createTime, clickedView));
            view.setOnTouchListener(this::onRootTouch);
        }
        // Matches the unregister in onDestroy; purchases reset trial levels through
        // subscribeEventListener.
        EventBus.getInstance().register(PurchaseEvent.Companion.getID(), subscribeEventListener);
        ImportStats.INSTANCE.setImportEndTime(System.currentTimeMillis());
        // Posted, so the deep link and the effect refresh run after onViewReady has finished rather
        // than during it.
        mUiHandler.post(this::handleDeepLink);
        mUiHandler.post(this::refreshEffects);
        creatorGuideView = (CreatorUserGuideView) view.findViewById(R.id.galleryCreatorUserGuide);
        SubscribeManager.Companion.getInstance().addListener(subscribeListener);
        parseShareInfo();
        // Saved here and written back in onDestroy, so changes made on this page do not outlast
        // it.
        pureFilterState = FilterSelectAssist.getInstance().isSpecialMode();
    }

    /**
     * Pauses the effect audio while hidden; dispatchVisible resumes it.
     */
    @Override
    protected void onFragmentInvisible(FuFragment fragment) {
        super.onFragmentInvisible(fragment);
        effectManager.getVideoEditor().pauseEffectAudio(true);
    }

    /**
     * Compares aspect ratios. Example: a 1080 wide screen over a 1600 high area gives 0.675, and a
     * 4000×3000 image gives 1.333, so the image is wider than the view.
     */
    boolean isWiderThanView(int width, int height) {
        return (float) ScreenUtils.getScreenWidth() / getPreviewAreaHeight() < (float) width / height;
    }

    abstract void updateScale(float scale);

    /**
     * Applies at once, skipping the hold-back in applyEffect. Detail type 5 is the filter and 15
     * the style.
     */
    public void applyEffectNow(EffectInfo2 effect) {
        // For detail types 5 and 15 the effect is marked as the trial pick and the beauty panel's
        // disabled state is refreshed before anything is applied.
        if (effect.getDetailType() == 5 || effect.getDetailType() == 15) {
            FreeTrialDialog.Companion.selectEffect(Long.parseLong(effect.getEffectId()));
            String tips = effect.getDisableExtra();
            ((GalleryBeautyPanel) beautyPanel).updateDisableState(tips, isPureFilterOn(), lastBodyAvailable);
        }
        // In mode 3 with the cut tab gone, which is the picture page, the beauty panel also marks
        // the effect as selected.
        if (effectManager.getEffectMode() == 3 && cutTab.getVisibility() == View.GONE) {
            ((GalleryBeautyPanel) beautyPanel).updateSelectedEffect(effect);
        }
        effectManager.putDetailEffect(effect.getDetailType(), effect);
        // A null parameter list skips the renderer, but the monitor, watermark, banner and
        // onEffectApplied still run.
        List<EffectParam> params = effectManager.getEffectItems(effect);
        if (params != null) {
            String unzipPath = effect.getUnzipPath();
            String filePath;
            // For a detail type 3 effect in apply mode 0, the A/B smoothing file replaces the
            // unzip path when a request is needed and the path is non-empty; otherwise the unzip
            // path is used.
            if (SmoothABManager.INSTANCE.isNeedRequestSmoothAb() && effect.getDetailType() == 3
                    && effect.getApplyMode() == 0
                    && (filePath = SmoothABManager.INSTANCE.getFilePath()).length() > 0) {
                SmoothABManager.INSTANCE.setApplySmoothAB(true);
            } else {
                filePath = unzipPath;
            }
            Logger.d("GalleryFragment", "apply effect path = " + filePath);
            // The three arrays are parallel: index i holds the tag, current level and default
            // value of the same parameter.
            String[] tags = new String[params.size()];
            float[] intensities = new float[params.size()];
            float[] defaultIntensities = new float[params.size()];
            for (int i = 0; i < params.size(); i++) {
                EffectParam param = params.get(i);
                tags[i] = param.getTag();
                intensities[i] = param.getLevelValue();
                defaultIntensities[i] = param.getDefaultVal();
            }
            applyEffectToRenderer(effect.getDetailType(), filePath, tags, intensities, defaultIntensities);
        }
        // The auto test saves once it is told the effect is applied, so this call comes after the
        // renderer call.
        if (applyMonitor != null) {
            applyMonitor.onEffectApplied();
        }
        postUpdateVipWatermark();
        tryShowVipBanner();
        // Only subclasses that return true from shouldPauseEffectAudio pause the audio of music
        // stickers.
        if (shouldPauseEffectAudio() && effect.getUnzipInfo() != null && effect.getUnzipInfo().isMusicSticker()) {
            getPlayer().pauseEffectAudio(true);
        }
        onEffectApplied(effect, effectManager.getEffectMode());
    }

    /**
     * Handles a style pick. A real style disables makeup and unfolds and refreshes the filter
     * list, the tip is chosen, the style goes into slot 1 with its level, and applyStyleEffect
     * applies it.
     */
    public void onStyleSelected(EffectInfo2 effect) {
        if (effect.isNone()) {
            postEffectTips("", 0L, false);
        } else {
            ((GalleryBeautyPanel) beautyPanel).setMakeupDisabled(true);
            filterPanel.onFoldChanged(false);
            filterPanel.refreshFilters();
        }
        // Without a tip of its own the VIP tip is used instead. A custom tip needs both non-empty
        // text and a duration above 0.
        long duration = effect.getTipDuration();
        String tipContent = effect.getTipContent();
        if (!MiscUtils.isEmpty(tipContent) && duration > 0L) {
            postEffectTips(tipContent, duration, true);
        } else if (SubscribeConfig.INSTANCE.isEffectLockedForUser(effect)) {
            String vipTips = getVipTips(SubscribeConfig.INSTANCE.getFeatureTypeId(effect));
            if (!MiscUtils.isEmpty(vipTips)) {
                postEffectTips(vipTips, 3000L, true);
            } else {
                postEffectTips("", 0L, false);
            }
        } else {
            postEffectTips("", 0L, false);
        }
        // The slot is written before applyStyleEffect, so the banner and slider read the new
        // style.
        effectManager.setSlotEffect(1, effect);
        String category = ((GalleryStylePanel) stylePanel).getCategoryName();
        // The style's level is looked up with the style panel's current category as key, and its
        // default comes from the shoot-same value.
        int defaultLevel = effectManager.getShootSameCameraValue(effect);
        int level = effectManager.getEffectValueWithKey(effect, category);
        stylePanel.updateLevelBar(true, level, defaultLevel, false, "");
        applyStyleEffect(effect);
        requestRender();
    }

    /**
     * Any one of the seven checks locks the effect: three by detail type, one by skin color, two
     * by fixed id and one body id. Null counts as unlocked.
     */
    protected boolean isBeautyVipLocked(EffectInfo2 effect) {
        if (effect == null) {
            return false;
        }
        boolean beautyLocked = effect.getDetailType() == 23 && !SubscribeConfig.INSTANCE.isFeatureUnlocked(2);
        boolean levelLocked = effect.getDetailType() == 60 && !SubscribeConfig.INSTANCE.isFeatureUnlocked(18);
        boolean rhinoplastyLocked = effect.getDetailType() == 62 && !SubscribeConfig.INSTANCE.isFeatureUnlocked(19);
        boolean partialLocked = effect.getDetailType() == 64
                && SubscribeConfig.INSTANCE.isSkinColorLocked(effect.getEffectIdAsLong())
                && !SubscribeConfig.INSTANCE.isFeatureUnlocked(21);
        boolean primaryLocked = effect.getEffectIdAsLong() == 900097L && !SubscribeConfig.INSTANCE.isFeatureUnlocked(22);
        boolean secondaryLocked = effect.getEffectIdAsLong() == 900092L && !SubscribeConfig.INSTANCE.isFeatureUnlocked(23);
        // getBodyVipType gives 16 for 90026, so this checks whether feature 16 is unlocked.
        boolean bodyLocked = effect.getEffectIdAsLong() == 90026L
                && !SubscribeConfig.INSTANCE.isFeatureUnlocked(getBodyVipType(effect.getEffectId()));
        return beautyLocked || levelLocked || rhinoplastyLocked || bodyLocked || partialLocked || primaryLocked
                || secondaryLocked;
    }

    /**
     * getBodyVipType runs first and throws on a non-numeric id, even though the id check after it
     * would fail.
     */
    protected boolean isBodyVipLocked(EffectInfo2 effect) {
        if (effect == null) {
            return false;
        }
        return !SubscribeConfig.INSTANCE.isFeatureUnlocked(getBodyVipType(effect.getEffectId()))
                && (Long.parseLong(effect.getEffectId()) == 90026L || Long.parseLong(effect.getEffectId()) == 90028L
                || Long.parseLong(effect.getEffectId()) == 90034L);
    }

    /**
     * A null effect counts as unlocked; otherwise the result is the inverse of isLooksLocked for
     * the effect's id.
     */
    protected boolean isStyleVipLocked(EffectInfo2 effect) {
        if (effect == null) {
            return false;
        }
        return !SubscribeConfig.INSTANCE.isLooksLocked(Long.parseLong(effect.getEffectId()));
    }

    /**
     * An id of 0 or below, such as a none filter, is never locked.
     */
    protected boolean isFilterVipLocked(EffectInfo2 effect) {
        if (effect == null) {
            return false;
        }
        long effectId = Long.parseLong(effect.getEffectId());
        return effectId > 0L && !SubscribeConfig.INSTANCE.isLooksLocked(effectId);
    }

    /**
     * The first detail type 20 effect after start or reset waits 1000 ms on the UI handler; every
     * later one is applied at once. Only the first delay is held, so a second type 20 in that
     * second applies at once.
     */
    public void applyEffect(EffectInfo2 effect) {
        if (delayFirstApply && effect.getDetailType() == 20) {
            delayFirstApply = false;
            delayedApplyTask = new DelayedApplyTask(effect);
            mUiHandler.postDelayed(delayedApplyTask, 1000L);
        } else {
            applyEffectNow(effect);
        }
    }

    protected void onEffectApplied(EffectInfo2 effect, int tab) {}

    protected EffectEditor getRenderer() {
        return effectManager.getEffectRenderer();
    }

    protected VideoEditor getPlayer() {
        return effectManager.getVideoEditor();
    }

    /**
     * Lays out the surface and the touch layer with the same size and top margin, so that
     * normalizePoint maps a touch to the same point of the picture.
     */
    void updateSize() {
        Logger.i("GalleryFragment", "updateSize height = " + contentHeight);
        calculatePreviewSize();
        // Centers the preview in its area. Example: an area 1600 high with a preview 1200 high
        // gives an offset of 200, and the button size is added to that.
        int offset = (getPreviewAreaHeight() - previewHeight) / 2;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) decoratePictureView.getLayoutParams();
        int topMargin = offset + getButtonSize();
        layoutParams.width = previewWidth;
        layoutParams.height = previewHeight;
        layoutParams.topMargin = topMargin;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        decoratePictureView.setLayoutParams(layoutParams);
        // The touch layer gets new layout params rather than a copy of the surface's, with the
        // same size, margin and centering rule.
        RelativeLayout.LayoutParams touchParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
        touchParams.topMargin = topMargin;
        touchParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        touchEffectLayout.setLayoutParams(touchParams);
        RelativeLayout.LayoutParams unusedParams = new RelativeLayout.LayoutParams(previewWidth, previewHeight);
        unusedParams.topMargin = topMargin;
        unusedParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    /**
     * Back first goes to the style panel, which may consume it. Then, if the save button is
     * enabled, an exit dialog asks to confirm; otherwise the page finishes and reports the exit.
     */
    protected void handleBackPressed() {
        if (((GalleryStylePanel) stylePanel).handleBack()) {
            return;
        }
        // The brand banner is hidden before the dialog appears so the two do not overlap.
        if (saveButton.isEnabled()) {
            ((GalleryBeautyPanel) beautyPanel).setBrandBannerVisible(false);
            ConfirmDialog confirmDialog = new ConfirmDialog(requireContext());
            confirmDialog.setContent(getString(R.string.str_tips_edit_exit));
            confirmDialog.setConfirmText(getString(R.string.str_conform_sure));
            confirmDialog.setCancelText(getString(R.string.str_cancel));
            confirmDialog.setConfirmClickListener(
                    (dialogInterface, which) -> onExitDialogConfirm(confirmDialog, dialogInterface, which));
            confirmDialog.setCancelClickListener(
                    (dialogInterface, which) -> onExitDialogCancel(confirmDialog, dialogInterface, which));
            confirmDialog.show();
            return;
        }
        // The page finishes before the exit is reported, the same order as the dialog's confirm
        // path.
        onFinish();
        putReportParams(SaveReportBuilder.createReport("return").build(), false, false, editPanel.hasPendingEdits());
    }

    int getPreviewAreaHeight() {
        return getViewHeight();
    }

    abstract boolean checkFileValid();

    /**
     * Only on the shoot-same page: looks up the style by the resource id argument, applies it and
     * puts it in style slot 1. A missing argument reads as id 0.
     */
    protected void applyShootSameStyle() {
        String enterPage = this.enterPage;
        if (enterPage != null && enterPage.equals("style_store_shoot_same_enter_gallery_page")) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                long resourceId = arguments.getLong("shoot_same_style_resource_id");
                EffectInfo2 effect = EffectDataManager.INSTANCE.getEffectById(String.valueOf(resourceId));
                if (effect != null) {
                    Logger.d("GalleryFragment", "effect path = " + effect.getUnzipPath());
                    applyStyleEffect(effect);
                    effectManager.setSlotEffect(1, effect);
                }
            }
        }
    }

    /**
     * Asks the manager whether any effect is on, taking the edit panel's pending edits into
     * account.
     */
    boolean isEdited() {
        return effectManager.isEffectEnable(editPanel.hasPendingEdits());
    }

    /**
     * Despite its name this hides the rejected-film tip, not effectTipsText, in the same way as
     * hideRejectedTips.
     */
    protected void hideEffectTips() {
        TextView rejectedFilmTips = this.rejectedFilmTips;
        if (rejectedFilmTips != null && rejectedFilmTips.getVisibility() == View.VISIBLE) {
            this.rejectedFilmTips.setVisibility(View.GONE);
        }
    }

    public void refreshEffects() {
        effectManager.refreshEffects();
    }

    protected abstract int getDefaultTabId();

    @Override
    public GalleryFragment getFragment() {
        return this;
    }

    @Override
    public GalleryEffectManager getEffectManager() {
        return effectManager;
    }

    protected abstract void calculatePreviewSize();

    protected abstract Point getPreviewSize();

    /**
     * Returns true after showing the trial dialog, so the caller stops; false when no dialog is
     * due.
     */
    protected boolean checkFreeTrial() {
        if (FreeTrialDialog.Companion.shouldShowVipDialog()) {
            FreeTrialDialog.Companion.showSimpleDialog(requireActivity(), FreeTrialDialog.Companion.getLastVipType(), true);
            return true;
        }
        return false;
    }

    protected abstract String getOriginalResolution();

    /**
     * Removes the style and undoes its side effects: makeup back on, filter list folded, renderer
     * slot 15 cleared, tips hidden, touch off, and the special and body flags reset.
     */
    protected void removeStyleEffect() {
        ((GalleryBeautyPanel) beautyPanel).setMakeupDisabled(false);
        filterPanel.onFoldChanged(true);
        getRenderer().applyEffect(15, "", null, null, null);
        postEffectTips("", 0L, false);
        disableTouch();
        specialEffectActive = false;
        lastBodyAvailable = false;
        ((GalleryBeautyPanel) beautyPanel).updateDisableState("", false, false);
        // The saved body effect is applied again because the style may have replaced it.
        EffectInfo2 bodyEffect = this.pendingBodyEffect;
        if (bodyEffect != null) {
            applyEffect(bodyEffect);
        }
        postUpdateVipWatermark();
        effectManager.setSlotEffect(1, null);
        tryShowVipBanner();
        requestRender();
        clearShareInfo();
        onPanelSwitched();
        onTabSelected(1);
    }

    public void closePage() {
        finish();
    }

    @Override
    public GalleryFragment getGalleryFragment() {
        return this;
    }

    @Override
    public CreatorUserGuideView getUserGuideView() {
        return creatorGuideView;
    }

    /**
     * Shows or hides the VIP trial banner for the current mode from that mode's slot: filter (type
     * 2), style (type 1), beauty (type 0) or body (type 0 with detail 21). Any other mode hides
     * the banner.
     */
    public void tryShowVipBanner() {
        int currentTab = effectManager.getEffectMode();
        String emptyName = null;
        // In the filter and style modes the locked name is also kept in SubscribeStateManager, and
        // onDestroy clears it.
        if (currentTab == 0) {
            EffectInfo2 effect = effectManager.getSlotEffect(0);
            boolean locked = isFilterVipLocked(effect);
            if (effect != null) {
                this.freeTrialBanner.showBanner(locked, 2, effect.getDisplayName(), effect.getDetailType(), true,
                        effect.getEffectIdAsLong());
                SubscribeStateManager.INSTANCE.setFilterName(locked ? effect.getDisplayName() : "");
            } else {
                // With an empty slot the banner is called with false, its current type, name and
                // detail type, and an id of -1.
                FreeTrialBanner freeTrialBanner = this.freeTrialBanner;
                freeTrialBanner.showBanner(false, freeTrialBanner.getType(), this.freeTrialBanner.getRemarkName(),
                        this.freeTrialBanner.getDetailType(), true, -1L);
                SubscribeStateManager.INSTANCE.setFilterName("");
            }
        } else if (currentTab == 1) {
            EffectInfo2 effect = effectManager.getSlotEffect(1);
            boolean locked = isStyleVipLocked(effectManager.getSlotEffect(1));
            if (effect != null) {
                this.freeTrialBanner.showBanner(locked, 1, effect.getDisplayName(), effect.getDetailType(), true,
                        effect.getEffectIdAsLong());
                SubscribeStateManager.INSTANCE.setLooksName(locked ? effect.getDisplayName() : "");
            } else {
                FreeTrialBanner freeTrialBanner = this.freeTrialBanner;
                freeTrialBanner.showBanner(false, freeTrialBanner.getType(), this.freeTrialBanner.getRemarkName(),
                        this.freeTrialBanner.getDetailType(), true, -1L);
                SubscribeStateManager.INSTANCE.setLooksName("");
            }
        } else if (currentTab == 2) {
            EffectInfo2 effect = effectManager.getSlotEffect(2);
            boolean locked = isBeautyVipLocked(effectManager.getSlotEffect(2));
            Logger.d("GalleryFragment", "tryShowVipBanner select vip effect " + locked);
            if (effect != null) {
                this.freeTrialBanner.showBanner(locked, 0, effect.getDisplayName(), effect.getDetailType(), true,
                        effect.getEffectIdAsLong());
            } else {
                FreeTrialBanner freeTrialBanner = this.freeTrialBanner;
                freeTrialBanner.showBanner(false, freeTrialBanner.getType(), this.freeTrialBanner.getRemarkName(),
                        this.freeTrialBanner.getDetailType(), true, -1L);
            }
        } else if (currentTab == 6) {
            EffectInfo2 effect = effectManager.getSlotEffect(6);
            boolean locked = isBodyVipLocked(effectManager.getSlotEffect(6));
            if (effect != null) {
                // The body banner always uses detail type 21, whatever the effect's own detail
                // type.
                this.freeTrialBanner.showBanner(locked, 0,
                        effect.getDisplayName(), 21, true,
                        effect.getEffectIdAsLong());
            } else {
                FreeTrialBanner freeTrialBanner = this.freeTrialBanner;
                freeTrialBanner.showBanner(false, freeTrialBanner.getType(), this.freeTrialBanner.getRemarkName(),
                        this.freeTrialBanner.getDetailType(), true, -1L);
            }
        } else {
            // Modes other than 0, 1, 2 and 6 (edit, makeup, cut, music) hide the banner.
            if (this.freeTrialBanner.getVisibility() == View.VISIBLE) {
                this.freeTrialBanner.setVisibility(View.GONE);
            }
        }
    }

    public boolean shouldPauseEffectAudio() {
        return false;
    }

    protected abstract float getSaveRatio();

    protected abstract Map<String, String> getSaveReportParams();

    /**
     * Reports the saved result and closes the page. Loading is hidden, the report map gets effect,
     * subclass and timing params plus the media id, ImportStats is updated, then the result is set
     * and the page finishes.
     */
    void onSaveSuccess() {
        EventBus.getInstance().post(UnlockSaveSuccessEvent.Companion.getInstance());
        loadingView.setVisibility(View.GONE);
        Map<String, String> map = effectManager.buildEffectParams(true, false);
        map.putAll(getSaveReportParams());
        map.put("save_time", "" + (System.currentTimeMillis() - saveStartTime));
        putMetadataIds(map);
        ImportStats.INSTANCE.setSaveStartTime(saveStartTime);
        ImportStats.INSTANCE.setSaveEndTime(System.currentTimeMillis());
        ImportStats.INSTANCE.setSaveSuccess(true);
        putReportParams(map, true, true, editPanel.hasPendingEdits());
        Logger.i("GallerySaveTime", "onSaveSuccess: time = " + map.get("save_time"));
        Activity activity = getActivity();
        if (activity != null) {
            // Pages entered from the photo album import get no result intent; every other page
            // receives the saved path with RESULT_OK.
            if (resultIntent != null) {
                String enterPage = this.enterPage;
                if (enterPage != null && !enterPage.equals("photo_album_import_enter_gallery_page")) {
                    resultIntent.putExtra("extra_file_path", savedFilePath);
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                }
            }
            // Request code 30 saves without the success toast.
            if (requestCode != 30) {
                ToastUtils.makeText(activity,
                        FuCore.getInstance().getContext().getString(R.string.str_save_file_success),
                        Toast.LENGTH_LONG).show();
            }
            onFinish();
        }
        // Runs even when no activity is attached, so touches are unblocked in every case.
        interceptLayout.setIntercept(false);
    }

    /**
     * Resumes the player, hides loading and reports the failure, then shows a toast and unblocks
     * touches; the page stays open, so the user can try again.
     */
    void onSaveFailure() {
        // Playback may have stopped for the save, so it is started again before the failure is
        // reported.
        getPlayer().play();
        loadingView.setVisibility(View.GONE);
        Map<String, String> map = effectManager.buildEffectParams(false, false);
        map.putAll(getSaveReportParams());
        map.put("save_time", "" + (System.currentTimeMillis() - saveStartTime));
        ImportStats.INSTANCE.setSaveStartTime(saveStartTime);
        ImportStats.INSTANCE.setSaveEndTime(System.currentTimeMillis());
        ImportStats.INSTANCE.setSaveSuccess(false);
        putReportParams(map, false, true, editPanel.hasPendingEdits());
        Logger.i("GallerySaveTime", "onSaveFailure: time = " + map.get("save_time"));
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ToastUtils.makeText(activity, FuCore.getInstance().getContext().getString(R.string.str_save_failed),
                    Toast.LENGTH_LONG).show();
        }
        interceptLayout.setIntercept(false);
    }

    /**
     * Shows the style panel and hides the others, points swipes at the style adapter, switches to
     * mode 1, reports the option and runs the queued guides. The same hook order ends every tab
     * handler.
     */
    @Override
    public void onStyleTabClick() {
        hideRejectedTips();
        videoSeek.setSeekVisible(false);
        beautyPanel.onPanelVisibilityChanged(false, 0);
        filterPanel.onPanelVisibilityChanged(false, 0);
        editPanel.setPanelVisible(false);
        musicContainer.setContainerVisible(false);
        stylePanel.onPanelVisibilityChanged(true, 0);
        reportHelper.reportLooksOption();
        // Swipes on the preview now go to the style panel's adapter.
        importCallback = stylePanel.getPanelAdapter();
        effectManager.setEffectMode(1);
        ((GalleryBeautyPanel) beautyPanel).setMakeupTipEnabled(false);
        reportLooksEntranceShow();
        GuideTaskQueue.INSTANCE.run();
        setExtraPanelShown(false);
        onPanelSwitched();
        onTabSelected(1);
        tryShowVipBanner();
        afterTabClick();
    }

    /**
     * Folds the style panel, shows the filter panel alone, routes swipes to the filter adapter,
     * switches to mode 0 and refreshes the slider from slot 0.
     */
    @Override
    public void onFilterTabClick() {
        setStylePanelFolded(true);
        hideRejectedTips();
        videoSeek.setSeekVisible(false);
        stylePanel.onPanelVisibilityChanged(false, 0);
        editPanel.setPanelVisible(false);
        beautyPanel.onPanelVisibilityChanged(false, 0);
        filterPanel.onPanelVisibilityChanged(true, 0);
        musicContainer.setContainerVisible(false);
        importCallback = filterPanel.getPanelAdapter();
        effectManager.setEffectMode(0);
        reportHelper.reportFilterOption();
        updateSlider(0);
        // With the pure filter on, the level bar is hidden after updateSlider has shown it.
        if (effectManager.getPureModule().isPureFilterEnabled()) {
            filterPanel.setLevelBarVisibility(View.GONE);
        }
        ((GalleryBeautyPanel) beautyPanel).setMakeupTipEnabled(false);
        setExtraPanelShown(false);
        onPanelSwitched();
        onTabSelected(0);
        tryShowVipBanner();
        afterTabClick();
    }

    /**
     * Shows the edit panel and effect bar, disables swipes and switches to mode 4. The slider
     * reads the edit panel's selected item.
     */
    @Override
    public void onEditTabClick() {
        switchEffectBar(true);
        videoSeek.setSeekVisible(false);
        stylePanel.onPanelVisibilityChanged(false, 0);
        filterPanel.onPanelVisibilityChanged(false, 0);
        beautyPanel.onPanelVisibilityChanged(false, 0);
        musicContainer.setContainerVisible(false);
        importCallback = noOpImportCallback;
        editPanel.setPanelVisible(true);
        effectManager.setEffectMode(4);
        // firstRun is reported before it is cleared, so only the first open of edit or cut reports
        // true.
        reportHelper.reportAlbumCompileOption(firstRun);
        firstRun = false;
        updateSlider(4);
        ((GalleryBeautyPanel) beautyPanel).setMakeupTipEnabled(false);
        setExtraPanelShown(false);
        onPanelSwitched();
        onTabSelected(4);
        tryShowVipBanner();
        afterTabClick();
    }

    /**
     * Shows the beauty panel on its beauty page (2) and the effect bar, disables swipes, switches
     * to mode 2 and refreshes the slider from slot 2.
     */
    @Override
    public void onBeautyTabClick() {
        setStylePanelFolded(true);
        hideRejectedTips();
        videoSeek.setSeekVisible(false);
        stylePanel.onPanelVisibilityChanged(false, 0);
        filterPanel.onPanelVisibilityChanged(false, 0);
        editPanel.setPanelVisible(false);
        beautyPanel.onPanelVisibilityChanged(true, 2);
        musicContainer.setContainerVisible(false);
        switchEffectBar(true);
        importCallback = noOpImportCallback;
        effectManager.setEffectMode(2);
        reportHelper.reportFinetuningOption();
        updateSlider(2);
        ((GalleryBeautyPanel) beautyPanel).setMakeupTipEnabled(false);
        setExtraPanelShown(false);
        onPanelSwitched();
        onTabSelected(2);
        tryShowVipBanner();
        afterTabClick();
    }

    /**
     * Shows the beauty panel on its body page (6) and switches to mode 6. The default body is
     * applied before the mode and slider change, so the slider can show it.
     */
    @Override
    public void onBodyTabClick() {
        setStylePanelFolded(true);
        hideRejectedTips();
        videoSeek.setSeekVisible(false);
        stylePanel.onPanelVisibilityChanged(false, 0);
        filterPanel.onPanelVisibilityChanged(false, 0);
        ((GalleryBeautyPanel) this.beautyPanel).setMakeupTipEnabled(false);
        musicContainer.setContainerVisible(false);
        IGalleryPanel beautyPanel = this.beautyPanel;
        beautyPanel.onPanelVisibilityChanged(true, 6);
        // An empty or none body slot gets the default body, which applies at most once until
        // reset.
        EffectInfo2 effect = getEffectAt(6);
        if (effect == null || effect.isNone()) {
            applyDefaultBody();
        }
        importCallback = noOpImportCallback;
        reportHelper.reportBodyOption();
        effectManager.setEffectMode(6);
        updateSlider(6);
        setExtraPanelShown(false);
        onPanelSwitched();
        onTabSelected(6);
        tryShowVipBanner();
        afterTabClick();
    }

    /**
     * Shows the beauty panel on its makeup page (3) and switches to mode 3; the makeup tip is
     * enabled unless the pure filter is on.
     */
    @Override
    public void onMakeupTabClick() {
        setStylePanelFolded(true);
        hideRejectedTips();
        videoSeek.setSeekVisible(false);
        stylePanel.onPanelVisibilityChanged(false, 0);
        filterPanel.onPanelVisibilityChanged(false, 0);
        editPanel.setPanelVisible(false);
        musicContainer.setContainerVisible(false);
        importCallback = noOpImportCallback;
        ((GalleryBeautyPanel) beautyPanel).setMakeupTipEnabled(!isPureFilterOn());
        effectManager.setEffectMode(3);
        reportHelper.reportRepairOption();
        updateSlider(3);
        beautyPanel.onPanelVisibilityChanged(true, 3);
        setExtraPanelShown(false);
        onPanelSwitched();
        onTabSelected(3);
        tryShowVipBanner();
        afterTabClick();
    }

    /**
     * Shows the video seek bar and effect bar and switches to mode 5; unlike the other tabs it
     * does not call afterTabClick.
     */
    @Override
    public void onCutTabClick() {
        setStylePanelFolded(true);
        switchEffectBar(true);
        hideRejectedTips();
        editPanel.setPanelVisible(false);
        stylePanel.onPanelVisibilityChanged(false, 0);
        beautyPanel.onPanelVisibilityChanged(false, 0);
        filterPanel.onPanelVisibilityChanged(false, 0);
        musicContainer.setContainerVisible(false);
        videoSeek.setSeekVisible(true);
        importCallback = noOpImportCallback;
        reportHelper.reportCutEditIcon(firstRun);
        firstRun = false;
        setExtraPanelShown(false);
        ((GalleryBeautyPanel) beautyPanel).setMakeupTipEnabled(false);
        effectManager.setEffectMode(5);
        onPanelSwitched();
        onTabSelected(5);
        tryShowVipBanner();
    }

    /**
     * Shows the music container and the extra panel and switches to mode 7. It leaves
     * importCallback as it was and skips onPanelSwitched and onTabSelected.
     */
    @Override
    public void onMusicTabClick() {
        setStylePanelFolded(true);
        hideRejectedTips();
        videoSeek.setSeekVisible(false);
        stylePanel.onPanelVisibilityChanged(false, 0);
        filterPanel.onPanelVisibilityChanged(false, 0);
        beautyPanel.onPanelVisibilityChanged(false, 0);
        musicContainer.setContainerVisible(true);
        setExtraPanelShown(true);
        ((GalleryBeautyPanel) beautyPanel).setMakeupTipEnabled(false);
        effectManager.setEffectMode(7);
        tryShowVipBanner();
    }

    protected void onPanelSwitched() {}

    @Override
    public void onPanelHidden() {}

    protected void afterTabClick() {}

    /**
     * Posted so the watermark is updated on the UI thread, whichever thread changed the effect.
     */
    public void postUpdateVipWatermark() {
        mUiHandler.post(this::updateVipWatermark);
    }

    protected abstract void requestRender();

    protected void onFirstFrameDrawn() {}

    /**
     * Every renderer call for an effect passes through here; an empty path with null arrays clears
     * that detail slot.
     */
    public void applyEffectToRenderer(int detailType, String path, String[] tags, float[] intensities,
            float[] defaultIntensities) {
        getRenderer().applyEffect(detailType, path, tags, intensities, defaultIntensities);
    }

    /**
     * Applies the effect and, when asked, also makes it the manager's pending id.
     */
    @Override
    public void applyEffect(EffectInfo2 effect, boolean select) {
        applyEffect(effect);
        if (select) {
            effectManager.setPendingId(Long.parseLong(effect.getEffectId()));
        }
    }

    protected void onPreviewFrameRate(JSONObject value) {}

    /**
     * Routes a panel pick by tab: 0 filter, 1 style, and 2, 3 or 6 for beauty, makeup and body;
     * other tabs are ignored.
     */
    @Override
    public void setEffectAt(int tab, EffectInfo2 effect) {
        if (tab == 0) {
            onFilterSelected(effect);
        } else if (tab == 1) {
            onStyleSelected(effect);
        } else if (tab == 2 || tab == 3 || tab == 6) {
            effectManager.setSlotEffect(tab, effect);
            onBeautySelected(tab, effect);
        }
    }

    /**
     * Returns the manager's stored value for the effect under the category key, not a list
     * position.
     */
    @Override
    public int indexOfEffect(EffectInfo2 effect, String category) {
        return effectManager.getEffectValueWithKey(effect, category);
    }

    protected abstract String getResolution();

    /**
     * The lift point is passed to the renderer in 0 to 1 coordinates, the same scaling as
     * normalizePoint, and the click is reported.
     */
    @Override
    public void onMultiTouchUp(float x, float y) {
        getRenderer().addPoint(x / touchEffectLayout.getWidth(), y / touchEffectLayout.getHeight());
        touchReportHelper.reportClick();
    }

    public abstract void startSaving(boolean primary);

    protected void setExtraPanelShown(boolean shown) {}

    /**
     * With the rejected-film preview on, no skip and a context, the edit items are refreshed and a
     * render is requested. The fade-in tip shows only once ever, since the flag is cleared on
     * first show.
     */
    void showRejectedFilmTips(boolean isPicture) {
        if (RejectedFilmManager.getInstance().isPreviewEnabled() && !skipRejectedFilm && getContext() != null) {
            editPanel.refreshEditItems();
            requestRender();
            // The flag is cleared before the tip is shown, so the tip does not return on later
            // pages.
            if (SysConfigStorage.getInstance().getInt("sys.gallery.rejected.film.v3.show.flag", 1) == 1) {
                SysConfigStorage.getInstance().setInt("sys.gallery.rejected.film.v3.show.flag", 0);
                Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
                animation.setDuration(600L);
                rejectedFilmTips.startAnimation(animation);
                rejectedFilmTips.setVisibility(View.VISIBLE);
                rejectedFilmTips.setText(isPicture ? R.string.str_gallery_decorate_rejected_film_tips
                        : R.string.str_decorate_rejected_film_tips);
                new TimeoutTimer(this::fadeOutRejectedTips, 3000L).start();
            }
        }
    }

    /**
     * Shows the effect bar when the loading state is true and the retry text when it is false.
     */
    @Override
    public void onLoadingStateChanged(boolean visible) {
        switchEffectBar(visible);
    }

    protected abstract void initRender();

    @Override
    public void onPanelChanged(int tab) {}

    /**
     * Only success code 9 refreshes the edit panel list, posted to the UI thread; other codes are
     * ignored.
     */
    protected void onSubscribeResult(int code) {
        if (code == 9) {
            mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(81561);
                    if (editPanel != null) {
                        editPanel.notifyDataSetChanged();
                    }
                    MethodCollector.o(81561);
                }
            });
        }
    }

    /**
     * Sends the import statistics, then finishes the host activity. The report goes out even when
     * no activity is attached.
     */
    public void finishWithResult(int resultCode) {
        HashMap<String, Object> importParams = new HashMap<>(ImportStats.INSTANCE.buildEventParams());
        // The report is skipped when ImportStats has no params.
        if (!importParams.isEmpty()) {
            EventReporter.reportHashMapEvent("album_import_detail", importParams,
                    new ReportChannel[]{ReportChannel.TOUTIAO});
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Passing -1, as onFinish does, skips setResult, so a result set earlier, such as the
            // one from onSaveSuccess, is kept.
            if (resultCode != -1) {
                activity.setResult(resultCode);
            }
            activity.finish();
        }
    }

    protected void onTabSelected(int tab) {}

    /**
     * Only action 1 does anything: it removes the current style.
     */
    @Override
    public void scrollToTab(int action) {
        if (action == 1) {
            removeStyleEffect();
        }
    }

    @Override
    public EffectInfo2 getEffectAt(int tab) {
        return effectManager.getSlotEffect(tab);
    }

    /**
     * Stores the selected edit item, then refreshes the edit slider, which reads that selection.
     */
    @Override
    public void onEffectSelected(int item) {
        effectManager.setSelectedIndex(item);
        updateSlider(4);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View models are created here so they exist before onViewReady builds the panels that
        // observe them.
        ViewModelProvider provider = new ViewModelProvider(this);
        styleViewModel = provider.get(StyleViewModel.class);
        beautyViewModel = provider.get(BeautyViewModel.class);
        pureFilterViewModel = provider.get(PureFilterViewModel.class);
        styleViewModel.init();
        beautyViewModel.init();
        pureFilterViewModel.init();
        // Clears any unlock resource left from an earlier page; onDestroy clears it again.
        UnlockEffectManager.clear();
        CreatorEffectManager.INSTANCE.setInGallery(true);
        EventBus.getInstance().register("FavOperateEvent", favOperateListener);
        EventReporter.getInstance().addCallback(vesdkEventListener);
    }

    /**
     * Tears down the panels and clears the global state set up for this page: unlock resource,
     * in-gallery flag, event and reporter listeners, pure-filter mode and the banner names.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stylePanel.onDestroy();
        filterPanel.onDestroy();
        beautyPanel.onDestroy();
        UnlockEffectManager.clear();
        CreatorEffectManager.INSTANCE.setInGallery(false);
        stylePanel.onDestroy();
        EventBus.getInstance().unregister(PurchaseEvent.Companion.getID(), subscribeEventListener);
        EventBus.getInstance().unregister("FavOperateEvent", favOperateListener);
        EventReporter.getInstance().removeCallback(vesdkEventListener);
        EventBus.getInstance().post(new StoreCloseEvent());
        // Restores the pure-filter mode read in onViewReady.
        FilterSelectAssist.getInstance().setMode(pureFilterState ? 1 : 0);
        SubscribeStateManager.INSTANCE.setFilterName("");
        SubscribeStateManager.INSTANCE.setLooksName("");
    }

    /**
     * Releases the player on a worker thread and removes the view-bound listeners and the delayed
     * apply, so none of them runs after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Release runs off the main thread; effectManager must still exist, which it does after
        // onViewReady.
        ThreadPool.runOnWorker(this::releasePlayer, "editor release");
        EventBus.getInstance().unregister("FilterSwitchEvent", filterSwitchListener);
        // Removes a first apply still waiting its 1000 ms, so it cannot run on a destroyed
        // renderer.
        if (delayedApplyTask != null) {
            mUiHandler.removeCallbacks(delayedApplyTask);
        }
        FreeTrialDialog.Companion.clearVipSelection(false);
        SubscribeManager.Companion.getInstance().removeListener(subscribeListener);
    }

    /**
     * Finishes without setting a result code.
     */
    public void onFinish() {
        finishWithResult(-1);
    }

    /**
     * Back is always consumed here and goes to handleBackPressed; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On the first start the tab controller selects the subclass's default tab; later starts keep
     * the current tab. The page is then put in full-screen mode.
     */
    @Override
    public void onStart() {
        super.onStart();
        // tabController is null when onViewReady left early, so the check keeps onStart from
        // failing.
        if (firstRun) {
            MutexCheckTextHelper tabController = this.tabController;
            if (tabController != null) {
                tabController.init(getDefaultTabId());
            }
        }
        ((FuActivity) requireActivity()).fullScreen();
        // The edit panel is started when the rejected-film feature is closed or there is no
        // network.
        if (!RejectedFilmManager.getInstance().isOpen() || !NetworkUtils.hasConnection(requireContext())) {
            editPanel.onStart();
        }
    }

    /**
     * Sends a touch to the renderer in 0 to 1 coordinates with its pressure. Only down, up and
     * move set an event phase; any other action, such as a second pointer going down, is sent
     * without one.
     */
    @Override
    public void processTouchEvent(MotionEvent event) {
        if (event == null) {
            return;
        }
        VETouchPointer pointer = new VETouchPointer();
        Pair<Float, Float> point = normalizePoint(event.getX(), event.getY());
        pointer.setX(point.getFirst());
        pointer.setY(point.getSecond());
        pointer.setForce(event.getPressure());
        // getAction includes the pointer index for multi-touch actions, so only single-pointer
        // actions match the three checks.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            pointer.setEvent(VETouchPointer.TouchEvent.BEGAN);
        } else if (action == MotionEvent.ACTION_UP) {
            pointer.setEvent(VETouchPointer.TouchEvent.ENDED);
        } else if (action == MotionEvent.ACTION_MOVE) {
            pointer.setEvent(VETouchPointer.TouchEvent.MOVED);
        }
        getRenderer().onTouch(pointer, event.getPointerCount());
    }

    /**
     * Returns the page to its starting state: reports the state before the reset, clears every
     * effect, restores the first-apply delay and default body, resets each panel and selects the
     * edit tab.
     */
    protected void reset() {
        requestRender();
        // Reported before effectManager.clearAllEffects(), so the report holds the state before the reset.
        putReportParams(effectManager.buildEffectParams(true, true), true, false, editPanel.hasPendingEdits());
        effectManager.clearAllEffects();
        // Restoring the flags lets the next type 20 effect wait again and the default body be
        // applied again.
        delayFirstApply = true;
        bodyInfoApplied = false;
        resetEdit();
        resetStyle();
        resetFilter();
        resetAllBeauty();
        resetBeauty();
        resetBeautyCache();
        // Selecting the edit tab goes through the tab controller, so its click handler runs as if
        // the user had tapped it.
        tabController.init(R.id.tv_edit);
        getRenderer().reset();
    }

    /**
     * No render is requested here while dragging; showHint requests one when the value
     * settles.
     */
    @Override
    public void showTip(String key, int type, int level) {
        effectManager.updateEffectValueSilently(key, type, level);
        postUpdateVipWatermark();
        tryShowVipBanner();
    }

    /**
     * The final slider value: stores it, requests a render, then refreshes the watermark and
     * banner for the new level.
     */
    @Override
    public void showHint(String key, int type, int level) {
        effectManager.updateEffectValue(key, type, level);
        requestRender();
        postUpdateVipWatermark();
        tryShowVipBanner();
    }

    /**
     * Applies the held-back first effect after the delay set in applyEffect; applyEffectNow is
     * called directly so it is not held back again.
     */
    class DelayedApplyTask implements Runnable {
        EffectInfo2 effect;

        DelayedApplyTask(EffectInfo2 effect) {
            this.effect = effect;
        }

        @Override
        public void run() {
            MethodCollector.i(81562);
            GalleryFragment.this.applyEffectNow(effect);
            MethodCollector.o(81562);
        }
    }
}
