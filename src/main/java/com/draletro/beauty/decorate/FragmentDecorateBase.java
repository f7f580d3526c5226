/*
 * Base class for the edit page that shows a freshly captured picture or video. It lets the user
 * save it, share it, add music, edit it or throw it away. onCreate registers event-bus listeners
 * and reads the arguments. onViewReady then finds the views, binds clicks, sizes the SurfaceView,
 * builds the EditorServer and starts the preview, and onDestroy and onDestroyView undo that work.
 * Subclasses supply the content through the abstract hooks (initContent, prepareContent,
 * prepareSave, onSaveComplete, getSurfaceView, isEditorReady and others). Shared flags such as
 * isSaveRequested, isBackPressed, cameraRatio and contentType tie together the save, back-key,
 * permission and layout paths. The page also places the watermark for the capture orientation and
 * drives the free-trial banner, the ad banner and the share list.
 */
package com.draletro.beauty.decorate;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bytedance.corecamera.VESdkManager;
import com.bytedance.corecamera.camera.basic.helper.WaterMarkHelper;
import com.bytedance.corecamera.debug.CameraDebugConfig;
import com.bytedance.corecamera.ui.view.GridStructHardCode;
import com.bytedance.corecamera.util.CameraMonitor;
import com.bytedance.corecamera.util.FeatureFlags;
import com.bytedance.corecamera.util.LayoutConfig;
import com.bytedance.effect.data.replicate.StyleResp;
import com.bytedance.effect.video.EditorServer;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.info.DeviceCompatInfo;
import com.lemon.faceu.common.utils.PreviewProgressTimer;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.util.StoragePermissionChecker;
import com.draletro.beauty.aweme.AwemeShareFacade;
import com.draletro.beauty.basisplatform.appsetting.SettingPresenter;
import com.draletro.beauty.camera.CameraLayoutConstants;
import com.draletro.beauty.config.ConfigManager;
import com.draletro.beauty.data.DataManager;
import com.draletro.beauty.decorate.dialog.SavePageDialog;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.event.ActionEvent;
import com.draletro.beauty.gallery.ad.GalleryAdBinder;
import com.draletro.beauty.gallery.media.PerformanceReporter;
import com.draletro.beauty.libadbanner.BannerAdLifecycle;
import com.draletro.beauty.libadbanner.GalleryBannerAdHelper;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment;
import com.draletro.beauty.libbaseuicomponent.screen.LayoutWatcher;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper;
import com.draletro.beauty.mc.preview.panel.music.MusicFlags;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.AwemeShareTipEntity;
import com.lemon.faceu.common.ttsettings.module.EffectEngineEntity;
import com.draletro.beauty.share.ShareImageSaver;
import com.draletro.beauty.share.ShareItem;
import com.draletro.beauty.share.ShareType;
import com.draletro.beauty.share.ShareView;
import com.draletro.beauty.shootsamecamera.ShootSameCameraConstants;
import com.draletro.beauty.splash.SplashAdManager;
import com.draletro.beauty.subscribe.VipAlertDelayHelper;
import com.draletro.beauty.subscribe.event.RemoveEffectEvent;
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager;
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog;
import com.draletro.beauty.subscribe.ui.widget.FreeTrialBanner;
import com.draletro.beauty.uiwidget.view.StatusCircleView;
import com.draletro.beauty.uiwidget.view.common.CommonLayout;
import com.draletro.beauty.uiwidget.view.loading.AVLoadingIndicatorView;
import com.draletro.beauty.uiwidget.widget.ConfirmDialog;
import com.draletro.beauty.uiwidget.widget.LoginToast;
import com.lm.components.crash2.NpthManager;
import com.lm.components.log.Logger;
import com.lm.components.share.facebook.FacebookShare;
import com.lm.components.share.instagram.InstagramShare;
import com.lm.components.share.line.LineShare;
import com.lm.components.share.system.DefaultShareChannel;
import com.lm.components.share.tiktok.TikTokShare;
import com.lm.components.share.twitter.TwitterShare;
import com.lm.components.share.whatsapp.WhatsAppShare;
import com.lm.components.share.zalo.ZaloShare;
import com.lm.components.subscribe.RequestListener;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.threads.ThreadPool;
import com.lm.components.utils.ClickThrottle;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.ToastUtils;
import com.lm.components.utils.ViewReportHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑页面 FragmentDecorateVideo 和 FragmentDecoratePicture 基类
 */
public abstract class FragmentDecorateBase extends FullScreenFragment
        implements FragmentDecToolBase.DecorateToolCallback {

    /**
     * Capture angle in degrees; MiscUtils.getRotationFromAngle turns it into 0, 90, 180 or 270,
     * and any value above 0 sends the watermark down the rotated layout branches.
     */
    int orientation;
    /** Device direction when the content was captured; the subclasses read it from their info. */
    int phoneDirection;
    /** Set once the page is back from the gallery it opened with the saved content. */
    boolean isGalleryReturned;
    /** Whether the gallery reported that it already saved the returned content to the album. */
    boolean galleryAlreadySaved;
    protected boolean isStopped;
    /**
     * Read from the "is_unlock_mode" argument; it feeds the trial checks and replaces
     * enter_from_page with "looks_unlock" in the retouch report.
     */
    protected boolean isUnlockMode;
    /**
     * Created lazily by scheduleTipsHide and then reused, so the same instance can be removed from
     * mUiHandler both there and in onFragmentInvisible.
     */
    private Runnable hideTipsRunnable;
    /**
     * 1 is treated as picture: the TikTokShare item is skipped, isPictureMode is true and reports
     * say "pic". 0 is reported as video; showDeleteDialog also uses the picture text for 3.
     */
    protected int contentType;
    /**
     * True only when the "mode" argument equals 2.
     */
    protected boolean isShootSame;
    RelativeLayout toolLayout;
    /**
     * True when calculatePreviewSize leaves previewOffsetY at 0, which selects the normal brush
     * icon instead of the black one.
     */
    boolean isDarkBrush;
    CommonLayout cancelLayout;
    CommonLayout musicLayout;
    CommonLayout editLayout;
    ImageView cancelIcon;
    ImageView editIcon;
    protected TextView awemeShareTips;
    private ImageView triangleIcon;
    StatusCircleView saveButton;
    /**
     * When non-empty, initViews makes it the only entry of tipsList, and initShareButton skips the
     * aweme share setup.
     */
    String tipText;
    boolean hasTips;
    View popupTipsContainer;
    Animation popupTipsAnim;
    PreviewProgressTimer tipsTimer;
    TextView saveTipText;
    ImageView musicIcon;
    /**
     * Created in onCreate, which runs before initViews clears and fills it.
     */
    ArrayList<String> tipsList;
    protected int previewTopOffset;
    /**
     * Also used as the SurfaceView top margin and as the top padding applied to the video view,
     * and added to watermark offsets when cameraRatio is not 0.
     */
    int topPadding;
    /**
     * A value of 0 or less forces the light theme in initBottomIcons.
     */
    int bottomPadding;
    /**
     * Not assigned in this class; it sets the SurfaceView height and caps the height used by
     * moveWatermark.
     */
    int previewHeight;
    protected TextView earnGiftTips;
    Animation fadeOutAnim;
    Animation fadeInAnim;
    RelativeLayout rootView;
    /**
     * Screen width divided by previewScale, so a scale of 2.0 on a 1080 px screen gives 540.
     */
    int previewWidth;
    int previewOffsetY;
    int brushIconRes;
    TextView saveLocalLabel;
    protected boolean isLayoutDone;
    RelativeLayout bottomView;
    protected boolean isDoneSaving;
    Animation slideDownAnim;
    Animation slideUpAnim;
    /**
     * Optional tool panel; every use checks for null first, and when it is null the key, enable
     * and disable paths simply skip it.
     */
    FragmentDecToolBase decTool;
    protected boolean isLongVideoDelay;
    /**
     * Set by the volume-key save path; finishWhenSaved does nothing unless it is true.
     */
    boolean isBackPressed;
    /**
     * Built once by buildShareItems and then returned as the same list on every later call.
     */
    private List<ShareItem> shareItems;
    protected ShareImageSaver shareImageSaver;
    protected AVLoadingIndicatorView loadingIndicator;
    /**
     * Key for the aweme effect lookups, sent in reports as String.valueOf, so a null id is
     * reported as "null".
     */
    Long looksId;
    private LayoutWatcher layoutWatcher;
    TextView cancelText;
    TextView editText;
    TextView reshotText;
    TextView douyinShareText;
    ImageView douyinShareIcon;
    protected ImageView watermarkView;
    View maskView;
    /**
     * Set when a save had to ask for storage permission; dispatchVisible retries the save once the
     * permission is present, and onStop clears it so a stopped page does not save later on its
     * own.
     */
    boolean isSaveRequested;
    /**
     * True only while dispatchVisible runs its retried doSave, so code reached from that call can
     * tell it follows a permission grant.
     */
    protected boolean isSaveAfterAuth;
    protected boolean isLongVideo;
    /**
     * Once true, the watermark global-layout listener returns at once, so placement margins are
     * never added twice.
     */
    public boolean isLayoutDoneShown;
    /**
     * Both fake watermark margins use 0 to mean "not captured yet"; adjustWatermark fills them on
     * its first real pass and keeps them afterwards.
     */
    public int fakeWatermarkBottomMargin;
    public int fakeWatermarkLeftMargin;
    protected ShareListener shareListener;
    /**
     * Set by setupAwemeShare; handleShareClick reports the icon click and hides the tips only
     * while it is true.
     */
    protected boolean isAwemeShareShown;
    /** True until the share data has been backed up once, before the gallery opens. */
    protected boolean needsBackupShareData = true;
    ImageView shareIconView;
    protected ImageView shareDecorateButton;
    protected ImageView shareBackButton;
    protected CommonLayout douyinShareLayout;
    protected ViewGroup topBarLayout;
    protected FreeTrialBanner freeTrialBanner;
    protected View bottomBarView;
    protected int previewTopMargin;
    protected int previewBottomMargin;
    protected SavePageDialog savePageDialog;
    LinearLayout bottomContainer;
    protected boolean isLightTheme;
    protected RelativeLayout topBarView;
    protected TextView continueVideoText;
    protected ShareView shareView;
    ImageView saveLocalIcon;
    FragmentManager mFragmentManager;
    /**
     * Slide distance for slideUpAnim and slideDownAnim: 6 dp in pixels, so 18 px at density 3.
     */
    int slideOffset = DebugSwitch.dipToPx(6.0f);
    /**
     * Layout ratio code. 0 and 3 get the full-ratio treatment in several places. 3 also lifts the
     * bottom controls, and 1 on a large screen gets a centered 3:4 surface.
     */
    int cameraRatio = 0;
    /**
     * Cleared by onInteractionStart and resetSaving.
     */
    boolean isPendingOpen = false;
    boolean isSaving = false;
    /**
     * Normalized by updateReportBgm: an empty value or the one-character marker literal becomes
     * "empty" before it goes into the video config.
     */
    protected String musicId = "empty";
    /**
     * Makes exitWithAnimation act only once, even if it is called again before the fade ends.
     */
    private boolean isExitingFlag = false;
    /**
     * Built in initEditor only when a Context exists; startPlay returns false while it is null,
     * and onDestroyView releases it on a ThreadPool task.
     */
    protected EditorServer videoEditor = null;
    protected SurfaceView surfaceView = null;
    /**
     * Record the width and height that initSurfaceView last gave the SurfaceView.
     */
    int surfaceWidth = 0;
    int surfaceHeight = 0;
    protected boolean isAwemeShareEnabled = true;
    /**
     * Assigned inside initAdBanner, which initAdvertisement runs on ThreadPool; onResume resumes
     * it and onDestroy cancels it.
     */
    BannerAdLifecycle adBanner = null;
    /*
     * 开始保存的时间
     */
    protected long decorateStartTime = 0L;
    /**
     * Cleared when the delayed finish in finishWhenSaved runs.
     */
    protected boolean isResultPending = false;
    /**
     * Storage permission helper; the save, share, music and volume-key paths all check it before
     * going on.
     */
    protected PermissionRequestHelper saveGuide = new PermissionRequestHelper();
    protected boolean isCanceled = false;
    protected boolean isPaused = false;
    protected boolean isWatermarkShown = false;

    /**
     * 来自哪个页面
     */
    protected String enterFromPage = null;
    protected boolean isAnimEnabled = true;

    /**
     * 和各个decTool共同细分的下半部分区域
     */
    protected RelativeLayout bottomBarContainer = null;

    /**
     * These views start null and subclasses assign the ones their layout has; setupLibraLayout
     * stops with an error log if libraTopLayout, libraImage2, libraText2 or rows 2 to 4 are still
     * null.
     */
    protected LinearLayout libraRow1 = null;
    protected LinearLayout libraRow2 = null;
    protected LinearLayout libraRow3 = null;
    protected LinearLayout libraRow4 = null;
    protected CommonLayout libraShareLayout = null;
    protected CommonLayout libraTopLayout = null;
    protected CommonLayout libraBottomLayout = null;
    protected ImageView libraImage1 = null;
    protected ImageView libraImage2 = null;
    protected ImageView libraImage3 = null;
    protected TextView libraText1 = null;
    protected TextView libraText2 = null;
    protected TextView libraText3 = null;
    protected CommonLayout libraLayout1 = null;
    protected CommonLayout libraLayout2 = null;
    protected CommonLayout libraLayout3 = null;
    protected CommonLayout libraLayout4 = null;
    protected CommonLayout libraLayout5 = null;
    protected ImageView libraImage4 = null;
    protected ImageView libraImage5 = null;
    protected ImageView libraImage6 = null;
    protected ImageView libraImage7 = null;
    protected ImageView libraImage8 = null;
    protected TextView libraText4 = null;
    protected TextView libraText5 = null;
    protected TextView libraText6 = null;
    protected TextView libraText7 = null;
    protected TextView libraText8 = null;

    protected int shareButtonId = R.id.tv_share_enhance_22;

    /**
     * "save" comes from the save button. doSave skips its already-saved shortcut when the value is
     * "save_and_share", so a second save-and-share goes on to prepareSave instead of closing the
     * page.
     */
    protected String saveAction = "";

    /**
     * Any event posted under "FinishDecorateFragmentEvent" finishes this page; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    private EventListener finishListener = new EventListener() {
        @Override
        public boolean matches(BaseEvent baseEvent) {
            finish();
            return false;
        }
    };

    private EventListener userPresenceListener = new EventListener() {

        @Override
        public boolean matches(BaseEvent baseEvent) {
            // The action is mapped as 0 success, 1 cancel and 2 fail, always for the aweme share
            // type. Other values are ignored.
            int action = ((ActionEvent) baseEvent).getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        getShareCallback().onShareFail(ShareType.SHARE_TYPE_AWEME);
                    }
                } else {
                    getShareCallback().onShareCancel(ShareType.SHARE_TYPE_AWEME);
                }
            } else {
                getShareCallback().onShareSuccess(ShareType.SHARE_TYPE_AWEME);
            }
            return false;
        }
    };

    /**
     * Finishes the page only when the RemoveEffectEvent reports getRemoveEffect() as false; when
     * it is true the page stays.
     */
    private EventListener vipListener = new EventListener() {

        @Override
        public boolean matches(BaseEvent baseEvent) {
            Logger.i("Movie.FragmentDecorate", "remove vip effect");
            if (!((RemoveEffectEvent) baseEvent).getRemoveEffect()) {
                Logger.i("Movie.FragmentDecorate", "finish after remove vip effect");
                finish();
            }
            return false;
        }
    };

    /**
     * Added in initViews only when the VIP alert is not deferred, and removed in onDestroy.
     * Failures are ignored.
     */
    private RequestListener subscribeListener = new RequestListener() {
        @Override
        public void onFailure(int source, JSONObject response, String error) {

        }

        @Override
        public void onSuccess(int source, JSONObject response) {
            // Only success sources 9 and 0 refresh the banner, and only while the VIP alert is not
            // deferred. The refresh is posted to mUiHandler so the banner view is updated on that
            // handler's thread.
            if ((source == 9 || source == 0)
                    && !VipAlertDelayHelper.INSTANCE.shouldShowVipAlert(isLongVideo, isUnlockMode)) {
                mUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshTrialBanner();
                    }
                });
            }
        }
    };

    /**
     * Cancel flow: throttled to one click per 500 ms. In the libra group on a video page, it marks
     * resume as clicked and closes with no dialog. Otherwise it asks before discarding when the
     * tool holds edits, and closes at once when it holds none.
     */
    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickThrottle.isFastClick(500L)) {
                return;
            }
            if (isLibraGroup()) {
                reportResumeClick(true);
                // Only video pages take this shortcut; a libra-group picture page still reports
                // the resume click and then continues to the normal cancel path below.
                if (FragmentDecorateBase.this instanceof FragmentDecorateVideo) {
                    DataManager.INSTANCE.setResumeClicked(true);
                    onToolHide();
                    close();
                    return;
                }
            }
            onCancelClick();
            onToolHide();
            // Unsaved tool content needs confirmation; the dialog's confirm button is what closes
            // the page in this case.
            if (isToolShowing()) {
                showDeleteDialog();
                return;
            }
            close();
        }
    };

    View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickThrottle.isFastClick(500L)) {
                return;
            }
            onEditClick();
        }
    };

    private final View.OnClickListener musicClickListener = this::onMusicLayoutClick;

    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Marked as a plain save so that, once saveButton reports a finished save, doSave
            // closes the page instead of saving again.
            saveAction = "save";
            doSave();
        }
    };

    View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without storage permission the tap only asks for it; unlike doSave no pending flag
            // is stored, so sharing does not resume by itself after the grant.
            if (getActivity() != null && !saveGuide.hasStoragePermission()) {
                saveGuide.requestPermission(getActivity(), true);
                return;
            }
            handleShareClick();
        }
    };

    PreviewProgressTimer.TimeoutListener tipsTimeoutListener = new PreviewProgressTimer.TimeoutListener() {
        @Override
        public void onTimeout() {
            // Fires when the timer started by hidePopupTips with a nonzero delay runs out, and
            // hides the popup right away.
            hidePopupTips(0L);
        }
    };

    /**
     * 1.0 by default; calculatePreviewSize branches on whether it is equal to, below or above 1.0.
     */
    float previewScale = 1.0f;

    /**
     * Toggles the "is_save_to_album_both" preference, which defaults to 1 (on). Turning it off
     * never needs permission. Turning it on from 0 needs storage permission: without it the tap
     * only requests permission and the value stays 0. Example: stored 1, tap, stored 0, the "off"
     * drawable is shown and "cancel_save" is reported.
     */
    private View.OnClickListener saveLocalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ClickThrottle.isFastClick(500L)) {
                return;
            }
            boolean saveBoth = SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1;
            // The inner permission check repeats the outer one, so only the activity null check
            // can stop the request here.
            if (!saveBoth && !saveGuide.hasStoragePermission()) {
                if (!saveGuide.hasStoragePermission() && getActivity() != null) {
                    saveGuide.requestPermission(getActivity(), true);
                }
                return;
            }
            boolean newSaveBoth = !saveBoth;
            SysConfigStorage.getInstance().setInt("is_save_to_album_both", newSaveBoth ? 1 : 0);
            Drawable drawableOff = ContextCompat.getDrawable(requireContext(),
                    isLightTheme ? R.drawable.ic_draft_un_choose_full : R.drawable.ic_draft_un_choose);
            Drawable drawableOn = ContextCompat.getDrawable(requireContext(), R.drawable.ic_draft_choose);
            saveLocalIcon.setImageDrawable(newSaveBoth ? drawableOn : drawableOff);
            Map<String, String> params = new HashMap<>();
            params.put("click_type", newSaveBoth ? "save" : "cancel_save");
            // The source page is taken from the activity's toString: "take_same" when it contains
            // "ShootSameCameraActivity", otherwise "main".
            params.put("enter_from_page",
                    getActivity() != null && getActivity().toString().contains("ShootSameCameraActivity")
                            ? "take_same" : "main");
            EventReporter.reportEvent("click_save_local_setting", params);
        }
    };

    /**
     * Loads an "edit_page" banner. Each time the load callback builds a banner view, the stored
     * left count drops by one, so 3 becomes 2, and an unset count (default 0) becomes -1.
     */
    private void initAdBanner(FragmentActivity activity, View decorateContent) {
        GalleryBannerAdHelper adHelper = new GalleryBannerAdHelper(activity,
                new GalleryAdBinder("edit_page"), "edit_page");

        adBanner = adHelper.loadAd(bannerAdData -> {
            SysConfigStorage.getInstance().setInt("SYS_CODE_DECORATE_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT",
                    SysConfigStorage.getInstance().getInt("SYS_CODE_DECORATE_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT",
                            0) - 1);
            return adHelper.createBannerView((ViewGroup) decorateContent, bannerAdData, null);
        });
    }

    /**
     * Adds the item only when its package is installed. Items keep their call order, except that
     * in the Vietnam region the item for "com.zing.zalo" is put at index 0.
     */
    private void addShareItemIfInstalled(ShareItem shareItem, String packageName) {
        if (ShareIntentHelper.isPackageInstalled(getActivity(), packageName)) {
            if (CommonInfo.isVietnam() && "com.zing.zalo".equals(packageName)) {
                shareItems.add(0, shareItem);
            } else {
                shareItems.add(shareItem);
            }
        }
    }

    /**
     * Shows the aweme share entry only when TikTokShare is supported and AwemeShareFacade has an
     * active effect for looksId. Picture mode or a disabled flag hides it even then. When shown,
     * the icon display is reported, and tips are shown with a 5 s auto-hide if the effect has a
     * showable entry.
     */
    private void setupAwemeShare(int drawableId, int defTextId) {
        AwemeShareTipEntity.AwemeShareEffectInfo info =
                AwemeShareFacade.getInstance().getShowableEffect(looksId);
        if (TikTokShare.querySupported(getActivity())
                && AwemeShareFacade.getInstance().hasActiveEffect(looksId)) {
            if (isPictureMode() || !isAwemeShareEnabled) {
                isAwemeShareShown = false;
                setAwemeTipsVisibility(View.GONE);
                return;
            }
            isAwemeShareShown = true;
            Map<String, String> eventExtra = new HashMap<>(2);
            eventExtra.put("looks_id", String.valueOf(looksId));
            EventReporter.reportMapEvent("show_share_aweme_icon", eventExtra);

            // With an effect entry the tips are made visible before the text is checked; an empty
            // or null tip text hides them again, but "show_tips" is still reported with that text.
            if (info != null) {
                Map<String, String> tipEventExtra = new HashMap<>();
                setAwemeTipsVisibility(View.VISIBLE);
                scheduleTipsHide();
                String txt = info.getTips();
                // Display count is recorded only when real tip text is shown.
                if (txt != null && !txt.isEmpty()) {
                    AwemeShareFacade.getInstance().recordDisplayTimes(looksId);
                    awemeShareTips.setText(txt);
                } else {
                    setAwemeTipsVisibility(View.GONE);
                }
                tipEventExtra.put("looks_id", String.valueOf(looksId));
                tipEventExtra.put("tips_write", txt);
                EventReporter.reportMapEvent("show_tips", tipEventExtra);
            } else {
                setAwemeTipsVisibility(View.GONE);
            }
        } else {
            isAwemeShareShown = false;
            setAwemeTipsVisibility(View.GONE);
        }
    }

    /**
     * Pushes the view's content down by topPadding; findViewById may return null, which is
     * ignored.
     */
    private void applyTopPadding(View view) {
        if (view == null) {
            return;
        }
        view.setPadding(0, topPadding, 0, 0);
    }

    /**
     * Storage permission is asked for only when FuCore.needStoragePermission is true. A tap that
     * triggers the request does not open music; the user must tap again after granting.
     */
    private void onMusicLayoutClick(View view) {
        if (FuCore.needStoragePermission() && getActivity() != null && !saveGuide.hasStoragePermission()) {
            saveGuide.requestPermission(getActivity(), true);
            return;
        }
        onMusicClick();
    }

    /**
     * Centers the image-plus-text pair in libraTopLayout: start margin = (container width - image
     * width - text width - 3 dp) / 2. Example: 300 - 40 - 100 - 6 (3 dp at density 2) = 154, so
     * the margin is 77. It is posted from setupLibraLayout so that the widths are measured first.
     */
    private void setSaveTipsMargin(RelativeLayout.LayoutParams saveTipsLayoutParams) {
        saveTipsLayoutParams.setMarginStart((libraTopLayout.getWidth() - libraImage2.getWidth() - libraText2.getWidth()
                - DebugSwitch.dipToPx(3.0f)) / 2);
        libraImage2.setLayoutParams(saveTipsLayoutParams);
    }

    /**
     * Both engine flags default to on when no EffectEngineEntity setting exists; each is on only
     * when its setting equals exactly 1. Without a Context no editor is built and videoEditor
     * stays null.
     */
    private void initEditor() {
        boolean editorOpt = true;
        boolean enableP3Render = true;
        EffectEngineEntity op = SettingsFacade.getInstance().getEntity(EffectEngineEntity.class);
        if (op != null) {
            editorOpt = op.getOpen() == 1;
            enableP3Render = op.getEnable_p3_render() == 1;
        }
        if (getContext() != null) {
            videoEditor = new EditorServer(VESdkManager.INSTANCE.getFilesDirPath(getContext()),
                    this.surfaceView, editorOpt, enableP3Render);
        }
    }

    /**
     * Watches layout changes with a predicate that always passes and calls onRotationChanged on
     * each one; onDestroy stops the watcher.
     */
    private void initLayoutWatcher() {
        if (getActivity() != null) {
            layoutWatcher = new LayoutWatcher(getActivity());
            layoutWatcher.watchLayout(FragmentDecorateBase::alwaysTrue, this::onRotationChanged);
        }
    }

    /**
     * Only rotations 0 and 90 with cameraRatio 0 move the watermark; the move is posted so it runs
     * after the current layout pass.
     */
    private void applyRotation() {
        int rotation = MiscUtils.getRotationFromAngle(orientation);
        if ((rotation == 0 || rotation == 90) && cameraRatio == 0) {
            mUiHandler.post(() -> moveWatermark(rotation));
        }
    }

    private void initExtra() {

    }

    /**
     * Forces the top bar to 64 dp high and drops it by LayoutConfig's half size.
     */
    private void adjustTopBar() {
        if (topBarLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBarLayout.getLayoutParams();
            params.height = DebugSwitch.dipToPx(64.0f);
            params.topMargin = LayoutConfig.INSTANCE.getHalfSize();
            topBarLayout.setLayoutParams(params);
        }
    }

    /**
     * In the libra group, the loading indicator becomes a centered 46 dp dark square at 60% alpha,
     * and the method returns before any ratio adjustment. Otherwise, for ratio 3 when
     * GridStructHardCode does not call it wide, each bottom control is lifted by adding
     * CameraLayoutConstants.smallIconSize to its bottom margin.
     */
    private void adjustLoadingLayout() {
        if (isLibraGroup()) {
            RelativeLayout.LayoutParams upImageParams;
            upImageParams = (RelativeLayout.LayoutParams) loadingIndicator.getLayoutParams();
            loadingIndicator.setBackgroundColor(Color.BLACK);
            loadingIndicator.setAlpha(0.6f);
            upImageParams.height = DebugSwitch.dipToPx(46.0f);
            upImageParams.width = DebugSwitch.dipToPx(46.0f);
            upImageParams.setMargins(0, 0, 0, 0);
            upImageParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            upImageParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // A verb value of -1 is RelativeLayout.TRUE, which switches the rule on.
            upImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            loadingIndicator.setLayoutParams(upImageParams);
            return;
        }

        if (cameraRatio == 3 && !GridStructHardCode.isWideRatio(cameraRatio)) {
            ViewGroup.MarginLayoutParams cancelParams = ((ViewGroup.MarginLayoutParams) cancelLayout.getLayoutParams());
            cancelParams.bottomMargin = cancelParams.bottomMargin + CameraLayoutConstants.smallIconSize;
            cancelLayout.setLayoutParams(cancelParams);

            ViewGroup.MarginLayoutParams editParams = ((ViewGroup.MarginLayoutParams) editLayout.getLayoutParams());
            editParams.bottomMargin = editParams.bottomMargin + CameraLayoutConstants.smallIconSize;
            editLayout.setLayoutParams(editParams);

            View bottomView = getBottomView();
            ViewGroup.MarginLayoutParams bottomParams = ((ViewGroup.MarginLayoutParams) bottomView.getLayoutParams());
            bottomParams.bottomMargin = bottomParams.bottomMargin + CameraLayoutConstants.smallIconSize;
            bottomView.setLayoutParams(bottomParams);

            // Music and loading views can be absent from some layouts, so only these two are
            // null-checked before being shifted.
            if (musicLayout != null) {
                ViewGroup.MarginLayoutParams musicParams = ((ViewGroup.MarginLayoutParams) musicLayout.getLayoutParams());
                musicParams.bottomMargin = musicParams.bottomMargin + CameraLayoutConstants.smallIconSize;
                musicLayout.setLayoutParams(musicParams);
            }
            if (loadingIndicator != null) {
                ViewGroup.MarginLayoutParams loadingParams = ((ViewGroup.MarginLayoutParams) loadingIndicator.getLayoutParams());
                loadingParams.bottomMargin = loadingParams.bottomMargin + CameraLayoutConstants.smallIconSize;
                loadingIndicator.setLayoutParams(loadingParams);
            }

            ViewGroup.MarginLayoutParams douyinParams = ((ViewGroup.MarginLayoutParams) douyinShareLayout.getLayoutParams());
            douyinParams.bottomMargin = douyinParams.bottomMargin + CameraLayoutConstants.smallIconSize;
            douyinShareLayout.setLayoutParams(douyinParams);
        }
    }

    /**
     * Must run after initContent, because in the libra group save is bound to libraShareLayout,
     * which the subclass supplies; otherwise save goes on saveButton.
     */
    private void bindClickListeners() {
        cancelLayout.setOnClickListener(cancelClickListener);
        if (isLibraGroup()) {
            libraShareLayout.setOnClickListener(saveClickListener);
        } else {
            saveButton.setOnClickListener(saveClickListener);
        }

        if (editLayout != null) {
            editLayout.setOnClickListener(editClickListener);
        }
        if (musicLayout != null) {
            musicLayout.setOnClickListener(musicClickListener);
        }
        shareDecorateButton.setOnClickListener(shareClickListener);
    }

    /**
     * Predicate for LayoutWatcher; it returns a boxed Boolean so it fits a Kotlin function type.
     */
    private static Boolean alwaysTrue() {
        return true;
    }

    /**
     * Pauses and then releases the editor; onDestroyView runs this on a ThreadPool task instead of
     * the UI thread.
     */
    private void releaseEditor() {
        videoEditor.pause();
        videoEditor.release();
    }

    /**
     * True only for contentType 1.
     */
    private boolean isPictureMode() {
        return contentType == 1;
    }

    /**
     * 调整各种水印样式
     */
    private void adjustWatermark() {
        // The listener removes itself on its first pass that has a Context and has not run yet. It
        // hides the watermark, then adds offsets to its layout margins from the measured watermark
        // size, previewHeight, topPadding and the captured fake margins. Example: rotation 0,
        // cameraRatio 0, previewHeight 1600, bottom margin 40, height 60 gives topMargin += 1500.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getContext() == null) {
                    return;
                }
                // Guards against placing twice, because the margins below are added with += rather
                // than set.
                if (isLayoutDoneShown) {
                    return;
                }
                if (rootView.getViewTreeObserver().isAlive()) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (watermarkView == null) {
                    return;
                }

                // Watermark state "empty" keeps the view hidden and does no placement.
                if ("empty".equals(SettingPresenter.getWatermarkState())) {
                    watermarkView.setVisibility(View.GONE);
                    return;
                }
                // Hidden during placement; only picture pages make it visible again, in the
                // delayed task below.
                watermarkView.setVisibility(View.GONE);
                int waterMarkWidth = watermarkView.getMeasuredWidth();
                int waterMarkHeight = watermarkView.getMeasuredHeight();
                RelativeLayout.LayoutParams watermarkViewLP = (RelativeLayout.LayoutParams) watermarkView.getLayoutParams();
                // Captures the layout's left margin and the dimen bottom margin once; later passes
                // keep the first values.
                if (fakeWatermarkLeftMargin == 0) {
                    fakeWatermarkLeftMargin = watermarkViewLP.leftMargin;
                }
                if (fakeWatermarkBottomMargin == 0) {
                    fakeWatermarkBottomMargin =
                            (int) getResources().getDimension(R.dimen.decorate_fake_water_mark_bottom_margin);
                }
                int screenWidth = DebugSwitch.getScreenWidth();
                // For the rotated cases the watermark width is used along the vertical axis, since
                // the view will be turned. Example for 90: screenWidth 1080 - width 200 - bottom
                // margin 40 gives a left margin of 840.
                if (orientation > 0) {
                    int rotation = MiscUtils.getRotationFromAngle(orientation);
                    if (rotation == 90) {
                        watermarkViewLP.leftMargin = screenWidth - waterMarkWidth - fakeWatermarkBottomMargin;
                        // A nonzero cameraRatio adds topPadding, since the preview then starts
                        // below the top padding instead of at the top.
                        if (cameraRatio != 0) {
                            watermarkViewLP.topMargin += previewHeight + topPadding - fakeWatermarkLeftMargin - waterMarkWidth;
                        } else {
                            watermarkViewLP.topMargin += previewHeight - fakeWatermarkLeftMargin - waterMarkWidth;
                        }
                    } else if (rotation == 180) {
                        watermarkViewLP.leftMargin = screenWidth - waterMarkWidth - fakeWatermarkLeftMargin;
                        if (cameraRatio != 0) {
                            watermarkViewLP.topMargin += topPadding;
                        }
                    } else if (rotation == 270) {
                        watermarkViewLP.leftMargin = 0;
                        watermarkViewLP.topMargin += fakeWatermarkLeftMargin;
                        watermarkViewLP.topMargin += fakeWatermarkBottomMargin;
                        if (cameraRatio != 0) {
                            watermarkViewLP.topMargin += topPadding;
                        }
                    } else if (rotation == 0) {
                        if (cameraRatio != 0) {
                            watermarkViewLP.topMargin += previewHeight + topPadding - fakeWatermarkBottomMargin - waterMarkHeight;
                        } else {
                            watermarkViewLP.topMargin += previewHeight - fakeWatermarkBottomMargin - waterMarkHeight;
                        }
                    }
                    watermarkView.setLayoutParams(watermarkViewLP);
                } else {
                    if (cameraRatio != 0) {
                        watermarkViewLP.topMargin += previewHeight + topPadding - fakeWatermarkBottomMargin - waterMarkHeight;
                    } else {
                        watermarkViewLP.topMargin += previewHeight - fakeWatermarkBottomMargin - waterMarkHeight;
                    }
                    watermarkView.setLayoutParams(watermarkViewLP);
                }
                // Picture pages show the watermark 10 ms later, when "sys_setting_watermark_click"
                // is "true" (the default) and WaterMarkHelper is not disabled.
                if (FragmentDecorateBase.this instanceof FragmentDecoratePicture) {
                    mUiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            boolean shouldShowWatermark = "true".equals(SysConfigStorage.getInstance()
                                    .getString("sys_setting_watermark_click", "true"))
                                    && !WaterMarkHelper.isDisabled();
                            if (shouldShowWatermark) {
                                watermarkView.setVisibility(View.VISIBLE);
                                if (orientation > 0) {
                                    int rotation = MiscUtils.getRotationFromAngle(orientation);
                                    float fromDegree, toDegree;
                                    // Start and end angles are equal and fillAfter is set, so the
                                    // 1 ms animation acts as a fixed turn of 360 minus the
                                    // rotation; 90 becomes 270 degrees.
                                    fromDegree = toDegree = (360 - rotation);

                                    RotateAnimation rotateAnimation = new RotateAnimation(
                                            fromDegree, toDegree,
                                            Animation.RELATIVE_TO_SELF, 0.5f,
                                            Animation.RELATIVE_TO_SELF, 0.5f);
                                    rotateAnimation.setDuration(1);
                                    rotateAnimation.setFillAfter(true);

                                    watermarkView.startAnimation(rotateAnimation);
                                }
                            }
                        }
                    }, 10);
                }
                // Later calls of this listener return before touching the margins.
                isLayoutDoneShown = true;
            }
        });
    }

    /**
     * Removing before posting restarts the 5-second window on each call instead of stacking
     * several hides.
     */
    private void scheduleTipsHide() {
        if (hideTipsRunnable == null) {
            hideTipsRunnable = new Runnable() {
                @Override
                public void run() {
                    setAwemeTipsVisibility(View.GONE);
                }
            };
        }
        mUiHandler.removeCallbacks(hideTipsRunnable);
        mUiHandler.postDelayed(hideTipsRunnable, 5000);
    }

    /**
     * True when FreeTrialDialog wants its VIP dialog shown, or for a non-VIP user in unlock mode.
     */
    private boolean shouldShowTrial() {
        return FreeTrialDialog.Companion.shouldShowVipDialog() || isNonVipUnlock();
    }

    /**
     * Reads the stored user VIP info; it is true only for a non-VIP user in unlock mode.
     */
    private boolean isNonVipUnlock() {
        return !SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser() && isUnlockMode;
    }

    /**
     * Builds the share list once and caches it. Order: the TikTokShare item (not for pictures, and
     * only when supported), then each installed channel in the order below, then the default
     * "more" channel, which is always last. If there is no activity on the first call, the empty
     * list is cached and returned.
     */
    private List<ShareItem> buildShareItems() {
        if (shareItems == null) {
            shareItems = new ArrayList<>();
            if (getActivity() == null) {
                return shareItems;
            }
            if (this.contentType != 1) {
                TikTokShare tiktok = new TikTokShare();
                if (TikTokShare.querySupported(getActivity())) {
                    shareItems.add(new ShareItem(R.drawable.bg_share_btn_aweme, R.string.str_tiktok, tiktok,
                            ShareType.SHARE_TYPE_TIKTOK));
                }
            }

            InstagramShare instagram = new InstagramShare();
            ShareItem instagramShareItem = new ShareItem(R.drawable.bg_share_ins, R.string.str_ins, instagram,
                    ShareType.SHARE_TYPE_INSTAGRAM);
            addShareItemIfInstalled(instagramShareItem, "com.instagram.android");

            FacebookShare facebook = new FacebookShare();
            ShareItem facebookShareItem = new ShareItem(R.drawable.bg_share_facebook, R.string.str_facebook, facebook,
                    ShareType.SHARE_TYPE_FACEBOOK);
            addShareItemIfInstalled(facebookShareItem, "com.facebook.katana");

            TwitterShare twitter = new TwitterShare();
            ShareItem twitterShareItem = new ShareItem(R.drawable.bg_share_twitter, R.string.str_twitter, twitter,
                    ShareType.SHARE_TYPE_TWITTER);
            addShareItemIfInstalled(twitterShareItem, "com.twitter.android");

            LineShare line = new LineShare();
            ShareItem lineShareItem = new ShareItem(R.drawable.bg_share_line, R.string.str_line, line,
                    ShareType.SHARE_TYPE_LINE);
            addShareItemIfInstalled(lineShareItem, "jp.naver.line.android");

            WhatsAppShare whatsapp = new WhatsAppShare();
            ShareItem whatsappShareItem = new ShareItem(R.drawable.bg_share_whatsapp, R.string.str_whatsapp,
                    whatsapp, ShareType.SHARE_TYPE_WHATSAPP);
            addShareItemIfInstalled(whatsappShareItem, "com.whatsapp");

            ZaloShare zalo = new ZaloShare();
            ShareItem shareItem = new ShareItem(R.drawable.bg_share_zalo, R.string.str_zalo, zalo,
                    ShareType.SHARE_TYPE_ZALO);
            addShareItemIfInstalled(shareItem, "com.zing.zalo");

            DefaultShareChannel defaultShare = new DefaultShareChannel();
            ShareItem defaultShareItem = new ShareItem(R.drawable.bg_share_more, R.string.share_to_more, defaultShare,
                    ShareType.SHARE_TYPE_DEFAULT);
            shareItems.add(defaultShareItem);
        }
        return shareItems;
    }

    /**
     * Returns false without playing when the editor is missing or the subclass says it is not
     * ready; a nonzero decorateStartTime also logs how long the start took.
     */
    private boolean startPlay() {
        if (videoEditor == null) {
            return false;
        }
        if (!isEditorReady(videoEditor)) {
            return false;
        }
        videoEditor.play();
        if (decorateStartTime != 0L) {
            Logger.d("Movie.FragmentDecorate",
                    "cost time between showDecorateFragmentPicture and initEditor = "
                            + (System.currentTimeMillis() - decorateStartTime));
        }
        return true;
    }

    /**
     * 获取分享事件名
     *
     * @param type 分享类型
     * @return 事件名
     */
    private String getShareEventName(ShareType type) {
        // Only five share types have event names; every other type yields an empty string, which
        // reportShare passes on unchanged.
        switch (type) {
            case SHARE_TYPE_WECHATTIMELINE:
                return "share_wx_moments";
            case SHARE_TYPE_WECHAT:
                return "share_weixin";
            case SHARE_TYPE_AWEME:
                return "share_douyin";
            case SHARE_TYPE_TECENTQQ:
                return "share_qq";
            case SHARE_TYPE_MICROBLOG:
                return "share_weibo";
            default:
                return "";
        }
    }

    /**
     * Gives the fixed topic string only while the fragment is added and not detached, and an empty
     * string otherwise.
     */
    private String getDefaultTopic() {
        if (this.isAdded() && !this.isDetached()) {
            return "Ulike";
        } else {
            return "";
        }
    }

    private static void showToast(int textId) {
        LoginToast.INSTANCE.show(textId);
    }

    /**
     * Sets the top margin instead of adding to it, using the smaller of the content height and
     * previewHeight. The watermark width is used because the view is turned. Example: content
     * 1800, preview 1600, rotation 0, bottom margin 40, width 200 gives a top margin of 1360.
     */
    private void moveWatermark(int rotation) {
        if (getContentView() != null) {
            if (watermarkView == null) {
                return;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) watermarkView.getLayoutParams();

            int adjustedHeight = getContentView().getHeight();
            if (previewHeight < adjustedHeight) {
                adjustedHeight = previewHeight;
            }

            if (rotation == 0) {
                layoutParams.topMargin = adjustedHeight - fakeWatermarkBottomMargin - watermarkView.getWidth();
            } else {
                layoutParams.topMargin = adjustedHeight - fakeWatermarkLeftMargin - watermarkView.getWidth();
            }
            watermarkView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Returns null as the Kotlin Unit result that LayoutWatcher's callback type expects.
     */
    private Unit onRotationChanged(Integer rotation) {
        applyRotation();
        return null;
    }

    /**
     * Applies only when FreeTrialDialog holds a StyleResp: it selects that style's effect, stores
     * its title as the looks name and shows dialog type 20, then returns true. Without a StyleResp
     * it returns false and the caller falls back to the generic dialog.
     */
    private boolean showTrialDialogForStyle(String enterFrom) {
        StyleResp styleResp = FreeTrialDialog.Companion.getStyleResp();
        if (styleResp != null) {
            FreeTrialDialog.Companion.selectEffect(styleResp.getId());

            SubscribeStateManager.INSTANCE.setLooksName(styleResp.getTitle());

            FreeTrialDialog.Companion.showDialog(getActivity(), 20,
                    false, false, false,
                    enterFrom,
                    () -> null);
            return true;
        }
        return false;
    }

    /**
     * If a save was waiting on storage permission and the permission is now present, it reruns
     * doSave with isSaveAfterAuth set for just that call. It then makes the parent's content view
     * visible again, mirroring onFragmentInvisible.
     */
    @Override
    protected void dispatchVisible() {
        if (getActivity() == null) {
            return;
        }

        if (isSaveRequested && saveGuide.hasStoragePermission()) {
            isSaveAfterAuth = true;
            doSave();
            isSaveAfterAuth = false;
            isSaveRequested = false;
        }
        if (shouldKeepContentVisible() && getParentFragment() != null) {
            View uiContentView = ((FullScreenFragment) getParentFragment()).getContentView();
            if (uiContentView != null) {
                uiContentView.setVisibility(View.VISIBLE);
            }
        }
        super.dispatchVisible();
    }

    /**
     * Keys read: "mode" (2 means shoot-same), "enter_from_page" only when present, and
     * "is_unlock_mode". onCreate catches and logs any exception here, such as a null bundle, so
     * the defaults remain.
     */
    protected void readArguments(Bundle args) {
        isShootSame = (args.getInt("mode", 0) == 2);
        if (args.containsKey("enter_from_page")) {
            enterFromPage = args.getString("enter_from_page");
        }
        isUnlockMode = args.getBoolean("is_unlock_mode", false);
        Logger.d("Movie.FragmentDecorate", "isisShootSame: " + isShootSame);
    }

    public abstract void initContent(View rootView);

    /**
     * Expects cameraRatio, topPadding, previewHeight and tipText to be set already, since the
     * layout choices below read them.
     */
    protected void initViews(View decorateContent) {
        rootView = (RelativeLayout) decorateContent.findViewById(R.id.rl_root_view);
        toolLayout = (RelativeLayout) decorateContent.findViewById(R.id.rl_frag_decorate_tool);
        cancelLayout = (CommonLayout) decorateContent.findViewById(R.id.btn_frag_decorate_cancel);
        editLayout = (CommonLayout) decorateContent.findViewById(R.id.btn_frag_decorate_edit);
        cancelIcon = (ImageView) decorateContent.findViewById(R.id.iv_bottom_cancel);
        editIcon = (ImageView) decorateContent.findViewById(R.id.iv_bottom_edit);
        saveButton = (StatusCircleView) decorateContent.findViewById(R.id.btn_frag_decorate_save);
        // Precedence groups this as (not libra flag and ratio 0) or ratio 3: ratio 3 always turns
        // the mode on, and ratio 0 does so only outside the libra flag.
        saveButton.setMode(!DataManager.INSTANCE.isLibraFlag() && cameraRatio == 0
                || cameraRatio == 3);
        musicLayout = (CommonLayout) decorateContent.findViewById(R.id.btn_frag_decorate_music);
        awemeShareTips = (TextView) decorateContent.findViewById(R.id.tv_aweme_share_tips);
        triangleIcon = (ImageView) decorateContent.findViewById(R.id.iv_triangle);
        musicIcon = (ImageView) findView(decorateContent, R.id.iv_bottom_music);
        popupTipsContainer = decorateContent.findViewById(R.id.fl_popup_tips_container);
        // The tips timer runs on the main looper and calls tipsTimeoutListener when it expires.
        tipsTimer = new PreviewProgressTimer(Looper.getMainLooper(), tipsTimeoutListener);
        saveTipText = (TextView) decorateContent.findViewById(R.id.tv_frag_decorate_save_tip);
        cancelText = (TextView) findView(decorateContent, R.id.tv_bottom_cancel);
        editText = (TextView) findView(decorateContent, R.id.tv_bottom_edit);

        loadingIndicator = (AVLoadingIndicatorView) findView(decorateContent, R.id.av_indicator);

        douyinShareLayout = (CommonLayout) decorateContent.findViewById(R.id.btn_douyin_share);
        earnGiftTips = (TextView) decorateContent.findViewById(R.id.tv_share_douyin_tips);
        bottomBarContainer = (RelativeLayout) decorateContent.findViewById(R.id.rl_frag_decorate_bottom_container);
        topBarView = (RelativeLayout) decorateContent.findViewById(R.id.share_to_douyin_rl);

        continueVideoText = (TextView) decorateContent.findViewById(R.id.tv_continue_video);
        reshotText = (TextView) findView(decorateContent, R.id.tv_reshot);
        maskView = findView(decorateContent, R.id.bg_decorate_mask);
        topBarLayout = (ViewGroup) decorateContent.findViewById(R.id.frag_decorate_top_bar);
        douyinShareText = (TextView) decorateContent.findViewById(R.id.tv_bottom_douyin_share);
        douyinShareIcon = (ImageView) decorateContent.findViewById(R.id.iv_bottom_douyin_share);
        saveLocalLabel = (TextView) decorateContent.findViewById(R.id.tv_save_local);
        saveLocalIcon = (ImageView) decorateContent.findViewById(R.id.iv_save_local);
        // Uses getActivity() directly, so this needs the fragment to be attached.
        douyinShareText.setText(getActivity().getText(R.string.str_share));
        boolean isFullRatio = (cameraRatio == 0 || cameraRatio == 3);
        douyinShareIcon.setBackgroundResource(isFullRatio
                ? R.drawable.ic_share_shoot_same_a : R.drawable.ic_share_shoot_same_b);

        shareDecorateButton = (ImageView) decorateContent.findViewById(R.id.btn_share_decorate);
        shareBackButton = (ImageView) decorateContent.findViewById(R.id.btn_share_back);

        // The share button starts hidden.
        shareDecorateButton.setVisibility(View.GONE);
        adjustTopBar();
        adjustLoadingLayout();
        if (maskView != null && cameraRatio == 0) {
            maskView.setVisibility(View.VISIBLE);
        }
        adjustWatermark();
        bottomBarView = decorateContent.findViewById(R.id.frag_decorate_bottom_container);
        freeTrialBanner = (FreeTrialBanner) decorateContent.findViewById(R.id.vip_banner);
        freeTrialBanner.setTrialTexts(getString(R.string.str_vip_banner_tip_save),
                getString(R.string.str_vip_banner_btn_pay));

        // The trial banner and the subscription listener are set up only when the VIP alert is not
        // deferred for this content.
        if (!VipAlertDelayHelper.INSTANCE.shouldShowVipAlert(isLongVideo, isUnlockMode)) {
            refreshTrialBanner();
            SubscribeManager.Companion.getInstance().addListener(subscribeListener);

            adjustFreeTrialBanner();
        }

        // A preset tip replaces any earlier tips, leaving one entry, and marks the page as having
        // tips.
        if (!MiscUtils.isEmptyString(tipText)) {
            tipsList.clear();
            tipsList.add(tipText);
            hasTips = true;
        }
        // View descriptions use the prefix "decorate_picture" or "decorate_video", depending on
        // the concrete subclass.
        String reportPrefix = this instanceof FragmentDecoratePicture ? "decorate_picture" : "decorate_video";
        ViewReportHelper.setViewDescription(cancelLayout, reportPrefix + "_button_cancel");
        ViewReportHelper.setViewDescription(saveButton, reportPrefix + "_button_save");
        ViewReportHelper.setViewDescription(musicLayout, reportPrefix + "_button_music");
    }

    /**
     * VIP users never get the banner. Otherwise, if the "edit_page" slot allows one, the banner is
     * built on ThreadPool with the activity captured now, so a later detach does not change which
     * activity is used.
     */
    void initAdvertisement(View decorateContent) {
        if (SubscribeManager.Companion.getInstance().getDatabase().getUserVipInfo().isVipUser()) {
            Logger.d("Movie.FragmentDecorate", "VIP does not Show decorate BannerAd");
            return;
        }
        if (GalleryBannerAdHelper.Companion.canShowBanner("edit_page")) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ThreadPool.post(() -> initAdBanner(activity, decorateContent), "initAdvertisement");
            }
        }
    }

    /**
     * Maps each share type to its "app not found" string; types not listed give 0, which
     * showShareToast ignores.
     */
    protected int getNotFoundTipsRes(ShareType shareType) {
        int tipsId;
        switch (shareType) {
            case SHARE_TYPE_WECHATTIMELINE:
            case SHARE_TYPE_WECHAT:
                tipsId = R.string.str_wx_not_found_tips;
                break;
            case SHARE_TYPE_AWEME:
                tipsId = R.string.str_aweme_not_found_tips;
                break;
            case SHARE_TYPE_TIKTOK:
                tipsId = R.string.str_tiktok_not_found_tips;
                break;
            case SHARE_TYPE_QZONE:
            case SHARE_TYPE_TECENTQQ:
                tipsId = R.string.str_qq_not_found_tips;
                break;
            case SHARE_TYPE_MICROBLOG:
                tipsId = R.string.str_wb_not_found_tips;
                break;
            default:
                tipsId = 0;
                break;
        }
        return tipsId;
    }

    /**
     * Setup order matters. watermarkView is looked up before initViews because initViews installs
     * the watermark layout listener. initContent runs before bindClickListeners so subclass views
     * such as libraShareLayout exist when listeners are attached. initSurfaceView runs before
     * initEditor because the editor is built around surfaceView, and the preview starts on the
     * built editor.
     */
    @Override
    public void onViewReady(View decorateContent, Bundle savedInstanceState) {
        watermarkView = (ImageView) decorateContent.findViewById(R.id.iv_watermark);
        initViews(decorateContent);
        initContent(decorateContent);
        bindClickListeners();
        initBottomIcons();
        applyTopPadding(decorateContent.findViewById(R.id.sv_decorate_video));
        initSurfaceView();
        initEditor();
        initLayoutWatcher();
        initExtra();
        startPreview();
    }

    @Override
    protected void onFragmentInvisible(FuFragment fragment) {
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (hideTipsRunnable != null) {
            mUiHandler.removeCallbacks(hideTipsRunnable);
        }
        if (shouldKeepContentVisible() && fragment != null && getParentFragment() != null) {
            View uiContentView = ((FullScreenFragment) getParentFragment()).getContentView();
            if (uiContentView != null) {
                uiContentView.setVisibility(View.GONE);
            }
        }
        super.onFragmentInvisible(fragment);
    }

    /**
     * Does nothing for a non-positive hang time or empty text. With needClean, the tip shows only
     * while DecorateState's flag is set, and showing it clears the flag, so it appears once. The
     * fade-in runs only while saveButton is visible, but the hide to INVISIBLE is always
     * scheduled, e.g. 2000 ms later.
     */
    public void showSaveTips(String text, int textColor, long hangTime, boolean needClean) {
        if (hangTime <= 0 || MiscUtils.isEmptyString(text)) {
            return;
        }

        // The music entry is made visible before the needClean check, so it shows even when the
        // tip itself is skipped.
        if (musicLayout != null && this instanceof FragmentDecorateVideo
                && MusicFlags.INSTANCE.isSupported()) {
            musicLayout.setVisibility(View.VISIBLE);
        }
        if (needClean) {
            if (!DecorateState.getDecorateFlag()) {
                return;
            }
            DecorateState.clearDecorateFlag();
        }
        if (saveTipText != null && saveButton.getVisibility() == View.VISIBLE) {
            saveTipText.setTextColor(textColor);
            saveTipText.setText(text);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_save_tips);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (saveTipText != null) {
                        saveTipText.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            saveTipText.startAnimation(animation);
        }
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (saveTipText != null) {
                    saveTipText.setVisibility(View.INVISIBLE);
                }
            }
        }, hangTime);
    }

    /**
     * Lets the subclass decide whether the editor can start playing; startPlay checks it before
     * calling play.
     */
    abstract boolean isEditorReady(EditorServer editor);

    public void updateReportBgm() {
        // Refreshes the watermark state before the bgm so that both fields are current when a
        // report is built.
        ConfigManager.setWatermark(SettingPresenter.getWatermarkState());
        if (!TextUtils.isEmpty(musicId)) {
            if (TextUtils.equals(musicId, "\u65e0")) {
                musicId = "empty";
            }
        } else {
            musicId = "empty";
        }
        ConfigManager.getVideoConfig().bgm = musicId;
    }

    /**
     * Turns off clicks on every bottom control that exists and forwards the request to decTool;
     * enableEditing is its exact mirror.
     */
    protected void disableEditing() {
        if (editLayout != null) {
            editLayout.setClickable(false);
            editLayout.setEnabled(false);
        }

        if (saveButton != null) {
            saveButton.setClickable(false);
            saveButton.setEnabled(false);
        }
        if (musicLayout != null) {
            musicLayout.setClickable(false);
            musicLayout.setEnabled(false);
        }

        if (cancelLayout != null) {
            cancelLayout.setClickable(false);
            cancelLayout.setEnabled(false);
        }
        if (bottomContainer != null) {
            bottomContainer.setEnabled(false);
        }
        if (decTool != null) {
            decTool.disableEditing();
        }
    }

    protected void enableEditing()
    {
        if (cancelLayout != null) {
            cancelLayout.setClickable(true);
            cancelLayout.setEnabled(true);
        }
        if (editLayout != null) {
            editLayout.setEnabled(true);
            editLayout.setClickable(true);
        }
        if (saveButton != null) {
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
        }
        if (musicLayout != null) {
            musicLayout.setClickable(true);
            musicLayout.setEnabled(true);
        }
        if (bottomContainer != null) {
            bottomContainer.setEnabled(true);
        }
        if (decTool != null) {
            decTool.enableEditing();
        }
    }

    /**
     * Resets the save button to its idle look unless it is in the middle of an animation.
     */
    @Override
    public void onInteractionStart() {
        isPendingOpen = false;
        if (!saveButton.isAnimating()) {
            saveButton.reset();
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onActionDone() {
        onToolHide();
    }

    public abstract void onPlayStart();

    /**
     * Both slides take 700 ms and keep their end state: up goes from -slideOffset to 0, and down
     * goes from 0 to -slideOffset.
     */
    void initAnimations() {
        fadeOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
        fadeInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);

        slideUpAnim = new TranslateAnimation(0.0f, 0.0f, -slideOffset, 0.0f);
        slideUpAnim.setDuration(700);
        slideUpAnim.setFillAfter(true);

        slideDownAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -slideOffset);
        slideDownAnim.setDuration(700);
        slideDownAnim.setFillAfter(true);
    }

    abstract void prepareContent();

    boolean isSkipSurfaceLayout() {
        return false;
    }

    protected abstract ShareListener getShareCallback();

    /**
     * Order matters: the subclass prepares its content, then the preview size is derived, then
     * playback starts. A false result from startPlay leaves the preview stopped without any other
     * action.
     */
    protected void startPreview() {
        prepareContent();
        calculatePreviewSize();
        startPlay();
    }

    /**
     * In the libra group, it centers the save image and text once measured. It then builds a 78x22
     * dp earn-gift tip, pinned top-end with a -11 dp top margin so it sticks out above
     * libraTopLayout, and stores it as earnGiftTips in place of the view found earlier. Rows 2 to
     * 4 stop clipping children so that the overhang is drawn.
     */
    protected void setupLibraLayout() {
        if (!isLibraGroup()) {
            Logger.i("Movie.FragmentDecorate", "not in libra group");
            return;
        }
        Logger.i("Movie.FragmentDecorate", "in libra group");
        if (libraTopLayout == null || libraImage2 == null
                || libraText2 == null || libraRow3 == null
                || libraRow4 == null || libraRow2 == null) {
            Logger.e("Movie.FragmentDecorate", "these view should not be null!!!");
            return;
        }
        libraTopLayout.setGravity(Gravity.START | Gravity.TOP);
        RelativeLayout.LayoutParams saveTipsLayoutParams = (RelativeLayout.LayoutParams) libraImage2.getLayoutParams();

        final RelativeLayout.LayoutParams textTipsLayoutParams =
                (RelativeLayout.LayoutParams) libraText2.getLayoutParams();

        libraImage2.post(() -> setSaveTipsMargin(saveTipsLayoutParams));

        int tipsWidth = DebugSwitch.dipToPx(78.0f);
        int tipsHeight = DebugSwitch.dipToPx(22.0f);
        TextView tip = new TextView(requireContext());
        tip.setBackgroundResource(R.drawable.ic_earn_gift);
        RelativeLayout.LayoutParams tipsLP = new RelativeLayout.LayoutParams(tipsWidth, tipsHeight);
        tipsLP.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        tipsLP.removeRule(RelativeLayout.CENTER_VERTICAL);
        tipsLP.removeRule(RelativeLayout.CENTER_IN_PARENT);
        tipsLP.removeRule(RelativeLayout.START_OF);
        tipsLP.removeRule(RelativeLayout.END_OF);
        tipsLP.addRule(RelativeLayout.ALIGN_PARENT_END, -1);
        tipsLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        tipsLP.topMargin = DebugSwitch.dipToPx(-11.0f);

        tip.setText(R.string.str_earn_gift);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0f);
        tip.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

        tip.setGravity(Gravity.CENTER);
        tip.setVisibility(View.GONE);
        earnGiftTips = tip;
        libraTopLayout.addView(tip, tipsLP);

        libraRow3.setClipChildren(false);
        libraRow4.setClipChildren(false);
        libraRow2.setClipChildren(false);
    }

    /**
     * Libra mode counts as enabled whenever DataManager's mode is anything other than ORIGINAL.
     */
    protected boolean isLibraEnabled() {
        return DataManager.INSTANCE.getLibraMode() != DataManager.Mode.ORIGINAL;
    }

    /**
     * True in libra mode or when DataManager's libra flag is set; either alone is enough.
     */
    protected boolean isLibraGroup() {
        return isLibraEnabled() || DataManager.INSTANCE.isLibraFlag();
    }

    /**
     * For ratios 0 and 3, after layout it pins the banner to the parent bottom, with a margin
     * equal to the bottom bar height plus the face-button dimen. Example: bar 200 px plus 48 px
     * gives 248 px.
     */
    protected void adjustFreeTrialBanner() {
        if (cameraRatio == 0 || cameraRatio == 3) {
            freeTrialBanner.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) freeTrialBanner.getLayoutParams();
                    layoutParams.removeRule(RelativeLayout.ABOVE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    int bottomMargin = (int) FuCore.getCore().getContext().getResources()
                            .getDimension(R.dimen.hd_face_button_bottom_margin);
                    layoutParams.bottomMargin = bottomBarView.getHeight() + bottomMargin;
                    freeTrialBanner.setLayoutParams(layoutParams);
                }
            });
        }
    }

    protected abstract View getBottomView();

    /**
     * True only when a tool exists and holds decorate content; cancel uses this to decide on the
     * delete dialog.
     */
    boolean isToolShowing() {
        return decTool != null && decTool.hasDecorateContent();
    }

    void resetSaving() {
        isPendingOpen = false;
    }

    /**
     * Scale 1.0 gives an offset of iconSizeLarge, and scale below 1.0 gives 0 and a dark brush.
     * Scale above 1.0 centers a square: on a 1080x2340 screen with scale 1.5, the width is 720 and
     * the offset is (2340 - 720) / 2 = 810.
     */
    void calculatePreviewSize() {
        if (getContext() == null) {
            return;
        }
        previewWidth = (int) (DebugSwitch.getScreenWidth() / previewScale);
        if (previewScale == 1.0f) {
            previewOffsetY = CameraLayoutConstants.iconSizeLarge;
        } else if (previewScale < 1.0f) {
            previewOffsetY = 0;
        } else {
            previewOffsetY = (DebugSwitch.getScreenHeight() - previewWidth) / 2;
        }
        isDarkBrush = (previewOffsetY == 0);
        brushIconRes = isDarkBrush ? R.drawable.camera_btn_brush_normal : R.drawable.camera_btn_brush_normal_black;
    }

    protected void onToolHide() {
    }

    /**
     * Acts only after a back or volume press. The delay is 1500 ms for a long-video delay and 500
     * ms otherwise, or 0 when the save-picture optimization flag is on. The page then finishes
     * with RESULT_OK if it still has an activity.
     */
    public void finishWhenSaved() {
        if (isBackPressed) {
            long delay = isLongVideoDelay ? 1500L : 500L;
            long finishDelay = FeatureFlags.INSTANCE.isSavePictureOptimization() ? 0L : delay;
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    setResult(Activity.RESULT_OK);
                    isResultPending = false;
                    finish();
                }
            }, finishDelay);
        }
    }

    /**
     * Unlock mode overwrites the source page with "looks_unlock". contentType 1 is reported as
     * "pic", 0 as "video", and any other value as an empty string.
     */
    protected void reportRetouchClick() {
        Map<String, String> eventParams = new HashMap<>(2);
        eventParams.put("enter_from_page", enterFromPage == null ? "" : enterFromPage);
        if (isUnlockMode) {
            eventParams.put("enter_from_page", "looks_unlock");
        }
        String contentType = "";
        if (this.contentType == 1) {
            contentType = "pic";
        } else if (this.contentType == 0) {
            contentType = "video";
        }
        eventParams.put("draft_content_type", contentType);
        EventReporter.reportMapEvent("click_retouch", eventParams);
    }

    public void onCancelClick() {
        boolean shootSame = isShootSame;
    }

    /**
     * Subclasses extend this; the base reports the retouch click and stamps the page-load start
     * time for performance reporting.
     */
    protected void onEditClick() {
        reportRetouchClick();
        PerformanceReporter.INSTANCE.setPageLoadStartTime(System.currentTimeMillis());
    }

    protected void onMusicClick() {
    }

    /**
     * When saving to the album is on and permission is missing, it records the request, asks for
     * permission and stops; dispatchVisible resumes it later. Throttling is checked only after
     * that. A save that already ended successfully closes the page instead, unless the action is
     * "save_and_share". Otherwise save and music are locked and the subclass save starts.
     */
    protected void doSave() {
        boolean saveBoth = SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1;
        if (!saveGuide.hasStoragePermission() && saveBoth) {
            isSaveRequested = true;
            if (!saveGuide.hasStoragePermission() && getActivity() != null) {
                saveGuide.requestPermission(getActivity(), true);
            }
            return;
        }
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        if (saveButton != null) {
            if (saveButton.isEndSuccess() && !saveAction.equals("save_and_share")) {
                // Long videos leave with RESULT_OK and finish; other content closes with the 1001
                // result code.
                if (isLongVideo) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    close();
                }
                return;
            }
            saveButton.setClickable(false);
        }
        if (musicLayout != null) {
            musicLayout.setClickable(false);
        }
        prepareSave();
        onSaveStarted();
    }

    protected abstract void prepareSave();

    /** Called from the subclasses' prepareSave; each goes on to its share step from here. */
    protected abstract void onSaveComplete();

    protected void onShareClick() {
    }

    /**
     * Opens the share panel through the save-complete step and sets the splash flag. If the aweme
     * icon is shown, it also reports the click and hides its tips.
     */
    protected void handleShareClick() {
        showSharePanel();
        SplashAdManager.Companion.setSplashFlag();
        if (isAwemeShareShown) {
            Map<String, String> eventExtra = new HashMap<>();
            eventExtra.put("looks_id", String.valueOf(looksId));
            EventReporter.reportMapEvent("click_share_aweme_icon", eventExtra);
            setAwemeTipsVisibility(View.GONE);
        }
    }

    /** The share panel opens through the save-complete step, which checks the trial first. */
    protected void showSharePanel() {
        onSaveComplete();
    }

    protected void hideSharePanel() {
        if (shareView != null) {
            shareView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the video wording unless contentType is 1 or 3. Confirming sets result code 1001 and
     * starts the fade-out exit; cancelling only dismisses the dialog.
     */
    void showDeleteDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setContent(contentType != 1 && contentType != 3
                ? getString(R.string.str_del_video_ornot) : getString(R.string.str_del_pic_ornot));
        dialog.setCancelText(getString(R.string.str_cancel));
        dialog.setConfirmText(getString(R.string.str_delete));
        dialog.setConfirmClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeWithResult(false);
                exitWithAnimation();
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    void onPreviewUpdated() {
    }

    /**
     * Light theme is forced when bottomPadding is 0 or less or the ratio is 3; nothing here sets
     * it back to false. Icons, text colors and shadows follow it, but the share button backgrounds
     * here treat only ratio 0 as full, unlike initViews.
     */
    protected void initBottomIcons() {
        if (bottomPadding <= 0 || cameraRatio == 3) {
            isLightTheme = true;
        }
        cancelIcon.setBackgroundResource(isLightTheme ? R.drawable.camera_btn_return_w : R.drawable.camera_btn_return_b);
        editIcon.setBackgroundResource(isLightTheme ? R.drawable.ic_edit_w : R.drawable.ic_edit_b);
        musicIcon.setBackgroundResource(isLightTheme ? R.drawable.ic_music_shoot_same_a : R.drawable.ic_music_shoot_same_b);

        int color = ContextCompat.getColor(getContext(),
                isLightTheme ? R.color.white : R.color.main_not_fullscreen_color);
        initShareButton();
        cancelText.setTextColor(color);
        editText.setTextColor(color);
        reshotText.setTextColor(color);
        douyinShareText.setTextColor(color);

        boolean isFullRatio = (cameraRatio == 0);

        shareDecorateButton.setBackgroundResource(isFullRatio ? R.drawable.ic_share_shoot_same_a : R.drawable.ic_share_shoot_same_b);
        shareBackButton.setBackgroundResource(isFullRatio ? R.drawable.ic_share_bar_back_full : R.drawable.ic_share_bar_back_notfull);

        // The light theme adds a half-black shadow so that white labels stay readable over the
        // content.
        if (isLightTheme) {
            int textColor = ContextCompat.getColor(getContext(), R.color.black_fifty_percent);
            float shadowRadius = getContext().getResources().getDimension(R.dimen.decorate_text_shadow_radius);
            cancelText.setShadowLayer(shadowRadius, 0, 0, textColor);
            editText.setShadowLayer(shadowRadius, 0, 0, textColor);
            reshotText.setShadowLayer(shadowRadius, 0, 0, textColor);
            douyinShareText.setShadowLayer(shadowRadius, 0, 0, textColor);
        }
    }

    protected void initShareButton() {
        int drawableId = isLightTheme
                ? R.drawable.camera_btn_share_w : R.drawable.camera_btn_share_b;
        // The aweme share entry is set up only when no preset tip text exists.
        if (TextUtils.isEmpty(tipText)) { // 普通模式
            setupAwemeShare(drawableId, R.string.str_share);
        }
    }

    /**
     * Shows the icon for the current "is_save_to_album_both" value (default 1). The label turns
     * white only in the light theme, and then only for ratio 0, or for ratio 3 when bottomPadding
     * is 0 or less.
     */
    protected void initSaveLocalIcon() {
        boolean res = SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1;
        Drawable drawableOff = ContextCompat.getDrawable(requireContext(),
                isLightTheme ? R.drawable.ic_draft_un_choose_full : R.drawable.ic_draft_un_choose);
        Drawable drawableOn = ContextCompat.getDrawable(requireContext(), R.drawable.ic_draft_choose);
        Drawable drawableToUse = res ? drawableOn : drawableOff;
        saveLocalIcon.setImageDrawable(drawableToUse);

        if (isLightTheme && (bottomPadding <= 0 && cameraRatio == 3 || cameraRatio == 0)) {
            int color = ContextCompat.getColor(requireContext(), R.color.white);
            saveLocalLabel.setTextColor(color);
        }
    }

    protected boolean isPictureFragment() {
        return this instanceof FragmentDecoratePicture;
    }

    protected boolean shouldInterceptBack() {
        return false;
    }

    public void onSaveStarted() {
    }

    @Override
    protected boolean shouldKeepContentVisible() {
        return true;
    }

    /**
     * The flag is set before the view check, so a later call returns early even if this one found
     * no view. The 200 ms fade then calls performFinish, unless the activity is gone or the
     * fragment is already being removed.
     */
    public void exitWithAnimation() {
        if (isExitingFlag) {
            return;
        }
        isExitingFlag = true;
        View fragmentView = getRootView();
        if (fragmentView == null) {
            return;
        }

        Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);
        exitAnim.setDuration(200);
        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getActivity() != null && !FragmentDecorateBase.this.isRemoving()) {
                    performFinish();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        fragmentView.startAnimation(exitAnim);
    }

    public void onResumeTool() {
        // Outside the libra group the video page's music entry becomes invisible, and a video
        // tool's buttons are dimmed to half alpha and made unclickable.
        if (musicLayout != null && this instanceof FragmentDecorateVideo
                && MusicFlags.INSTANCE.isSupported()
                && !isLibraGroup()) {
            musicLayout.setVisibility(View.INVISIBLE);
        }
        if (decTool != null && decTool instanceof FragmentVideoDecTool) {
            decTool.setButtonsAlpha(0.5f);
            decTool.setButtonsClickable(false);
        }
    }

    /**
     * Sets the surface's z order and then its size. Media-overlay order is used only on devices
     * that are not high-end and when the "forbid_set_z_order_value" setting does not forbid it;
     * debug builds then apply the recorded choice. Any error is reported to NpthManager and sizing
     * continues. Ratio 0 may skip sizing when the subclass asks.
     */
    void initSurfaceView()
    {
        surfaceView = getSurfaceView();
        try {
            JSONObject surfaceViewSettings = SettingsFacade.getInstance().getJsonObject("effect_resourc_finder");
            boolean forbidSetZOrder = false;
            if (surfaceViewSettings != null) {
                forbidSetZOrder = surfaceViewSettings.optBoolean("forbid_set_z_order_value");
                Logger.i("Movie.FragmentDecorate", "forbid set ZOrder settings value = " + forbidSetZOrder);
            }
            if (!forbidSetZOrder && !DeviceCompatInfo.isHighEndDevice()) {
                CameraDebugConfig.INSTANCE.putIntSetting("set_surface_z_order", 1);
                surfaceView.setZOrderMediaOverlay(true);
            } else {
                Logger.i("Movie.FragmentDecorate", "forbid set ZOrder");
                CameraDebugConfig.INSTANCE.putIntSetting("set_surface_z_order", 0);
            }

            if (CameraDebugConfig.INSTANCE.isDebug()) {
                if (CameraDebugConfig.INSTANCE.getIntSettings().get("set_surface_z_order").intValue() == 1) {
                    Logger.e("Movie.FragmentDecorate", "force to set zorder");
                    surfaceView.setZOrderMediaOverlay(true);
                } else {
                    surfaceView.setZOrderMediaOverlay(false);
                }
            }
        } catch (Throwable t) {
            NpthManager.INSTANCE.ensureNotReachHere(t);
        }

        if (cameraRatio == 0 && isSkipSurfaceLayout()) {
            return;
        }

        RelativeLayout.LayoutParams surfaceParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        // Large screens with ratio 1 get a centered 3:4 surface: a height of 2000 gives a width of
        // 1500, and on an 1800 px wide screen each side margin is 150.
        if (CommonInfo.isLargeScreen() && cameraRatio == 1) {
            surfaceParams.height = DebugSwitch.getNativeScreenHeight();
            surfaceParams.width = surfaceParams.height * 3 / 4;
            surfaceParams.leftMargin = surfaceParams.rightMargin = (DebugSwitch.getScreenWidth() - surfaceParams.height * 3 / 4) / 2;
        }
        else {
            surfaceParams.width = DebugSwitch.getScreenWidth();
            surfaceParams.height = previewHeight;
        }

        surfaceWidth = surfaceParams.width;
        surfaceHeight = surfaceParams.height;
        if (cameraRatio == 3) {
            surfaceParams.topMargin = topPadding;
        } else {
            surfaceParams.topMargin = topPadding;
        }
        surfaceView.setLayoutParams(surfaceParams);

        // The final margins are kept so that other preview layout code can read them.
        previewTopMargin = surfaceParams.topMargin;
        previewBottomMargin = surfaceParams.bottomMargin;
    }

    /**
     * Looks up the aweme effect for the selected filter or style stored under key 15; that
     * effect's topic wins when present, and an empty result falls back to the default topic.
     */
    protected String getTopicText() {
        String result = getDefaultTopic();
        long effectId = SelectedFilterStorage.getInstance().getFilterIdOrStyle(15);
        AwemeShareTipEntity.AwemeShareEffectInfo info =
                AwemeShareFacade.getInstance().getActiveEffect(effectId);
        if (info != null && info.getTopic() != null) {
            result = info.getTopic();
        }
        return TextUtils.isEmpty(result) ? getDefaultTopic() : result;
    }

    /**
     * The banner shows only when a trial is due and the VIP alert is not deferred for this
     * content.
     */
    protected void refreshTrialBanner() {
        boolean shouldShow = shouldShowTrial();
        boolean isVipAlertedNext = VipAlertDelayHelper.INSTANCE.shouldShowVipAlert(isLongVideo, isUnlockMode);
        freeTrialBanner.refreshFromDialog(shouldShow && !isVipAlertedNext,
                false, false, isUnlockMode);
    }

    /**
     * Sets result code 1001 and finishes at once, with no exit animation.
     */
    protected void close() {
        closeWithResult(false);
        finish();
    }

    /**
     * 上报分享事件
     *
     * @param type 分享类型
     */
    public void reportShare(ShareType type) {
        ShootSameCameraConstants.INSTANCE.reportSearchShare(getShareEventName(type));
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.transparent;
    }

    protected List<ShareItem> getShareItemList() {
        return buildShareItems();
    }

    abstract SurfaceView getSurfaceView();

    /**
     * A ViewStub container means the popup was never inflated, so there is nothing to hide. A
     * nonzero delay starts tipsTimer, whose timeout calls back here with 0 to hide it.
     */
    protected void hidePopupTips(long delay) {
        if (!(popupTipsContainer instanceof ViewStub)) {
            if (0L != delay) {
                tipsTimer.start(delay);
            } else {
                popupTipsContainer.setAnimation(popupTipsAnim);
                popupTipsContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBottomBarVisibility(boolean visible) {
        // Hiding the bar also hides any save tip so it does not float without its button.
        saveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible && saveTipText != null) {
            saveTipText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCanvasBarVisibility(boolean visible) {
        // The tool layout is the inverse of the canvas bar: hidden with a fade-out while the
        // canvas bar shows, and shown with a fade-in otherwise.
        toolLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        toolLayout.startAnimation(visible ? fadeOutAnim : fadeInAnim);
    }

    @Override
    public void onEditingChanged(boolean editing) {
    }

    /**
     * Reports content_type as "picture", "long_video" or "video" from the concrete subclass and
     * the long-video flag, on the TOUTIAO channel.
     */
    protected void reportResumeClick(boolean clickResume) {
        JSONObject eventExtra = new JSONObject();
        String contentType = "";
        if (this instanceof FragmentDecoratePicture) {
            contentType = "picture";
        } else if (this instanceof FragmentDecorateVideo) {
            if (isLongVideo) {
                contentType = "long_video";
            } else {
                contentType = "video";
            }
        }
        try {
            eventExtra.put("content_type", contentType);
        } catch (JSONException e) {
        }
        EventReporter.reportJsonEvent("click_resume_button", eventExtra, ReportChannel.TOUTIAO);
    }

    /**
     * Success returns RESULT_OK; anything else returns result code 1001. Both carry an empty
     * bundle.
     */
    void closeWithResult(boolean saveSucc) {
        Bundle bundle = new Bundle();
        if (saveSucc) {
            setResultAndData(Activity.RESULT_OK, bundle);
        } else {
            setResultAndData(1001, bundle);
        }
    }

    /**
     * Shows a long, centered custom toast; a missing activity or a text id of 0 shows nothing.
     */
    protected void showShareToast(int textId) {
        if (getActivity() != null && textId != 0) {
            Toast toast = new Toast(getActivity());
            View v = View.inflate(getActivity(), R.layout.toast_share, null);
            TextView tv = (TextView) v.findViewById(R.id.tv_toast);
            tv.setText(textId);
            toast.setView(v);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * The triangle pointer follows the tips only when libra mode is not enabled.
     */
    protected void setAwemeTipsVisibility(int visibility) {
        awemeShareTips.setVisibility(visibility);
        if (!isLibraEnabled()) {
            triangleIcon.setVisibility(visibility);
        }
    }

    /**
     * Normalizes the bgm and watermark fields first, because the report is built from
     * ConfigManager's current config.
     */
    protected JSONObject buildReportParams(int type) {
        updateReportBgm();
        return ConfigManager.buildReport(type);
    }

    protected void postToast(final int resId) {
        mUiHandler.post(() -> showToast(resId));
    }

    /**
     * Listeners are registered before the arguments are read, and shareListener is cached from the
     * subclass. Arguments come from getArguments, or from the saved state when there are none.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mFragmentManager = getChildFragmentManager();
        tipsList = new ArrayList<>();
        EventBus.getInstance().register("FinishDecorateFragmentEvent", finishListener);
        EventBus.getInstance().register("UserPresenceEvent", userPresenceListener);
        EventBus.getInstance().register(RemoveEffectEvent.Companion.getID(), vipListener);
        try {
            if (getArguments() != null) {
                readArguments(getArguments());
            } else {
                readArguments(savedInstanceState);
            }
        } catch (Exception e) {
            Logger.e("Movie.FragmentDecorate", "args exception, " + e.getMessage());
        }
        initAnimations();
        shareListener = getShareCallback();
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters the three event listeners and the subscription listener, and stops the camera
     * monitor. The ad banner is attached to a live Context, when there is one, before it is
     * cancelled.
     */
    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister("FinishDecorateFragmentEvent", finishListener);
        EventBus.getInstance().unregister("UserPresenceEvent", userPresenceListener);
        EventBus.getInstance().unregister(RemoveEffectEvent.Companion.getID(), vipListener);
        SubscribeManager.Companion.getInstance().removeListener(subscribeListener);
        CameraMonitor.INSTANCE.stop();
        if (adBanner != null) {
            Context context = getContext();
            if (context != null) {
                adBanner.attach(context);
            }
            adBanner.cancel();
        }
        if (layoutWatcher != null) {
            layoutWatcher.stopWatching();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger.d("Movie.FragmentDecorate", "onDestoryView");
        // The editor is released on a ThreadPool task so pause and release run off the UI thread.
        ThreadPool.post(this::releaseEditor, "editor release");
        super.onDestroyView();
    }

    /**
     * On a visible picture page the volume keys act as the save shutter. An open share panel
     * swallows them. A finished save finishes the page. An idle, clickable button saves, unless
     * album saving is on and permission was denied for the scene. Either way isBackPressed is set
     * so that finishWhenSaved leaves afterwards.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isVisibleState()) {
            return super.onKeyDown(keyCode, event);
        }
        if (isPictureFragment()
                && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                return true;
            }
            if (saveButton.isEndSuccess()) {
                isBackPressed = true;
                finishWhenSaved();
            } else if (!saveButton.isAnimating() && saveButton.isClickable()) {
                String permissionScene = contentType == 1 ? "save_picture" : "save_video";
                if (SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1
                        && StoragePermissionChecker.INSTANCE.isStoragePermissionDenied(permissionScene)) {
                    if (getActivity() != null) {
                        saveGuide.requestPermission(getActivity(), true);
                    }
                    return true;
                }
                prepareSave();
                isBackPressed = true;
            } else {
                isBackPressed = true;
            }
            return true;
        }
        // Any other key goes first to the tool. Back then runs through the interception hook,
        // closes an open share panel, or asks before discarding tool edits.
        if (decTool != null && decTool.handleKeyEvent(keyCode)) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && isVisibleState()) {
            if (shouldInterceptBack()) {
                return true;
            }
            if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                shareView.hide();
                return true;
            }
            if (decTool != null && decTool.hasDecorateContent()) {
                showDeleteDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (adBanner != null) {
            adBanner.resume();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The root turns white 500 ms after start, once the first frames can cover the transparent
        // background.
        mUiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (rootView != null) {
                    rootView.setBackgroundColor(Color.WHITE);
                }
            }
        }, 500L);
        onPlayStart();
    }

    @Override
    public void onStop() {
        // Clearing the pending save stops dispatchVisible from starting a save after the page has
        // been stopped.
        isStopped = true;
        isSaveRequested = false;
        super.onStop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Shows a trial dialog and returns true only when the VIP alert is not deferred, a trial is
     * due and an activity exists. A non-VIP unlock user gets the style dialog when one exists, and
     * everyone else gets the generic dialog with the last VIP type.
     */
    protected boolean checkTrial(String enterFrom) {
        if (!VipAlertDelayHelper.INSTANCE.shouldShowVipAlert(isLongVideo, isUnlockMode)
                && shouldShowTrial()
                && getActivity() != null)
        {
            if (isNonVipUnlock() && showTrialDialogForStyle(enterFrom)) {
                return true;
            }
            FreeTrialDialog.Companion.showDialog(
                    getActivity(),
                    FreeTrialDialog.Companion.getLastVipType(),
                    false, isShootSame, true, enterFrom
            );
            return true;
        }
        return false;
    }
}
