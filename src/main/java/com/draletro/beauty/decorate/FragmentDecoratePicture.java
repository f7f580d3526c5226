package com.draletro.beauty.decorate;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.camera.basic.helper.WaterMarkHelper;
import com.bytedance.corecamera.camera.helper.EffectTouchReportHelper;
import com.bytedance.corecamera.camera.capture.CaptureManager;
import com.bytedance.corecamera.state.CameraState;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.ui.view.CameraShadeView;
import com.bytedance.corecamera.ui.view.GridStructHardCode;
import com.bytedance.corecamera.util.CameraReporter;
import com.bytedance.detect.callback.FaceInfoStore;
import com.bytedance.effect.video.EditorServer;
import com.bytedance.strategy.telemetry.CameraSizeHolder;
import com.lorsavia.lite.creator.preview.CreatorConfig;
import com.lorsavia.lite.creator.preview.CreatorReporter;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.DefaultEffectManager;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.metadata.MetaDataUtil;
import com.lemon.faceu.common.utils.util.NetworkUtils;
import com.lemon.faceu.plugin.vecamera.localres.LocalResManager;
import com.draletro.beauty.CreatorInfoManager;
import com.draletro.beauty.abtest.AbTestConfig;
import com.draletro.beauty.boost.BoostManager;
import com.draletro.beauty.camera.CameraLayoutConstants;
import com.draletro.beauty.camera.preview.save.PicSaveController;
import com.draletro.beauty.config3.ConfigHolder;
import com.draletro.beauty.config.draft.ReportTagger;
import com.draletro.beauty.data.DataConfig;
import com.draletro.beauty.data.InitializeThread;
import com.draletro.beauty.decorate.cutsame.CutSameTipState;
import com.draletro.beauty.decorate.hdface.HdFaceSupportChecker;
import com.draletro.beauty.decorate.hdface.HdFaceTimeMonitor;
import com.draletro.beauty.decorate.hdface.HdFaceUploader;
import com.draletro.beauty.decorate.hdface.LoadingHdfaceView;
import com.draletro.beauty.decorate.hdface.PlainPortraitReporter;
import com.draletro.beauty.douyinshare.ShareIdManager;
import com.draletro.beauty.gallery.media.PicturePreloadManager;
import com.draletro.beauty.guidance.ScoreGuideManager;
import com.draletro.beauty.launch.FaceAttrInfoReportHelper;
import com.draletro.beauty.launch.SubscriptionReporter;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.decorate.DecoratePictureInfo;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper;
import com.draletro.beauty.publishcamera.decorate.DecorateContract;
import com.draletro.beauty.publishcamera.decorate.DecorateController;
import com.draletro.beauty.report2.EventReporter;
import com.draletro.beauty.report2.ReportChannel;
import com.draletro.beauty.shootsame.ShootSameReporter;
import com.draletro.beauty.secinit.ColdStartStats;
import com.draletro.beauty.share.ShareImageSaver;
import com.draletro.beauty.share.ShareListView;
import com.draletro.beauty.share.ShareType;
import com.draletro.beauty.share.ShareView;
import com.draletro.beauty.subscribe.VipAlertDelayHelper;
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog;
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;
import com.draletro.beauty.uiwidget.view.HdFaceToggleLayout;
import com.draletro.beauty.uiwidget.view.common.BackgroundView;
import com.draletro.beauty.uiwidget.view.common.CommonLayout;
import com.draletro.beauty.uiwidget.widget.ConfirmDialog;
import com.lm.components.log.Logger;
import com.lm.components.share.base.ShareHandler;
import com.lm.components.share.model.ShareParams;
import com.lm.components.subscribe.RequestListener;
import com.lm.components.subscribe.SubscribeManager;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.threadpool.ThreadPoolManager;
import com.lm.components.utils.BitmapUtils;
import com.lm.components.utils.ClickThrottle;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.ScreenUtils;
import com.lm.components.utils.DensityUtils;
import com.lm.components.utils.ToastUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentDecoratePicture extends FragmentDecorateBase implements
        DecorateContract {

    private static final String TAG = "FragmentDecoratePicture";
    private static final String PREFERENCE_KEY_HAS_SHOWN_HD_FACE_DIALOG = "key_has_show_hd_face_dialog";
    public PicSaveController pictureSaver;
    /**
     * 参数传入的照片信息
     */
    private DecoratePictureInfo pictureInfo;

    public String savedFilePath;
    public boolean isSavedToDraft;
    private boolean isEditMode;
    private boolean isSharing;
    private float faceScale;

    private int imageWidth;
    private int imageHeight;
    public FrameLayout flDisableClick;

    public TextView tvBottomHdFace;
    private TextView tvBottomCutSame;
    private ImageView ivBottomCutSame;
    private ImageView ivShareDouyinTriangle;
    private View rlSave;
    /** The unretouched picture, shown under the HD face result while its level is adjusted. */
    ImageView originalPicView;
    /** Whether this picture is already in the album, so saving need not put it there again. */
    private boolean isSavedToAlbum;
    private long resumeTime;
    public FaceModeLevelAdjustBar faceModeLevelAdjustBar;
    private OverlayVisibilityController guideTipController;
    public LinearLayout shareLayout = null;
    private CommonLayout extraLayout = null;
    private ImageView extraIcon = null;

    static {
        InitializeThread.initGraphic();
    }

    private Bitmap finalBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_decorate_picture;
    }

    @Override
    protected void readArguments(Bundle args) {

        // With no picture info, the orientation, ratio and margin fields keep their earlier
        // values. The base class reads its arguments after this fragment's.
        pictureInfo = args.getParcelable("picture_info");
        if (pictureInfo != null) {
            phoneDirection = pictureInfo.getPhoneDirection();
            orientation = pictureInfo.getOrigDegress();
            cameraRatio = pictureInfo.getCameraRatio();
            topPadding = pictureInfo.getTopMargin();
            bottomPadding = pictureInfo.getBottomMargin();
            previewHeight = pictureInfo.getPreviewH();
            looksId = SelectedFilterStorage.getInstance().getFilterIdOrStyle(15);
        }
        isEditMode = args.getInt("mode", 0) == 1;
        pictureEditorPresenter.initData(args);
        super.readArguments(args);
    }

    @Override
    public void initContent(View rootView) {

        originalPicView = rootView.findViewById(R.id.original_pic);
    }

    @Override
    public void onViewReady(View rootView, Bundle savedInstanceState) {

        guideTipContent = (TextView) rootView.findViewById(R.id.guide_tip_content);
        guideTipIndicator = rootView.findViewById(R.id.guide_tip_indicator);

        viewTopToolsBg = rootView.findViewById(R.id.view_top_tools_bg);
        // 高清人脸按钮
        btnHdFace = rootView.findViewById(R.id.btn_frag_decorate_hdface);
        cutSameLayout = rootView.findViewById(R.id.btnCutSame);
        ivBottomHdFace = rootView.findViewById(R.id.iv_bottom_hdface);
        ivBottomCutSame = rootView.findViewById(R.id.iv_bottom_cut_same);
        ivBottomHdFaceVip = rootView.findViewById(R.id.iv_bottom_hdface_vip);
        tvBottomHdFace = rootView.findViewById(R.id.tv_bottom_hdface);
        tvBottomCutSame = rootView.findViewById(R.id.tv_bottom_cut_same);
        faceModeLevelAdjustBar = rootView.findViewById(R.id.hdface_facemodeleveladjustbar);
        ivShareDouyinTriangle = rootView.findViewById(R.id.iv_share_douyin_triangle);
        rlSave = rootView.findViewById(R.id.rl_save);
        ((RelativeLayout.LayoutParams) guideTipIndicator.getLayoutParams()).leftMargin = ScreenUtils.getScreenWidth() / 4;
        // For any data type other than ORIGINAL, the guide tip views are swapped for their HD face
        // variants. This has to happen before the controller below is built from them.
        if (DataConfig.instance.getDataType() != DataConfig.DataType.ORIGINAL) {
            guideTipContent = (TextView) rootView
                    .findViewById(R.id.guide_tip_content_hd_face);
            guideTipIndicator = rootView.findViewById(R.id.guide_tip_indicator_hd_face);
            ivBottomHdFaceVip = (ImageView) findView(rootView, R.id.iv_share_enhance_hd_face_vip_icon);
        }

        guideTipController = new OverlayVisibilityController(guideTipContent, guideTipIndicator,
                (BackgroundView) rootView.findViewById(R.id.full_touch_bg));
        CutSameTipState.INSTANCE.getShowTip();

        boolean isFrontCamera = true;
        boolean isEditPage = isEditMode;
        // Without a camera state this assumes the front camera, so HD face can still be offered.
        final CameraState cameraState = CameraSessionManager.INSTANCE.getCameraState();
        if (cameraState != null) {
            isFrontCamera = cameraState.getStateFields().getFrontFacingFlag().getValue();
        }


        boolean isSupport = HdFaceSupportChecker.INSTANCE.isHdFaceSupported();

        int faceCount = FaceInfoStore.INSTANCE.getFaceCountSnapShot();
        Logger.d(TAG, " canShowHdFace = " + isSupport + ", faceCount = " + faceCount + ", frontCamera = " + isFrontCamera);
        // HD face is offered only when it is supported, at least one face was detected and the
        // front camera was used.
        if (isSupport && faceCount > 0 && isFrontCamera) {
            canShowHdFace = true;
            PlainPortraitReporter.INSTANCE.reportShowIcon();
            btnHdFace.setVisibility(View.VISIBLE);
            if (!isLoaded) {
                showHdFaceTip();
            }
            if (SubscribeConfig.INSTANCE.isFeatureEnabled(1)) {
                ivBottomHdFaceVip.setVisibility(View.VISIBLE);
                if (SubscribeManager.Companion.getInstance()
                        .isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(1))) {
                    ivBottomHdFaceVip.setBackgroundResource(R.drawable.ic_vip_purchased);
                } else {
                    SubscribeManager.Companion.getInstance().addListener(vipListener2);
                }
            }
            btnHdFace.setOnClickListener(onHdFaceClickListener);
            faceModeLevelAdjustBar.setOnLevelChangeListener(levelChangeListener);
        }

        super.onViewReady(rootView, savedInstanceState);

        if (!isLoaded) {
            if (isLibraEnabled()) {
                setupLibraLayout();
            }
            showShareTipAnim();
        }

        if (isEditMode) {
            bottomBarView.setVisibility(View.GONE);
        }
        isInputBlocked = false;
        flDisableClick = rootView.findViewById(R.id.fl_disable_click);
        if (flDisableClick != null) {
            flDisableClick.setVisibility(View.VISIBLE);
        }

        ThreadPool.postWithPriority(new FragmentDecoratePicture$1(this), "initAfterPictureReturn", PoolType.HIGH);
        saveLocalLabel.setOnClickListener(onSaveClickListener);
        douyinShareText.setOnClickListener(onSaveClickListener);
        douyinShareIcon.setOnClickListener(onSaveClickListener);
        saveLocalIcon.setOnClickListener(onSaveClickListener);
        shareDecorateButton.setOnClickListener(onHideClickListener);
        shareBackButton.setOnClickListener(onBackClickListener);
        super.initAdvertisement(rootView);
        pictureEditorPresenter.initView(rootView, isLightTheme);
        // 埋点事件 页面展示
        CameraReporter.ReportSession.setPhotoEndTime(System.currentTimeMillis());
        CameraReporter.ReportSession.reportTakePictureAvailable();

        if (!isShootSame) {
            CreatorInfoManager.INSTANCE.updateRecording(false, true);
        }
        onPostInit();
    }

    private DecorateController pictureEditorPresenter = new DecorateController(this);

    private void onPostInit() {
    }


    @Override
    protected void onFragmentInvisible(FuFragment preFragment) {

        Logger.i(TAG, "onFragmentInVisible");
        super.onFragmentInvisible(preFragment);
    }

    /**
     * Starts true, is cleared in onViewReady and set again once the picture has returned
     * (FragmentDecoratePicture$1). While false, back and volume keys are consumed in onKeyDown.
     */
    public boolean isInputBlocked = true;

    /**
     * 是否上报"保存照片失败"埋点
     */
    public boolean shouldReportSaveFail = true;

    /**
     * Pending uploads are cancelled so their callbacks do not touch destroyed views. The VIP
     * listener and the saver are released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (httpClient != null) {
            httpClient.dispatcher().cancelAll();
        }
        SubscribeManager.Companion.getInstance().removeListener(vipListener2);
        pictureSaver.onDestroy();
    }

    @Override
    public void setResult(int result, Bundle data) {
        setResultAndData(result, data);
    }

    /** The publish camera's confirm has set the result: the page closes with it. */
    @Override
    public void notifyResultSent() {
        finish();
    }

    /**
     * 自动保存到草稿
     */
    @Override
    public String getPictureUrl() {
        if (checkTrial("save")) {
            return null;
        }
        String saveUrl = null;
        try {
            long start = System.currentTimeMillis();
            saveUrl = pictureSaver.saveBitmap(buildFinalBitmap(false),
                    orientation,
                    phoneDirection,
                    true
            );

            long cost = System.currentTimeMillis() - start;
            pictureSaver.setSaveCost(cost);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        if (saveUrl == null) {
            Logger.e(TAG, "auto save fail");
            if (getContext() != null) {
                ToastUtils.makeText(getContext(), R.string.str_save_failed, Toast.LENGTH_SHORT).show();
            }
            reportSave(false);
            return null;
        }

        reportSave(true);
        return saveUrl;
    }

    /**
     * The tip shows at most once per install through USER_HAD_SHOWED_HDFACE_TIP. canShowHdFace is
     * always cleared, so later calls do nothing. Showing it also turns off the aweme share flag.
     */
    public void showHdFaceTip() {
        if (!canShowHdFace) {
            return;
        }

        if (!isShootSame
                && shouldShowHdFaceTip
                && SysConfigStorage.getInstance().getInt("USER_HAD_SHOWED_HDFACE_TIP", 0)
                == 0) {
            guideTipController.show(true);
            isAwemeShareEnabled = false;
            PlainPortraitReporter.INSTANCE.reportShowTips();
            SysConfigStorage.getInstance().setInt("USER_HAD_SHOWED_HDFACE_TIP", 1);
        }

        canShowHdFace = false;
    }

    /**
     * Nothing animates when there is no tip text. Over 500 ms the tip and triangle fade in while
     * the triangle's bottom margin rises by 10 dp to its layout value.
     */
    public void showShareTipAnim() {
        if (!shareTipText.isEmpty()) {
            if (!isLibraEnabled()) {
                ivShareDouyinTriangle.setVisibility(View.VISIBLE);
            }
            awemeShareTips.setVisibility(View.VISIBLE);
            awemeShareTips.setText(shareTipText);

            ObjectAnimator flicker = ObjectAnimator.ofFloat(awemeShareTips, "alpha", 0f, 1f);
            ObjectAnimator flicker2 = ObjectAnimator.ofFloat(ivShareDouyinTriangle, "alpha", 0f, 1f);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) ivShareDouyinTriangle.getLayoutParams();
            ValueAnimator animator = ValueAnimator.ofInt(marginLayoutParams.bottomMargin - DensityUtils.dpToPx(10), marginLayoutParams.bottomMargin);
            animator.addUpdateListener(animation -> setShareTriangleMargin(animation));
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(500);
            animatorSet.play(flicker2).with(flicker).with(animator);
            animatorSet.start();
        }
    }

    /**
     * This is called from a background thread, and the request is enqueued asynchronously. Every
     * outcome must end in a handler message or in cancellation; otherwise the loading view stays
     * up and the back key stays blocked.
     */
    public void uploadHdFace() {
        HdFaceTimeMonitor.INSTANCE.setUploadStart(System.currentTimeMillis());
        RequestBody body = HdFaceUploader.INSTANCE.buildRequestBody(CaptureManager.getInstance().getPictureResult());
        Request request = new Request.Builder()
                .url(HdFaceUploader.INSTANCE.getUploadUrl())
                .post(body)
                .build();

        try {
            httpClient.newCall(request)
                    .enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Logger.e(TAG, "request hd face error");
                            // A cancel from cancelHdFaceRequest or onDestroyView arrives here as a
                            // failure. It is dropped so that no "failed" toast or status is
                            // reported after the user cancelled.
                            if (call.isCanceled()) {
                                return;
                            }
                            handler.sendEmptyMessage(113);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            hdFaceBitmap = null;
                            try {
                                hdFaceBitmap = HdFaceUploader.INSTANCE.decodeResultBitmap(response);
                            } catch (Exception e) {
                                Logger.e(TAG, "request hd face error");
                                ErrorLogger.report(e);
                            }
                            // Both a decode exception and a null decode result go to the failure
                            // message 113.
                            if (hdFaceBitmap == null) {
                                handler.sendEmptyMessage(113);
                                return;
                            }
                            // This runs on the OkHttp callback thread, so applyHdFaceEffect leaves
                            // all view changes to handler message 111.
                            applyHdFaceEffect();
                        }
                    });
        } catch (Exception e) {
            Logger.e(TAG, "request hd face error");
            mUiHandler.post(() -> showNetworkError());
            ErrorLogger.report(e);
        }
    }

    /**
     * If the camera UI state is missing, this assumes the front camera. The HDR filter is applied
     * at strength 0.6. Message 111 is sent only after the composer is set up, so the UI switches
     * to the HD result last.
     */
    public void applyHdFaceEffect() {
        HdFaceTimeMonitor.INSTANCE.setLocalStart(System.currentTimeMillis());
        videoEditor.enableEffect(true);
        HdFaceTimeMonitor.INSTANCE.setSkinUnifiedStart(System.currentTimeMillis());
        HdFaceTimeMonitor.INSTANCE.setSkinUnifiedEnd(System.currentTimeMillis());
        CameraStateFields state = CameraSessionManager.INSTANCE.getCameraUiState();
        boolean isFrontCamera = state != null ? state.getFrontFacingFlag().getValue().booleanValue() : true;

        HdFaceTimeMonitor.INSTANCE.setHdrStart(System.currentTimeMillis());
        videoEditor.setEffectHDRFilter(isFrontCamera, LocalResManager.INSTANCE.getHdrnetPath(), 0.6f);
        HdFaceTimeMonitor.INSTANCE.setHdrEnd(System.currentTimeMillis());

        HdFaceTimeMonitor.INSTANCE.setMakeupStart(System.currentTimeMillis());
        int makeupFlag = SysConfigStorage.getInstance().getInt("sys.delete.makeup.flag", 1);
        videoEditor.setAudioMuted(makeupFlag == 1);
        setupComposer();
        handler.sendEmptyMessage(111);

        HdFaceTimeMonitor.INSTANCE.setMakeupEnd(System.currentTimeMillis());
        HdFaceTimeMonitor.INSTANCE.setLocalEnd(System.currentTimeMillis());
    }

    public void resetHdFaceUi() {
        enableEditing();
        faceModeLevelAdjustBar.setVisibility(View.GONE);
        if (loadingHdfaceView != null) {
            loadingHdfaceView.hideLoading();
        }
        ivBottomHdFace.setBackgroundResource(isLightTheme ? R.drawable.ic_ultra_b_w : R.drawable.ic_beauty_b_n);
        int mask = isLightTheme ? ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.white) : ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.main_not_fullscreen_color);
        tvBottomHdFace.setTextColor(mask);
        if (hdFaceToggleLayout != null) {
            hdFaceToggleLayout.slideTo(0, true, true);
        }
    }

    private static final int SHOW_ORIGINAL = 112;
    public Bitmap hdFaceBitmap = null;
    public boolean isHdFaceOn = false;
    private TextView guideTipContent = null;
    private View guideTipIndicator = null;
    private View viewTopToolsBg;
    private CommonLayout btnHdFace;
    private CommonLayout cutSameLayout;
    public LoadingHdfaceView loadingHdfaceView;
    public HdFaceToggleLayout hdFaceToggleLayout;
    public boolean hasHdFaceResult = false;
    public boolean savedHdFaceState = false;
    public int savedFaceLevel = 0;
    ScoreGuideManager guideHelper;
    private boolean shouldShowHdFaceTip = true;
    private boolean canShowHdFace = false;
    public ImageView ivBottomHdFace;
    public ImageView ivBottomHdFaceVip;
    private String shareTipText = "";

    public Boolean hdFaceFlagA = false;
    public Boolean isLoaded = false;

    /**
     * When the save-to-album-both setting is on (default 1), the save guide is shown first and
     * this save stops there. Otherwise the save continues through saveOrNavigate.
     */
    @Override
    protected void doSave() {

        super.doSave();

        if (checkTrial("retouch")) {
            return;
        }

        ConfigHolder.INSTANCE.acceptsBitmap(getSaveBitmap());

        if (SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1 && !saveGuide.hasStoragePermission()) {
            if (!saveGuide.hasStoragePermission() && getActivity() != null)
                saveGuide.requestPermission(getActivity(), true);
        } else {
            saveOrNavigate(false);
        }
    }

    /**
     * In edit mode, finishing the edit replaces saving. Otherwise: a changed picture is re-saved,
     * an unchanged one goes only to the album when needed, and otherwise success is shown at once.
     */
    protected void startSavePicture() {
        Logger.i(TAG, "start save picture");
        if (checkTrial("save")) {
            enableEditing();
            return;
        }
        if (isEditMode) {
            if (pictureEditorPresenter != null) {
                pictureEditorPresenter.onConfirm();
                return;
            }
        }
        pictureSaver.markSaveStart();
        BoostManager.INSTANCE.boostForSavePicture();
        if (needsResave()) {
            ConfigHolder.INSTANCE.acceptsBitmap(buildFinalBitmap(false));
            prepareSaveUi();
            reportHdFaceSave();
            pictureSaver.saveBitmapAsync(buildFinalBitmap(false),
                    orientation,
                    phoneDirection,
                    true
            );
        } else if (shouldSaveToAlbum()) {
            saveToAlbumDirect();
        } else {
            prepareSaveUi();
            onSaveResult(true, getString(R.string.str_save_success_click_back));
        }
        isSharing = false;
    }

    /**
     * isResultPending makes the save callback count this file as saved to the album.
     */
    private void saveToAlbumDirect() {
        prepareSaveUi();
        reportHdFaceSave();
        isResultPending = true;
        pictureSaver.saveBitmapToAlbumAsync(buildFinalBitmap(false),
                orientation,
                phoneDirection,
                true,
                false
        );
    }

    private void prepareSaveUi() {
        loadingIndicator.show();
        isSharing = false;
        disableEditing();
        onSaveStarted();
    }

    private void reportHdFaceSave() {
        if (isHdFaceOn) {
            HdFaceTimeMonitor.INSTANCE.setSaveStart(System.currentTimeMillis());
            PlainPortraitReporter.INSTANCE.reportSaveIcon(faceModeLevel);
        }
    }

    /**
     * Ratios 0 and 3 pin the banner to the parent bottom above the libra or bottom toolbar. This
     * is posted so the toolbar heights are measured first.
     */
    @Override
    protected void adjustFreeTrialBanner() {
        boolean squareMode = cameraRatio == 0 ||
                cameraRatio == 3;
        int defaultMargin = (int) FuCore.getInstance().getContext().getResources()
                .getDimension(R.dimen.hd_face_button_bottom_margin);
        if (squareMode) {
            freeTrialBanner.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) freeTrialBanner.getLayoutParams();
                    params.removeRule(RelativeLayout.ABOVE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    if (isLibraEnabled()) {
                        params.bottomMargin = 0 +
                                libraBottomLayout.getHeight() + defaultMargin;
                    } else {
                        params.bottomMargin = 0 +
                                bottomBarView.getHeight() + defaultMargin;
                    }
                    freeTrialBanner.setLayoutParams(params);
                }
            });
        }

        // The blank area under the preview is bottomPadding minus 115 dp. Below 40 dp with
        // ratio 1, the level bar is raised by that blank, its own margin and the banner height (0
        // when hidden).
        int previewBottomBlankHeight = bottomPadding - DebugSwitch.dipToPx(115);
        int reduceHeight = DebugSwitch.dipToPx(60);
        int minBlankHeight = DebugSwitch.dipToPx(40);
        int faceModeMargin = (int) FuCore.getInstance().getContext().getResources()
                .getDimension(R.dimen.hd_face_adjust_bar_bottom_margin);
        int bannerHeight = freeTrialBanner.getVisibility() == View.VISIBLE ?
                (int) (FuCore.getInstance().getContext().getResources().getDimension(R.dimen.free_trial_banner_height))
                : 0;
        boolean isResolutionSmall = false;
        if (cameraRatio == 1 && previewBottomBlankHeight < minBlankHeight) {
            isResolutionSmall = true;
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    faceModeLevelAdjustBar.getLayoutParams();
            params.bottomMargin = previewBottomBlankHeight + faceModeMargin + bannerHeight;
            faceModeLevelAdjustBar.setLayoutParams(params);
        }
        // The white palette is used on the light theme and when the bar is moved over the preview.
        if (isLightTheme || isResolutionSmall) {
            faceModeLevelAdjustBar.setPaintBarColor(0xE5FFFFFF);
            faceModeLevelAdjustBar.setmColorWhiteHint(0x19FFFFFF);
            faceModeLevelAdjustBar.setPaintCircleColor(0xFFFFFFFF);
            faceModeLevelAdjustBar.setCircleDotColor(0xFFFFFFFF);
            faceModeLevelAdjustBar.setmAttrsTextColor(0xFFFFFFFF);
            faceModeLevelAdjustBar.setDefaultCircleColor(0xFFFFFFFF);
        }
    }

    @Override
    protected ShareListener getShareCallback() {
        return new PictureShareReporter();
    }

    @Override
    protected View getBottomView() {
        return rlSave;
    }

    @Override
    protected void initBottomIcons() {
        super.initBottomIcons();
        // In ratio 3 outside grid mode, the HD face and cut-same buttons are moved up by one small
        // icon size.
        if (cameraRatio == 3 && !GridStructHardCode.isGridMode(cameraRatio)) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) btnHdFace.getLayoutParams();
            layoutParams.bottomMargin = layoutParams.bottomMargin + CameraLayoutConstants.smallIconSize;
            btnHdFace.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) cutSameLayout.getLayoutParams();
            layoutParams1.bottomMargin = layoutParams1.bottomMargin + CameraLayoutConstants.smallIconSize;
            cutSameLayout.setLayoutParams(layoutParams1);
        }
        ivBottomHdFace.setBackgroundResource(isLightTheme ? R.drawable.ic_ultra_b_w : R.drawable.ic_beauty_b_n);
        ivBottomCutSame.setBackgroundResource(isLightTheme ? R.drawable.ic_video_w : R.drawable.ic_video_b);
        int mask = isLightTheme ? ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.white)
                : ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.main_not_fullscreen_color);
        tvBottomHdFace.setTextColor(mask);
        tvBottomCutSame.setTextColor(mask);
        faceModeLevelAdjustBar.setTextVisible(View.VISIBLE);
        if (isLightTheme) {
            int shadowColor = ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.black_forty_percent);
            float radius = FuCore.getInstance().getContext().getResources().getDimension(R.dimen.decorate_text_shadow_radius);
            tvBottomHdFace.setShadowLayer(radius, 0, 0, shadowColor);
            tvBottomCutSame.setShadowLayer(radius, 0, 0, shadowColor);
        }
        adjustFreeTrialBanner();
    }

    @Override
    protected void prepareSave() {
        onSaveComplete();
    }

    @Override
    protected void onSaveComplete() {
        if (checkTrial("share_page")) {
            return;
        }
        shareImageAsync(buildReportParams(1));
    }

    /**
     * Unsupported targets get a toast and a null callback; no network stops the share. Aweme
     * shares wait for a share id and continue in shareWithPicture; other targets share at once.
     */
    protected void shareByType(ShareType shareType, ShareHandler handler, boolean addWaterMark) {

        if (getActivity().isFinishing()) {
            return;
        }

        if (!handler.isSupported(getActivity())) {
            showShareToast(getNotFoundTipsRes(shareType));
            shareListener.onShare(shareType, null);
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.makeText(getContext(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        reportShare(shareType);

        boolean isAweme = shareType == ShareType.SHARE_TYPE_AWEME;

        if (isAweme) {
            String awemeText = getTopicText();
            ShareIdManager.INSTANCE.notifyOverseaShareId((newShareId, ladderMode) ->
                            shareWithPicture(awemeText, handler, addWaterMark, shareType, newShareId, ladderMode),
                    isGalleryReturned);
        } else {
            try {
                String friendText = getString(R.string.str_share_default_desc);
                ShareParams params = ShareParams.create(getActivity(),
                        getSharePath(false),
                        null,
                        friendText,
                        buildThumbnail());
                handler.shareImage(params);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // isSharing is set before the save starts, so onSaveResult only reports it. It is
            // cleared when no save is needed.
            isSharing = true;
            if (needsResave()) {
                if (!addWaterMark) {
                    pictureSaver.saveBitmapAsync(getSaveBitmap(),
                            orientation,
                            phoneDirection,
                            true
                    );
                } else {
                    pictureSaver.saveBitmapToAlbumAsync(getSaveBitmap(),
                            orientation,
                            phoneDirection,
                            true,
                            false
                    );
                }
            } else if (shouldSaveToAlbum()) {
                pictureSaver.saveBitmapToAlbumAsync(getSaveBitmap(),
                        orientation,
                        phoneDirection,
                        true,
                        false
                );
            } else {
                isSharing = false;
            }
            shareListener.onShare(shareType, null);
        }
    }

    protected void onSaveStatusUpdate(boolean notifyResult) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (!NetworkUtils.isConnected()) {
            ToastUtils.makeText(getContext(), "网络异常，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        if (checkTrial("share_page")) {
            return;
        }
        handleShareClick();
    }

    private void shareWithJson(Bitmap bitmap, JSONObject object) {
        showShareList(bitmap, object.toString());
        saveButton.setClickable(true);
    }

    void showShareList(Bitmap bitmap, String json) {
        if (shareView == null) {
            shareView = (ShareView) ((ViewStub) rootView.findViewById(R.id.rl_choose_share)).inflate();
            shareView.setShareItemList(getShareItemList());
            shareView.setShareClickListener(new ShareListView.ShareClickListener() {
                @Override
                public void onClick(ShareType shareType, ShareHandler handler) {
                    ConfigHolder.INSTANCE.acceptsBitmap(bitmap);
                    if (SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1
                            && !saveGuide.hasStoragePermission()) {
                        if (!saveGuide.hasStoragePermission() && getActivity() != null) {
                            saveGuide.requestPermission(getActivity(), true);
                        }
                        return;
                    }
                    shareByType(shareType, handler, false);
                }
            });
        }
        shareView.show();
        shareListener.onSharePageEnter(1);
    }

    /**
     * The share id callback can arrive after the fragment is detached, so that case returns early.
     * An empty referrer is reported as a share id error but sharing still goes ahead.
     */
    private void shareWithPicture(String text,
                                  ShareHandler handler,
                                  boolean addWaterMark,
                                  ShareType shareType,
                                  String referrer,
                                  String ladderMode) {
        if (!isAdded()) {
            return;
        }
        if (referrer.isEmpty()) {
            ShareIdManager.INSTANCE.reportShareIdError(CameraSessionManager.INSTANCE.getCurrentSceneType(), ladderMode, true);
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("extra", ShareIdManager.INSTANCE.getShareId());
            ShareParams params = ShareParams.createWithExtras(getActivity(),
                    getSharePath(true),
                    text,
                    getString(R.string.str_share_default_desc),
                    buildThumbnail(),
                    bundle);
            params.setReferrer(referrer);

            handler.shareImage(params);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        isSharing = true;
        if (needsResave()) {
            if (!addWaterMark) {
                pictureSaver.saveBitmapAsync(getSaveBitmap(),
                        orientation,
                        phoneDirection,
                        true
                );
            } else {
                pictureSaver.saveBitmapToAlbumAsync(getSaveBitmap(),
                        orientation,
                        phoneDirection,
                        true,
                        false
                );
            }
        } else if (shouldSaveToAlbum()) {
            pictureSaver.saveBitmapToAlbumAsync(getSaveBitmap(),
                    orientation,
                    phoneDirection,
                    true,
                    false
            );
        } else {
            isSharing = false;
        }
        shareListener.onShare(shareType, null);
    }

    private View.OnClickListener onHdFaceClickListener = v -> onHdFaceClick(v);

    public boolean hasShownHdFaceDialog = true;
    /**
     * While the dialog has not been confirmed, sliding is held on the left and the dialog is
     * shown. Its confirm button slides the toggle and enables HD face itself.
     */
    private HdFaceToggleLayout.PosChangeListener hdFaceToggleListener = new HdFaceToggleLayout.PosChangeListener() {
        @Override
        public boolean shouldStayLeft() {
            Logger.d(TAG, "isNeedInterceptOpenState,mHasShowHDFaceDialog:" + hasShownHdFaceDialog);
            if (!hasShownHdFaceDialog) {
                showHdFaceConfirmDialog();
            }
            return !hasShownHdFaceDialog;
        }

        @Override
        public void onPositionChanged(int pos) {
            toggleHdFace(true);
        }
    };


    private void onHdFaceClick(View v) {
        toggleHdFace(false);
    }

    FaceModeLevelAdjustBar.OnLevelChangeListener levelChangeListener = new FaceModeLevelAdjustBar.OnLevelChangeListener() {
        @Override
        public void onValueChanged(int level) {
            resetEditState();
            // The overlay alpha is the inverse of the level: level 70 gives (100 - 70) / 100 =
            // 0.3, and level 0 gives a fully opaque overlay. resetEditState runs first so that any
            // saved file or share image made at the old level is not reused.
            originalPicView.setAlpha((100 - level) / 100f);
            faceModeLevelAdjustBar.setTextVisible(View.VISIBLE);
            faceModeLevel = level;
        }

        @Override
        public void onValueConfirmed(int level) {
        }

        @Override
        public void onTouchEnd() {
        }
    };

    /**
     * Any edit drops the cached final bitmap, the draft flag and the share saver, and stops the
     * pre-save, so stale output is never reused.
     */
    public void resetEditState() {
        finalBitmap = null;
        isSavedToDraft = false;
        shareImageSaver = null;
        pictureSaver.disablePreSave();
    }

    public int faceModeLevel = 0;

    /**
     * A new file must be written when nothing has been saved yet, when HD face was on at the last
     * save and is still on but the level changed, or when HD face was switched on or off since
     * then. For example, saved at level 50 with HD face on and now at 70 with HD face on, this
     * returns true; a level change while HD face is off does not count.
     */
    private boolean needsResave() {
        return TextUtils.isEmpty(savedFilePath) ||
                (faceModeLevel != savedFaceLevel && savedHdFaceState && isHdFaceOn) ||
                savedHdFaceState != isHdFaceOn;
    }

    private boolean shouldSaveToAlbum() {
        return SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1 && !isSavedToAlbum;
    }

    /**
     * Bound to the main looper, so background work can use this handler to touch views. Message
     * 111 means the HD face result is ready, 112 (SHOW_ORIGINAL) resets the HD face UI, and 113
     * means the HD face request failed.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_ORIGINAL: {
                    resetHdFaceUi();
                    break;
                }
                case 111: {
                    enableEditing();
                    originalPicView.setImageBitmap(getHdFaceBitmap());
                    if (loadingHdfaceView != null) {
                        loadingHdfaceView.finishLoading();
                    }
                    ivBottomHdFace.setBackgroundResource(isLightTheme ? R.drawable.ic_ultra_b_r : R.drawable.ic_ultra_b);
                    tvBottomHdFace.setTextColor(Color.parseColor("#ff88ab"));
                    hasHdFaceResult = true;

                    // Keep these two values together. Level 70 corresponds to overlay alpha 0.3
                    // under the same (100 - level) / 100 rule that the slider uses.
                    int defaultFaceModeLevel = 70;
                    faceModeLevel = defaultFaceModeLevel;
                    originalPicView.setAlpha(0.3f);
                    faceModeLevelAdjustBar.updateDefault(true, defaultFaceModeLevel);
                    faceModeLevelAdjustBar.setFaceModelLevel(defaultFaceModeLevel);
                    faceModeLevelAdjustBar.setTextVisible(View.GONE);
                    faceModeLevelAdjustBar.setVisibility(View.VISIBLE);
                    isHdFaceOn = true;
                    refreshTrialBanner();
                    SubscriptionReporter.INSTANCE.setScreenType(1);
                    PlainPortraitReporter.INSTANCE.reportStatus("success");

                    break;
                }
                case 113: { // 失败
                    resetHdFaceUi();
                    ToastUtils.makeText(FuCore.getInstance().getContext(), "处理失败", Toast.LENGTH_SHORT).show();
                    PlainPortraitReporter.INSTANCE.reportStatus("failed");
                    break;
                }
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Clears both the HD face result and the saved level and state, so the new bitmap is compared
     * fresh by needsResave.
     */
    private void showOriginalBitmap(Bitmap bitmap) {
        hasHdFaceResult = false;
        originalPicView.setImageBitmap(bitmap);
        resetHdFaceUi();
        isHdFaceOn = false;
        refreshTrialBanner();
        faceModeLevel = 0;
        savedFaceLevel = 0;
        savedHdFaceState = false;
    }

    private View.OnClickListener onHideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bottomBarView.setVisibility(View.GONE);
            shareDecorateButton.setVisibility(View.GONE);
            if (isLibraGroup()) {
                shareLayout.setVisibility(View.VISIBLE);
            }
            shareClickListener.onClick(v);
        }
    };
    /**
     * The editor is paused before the delayed finish.
     */
    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            videoEditor.pause();
            close();
        }
    };

    public View.OnClickListener onSaveClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startSavePicture();
        }
    };

    private void setupComposer() {
        videoEditor.setComposerMode(1, 0);
        videoEditor.setComposerNodes(new String[]{LocalResManager.INSTANCE.getSuperPhoto2Path(), LocalResManager.INSTANCE.getHdrnetForHdFacePath(),});
    }

    private void hideTempImage() {
        watermarkView.setImageBitmap(null);
        watermarkView.setVisibility(View.GONE);
    }

    private void showControls() {
        bottomBarView.setVisibility(View.VISIBLE);
        shareDecorateButton.setVisibility(View.VISIBLE);
    }

    /** Edit saves the picture to the album, then opens the retouch page on it. */
    @Override
    protected void onEditClick() {
        super.onEditClick();
        saveOrNavigate(true);
    }

    /**
     * Returns when the activity is finishing. A changed picture is re-saved with isExporting set,
     * so the result opens the gallery. Otherwise it saves to the album when needed, or else opens
     * the gallery directly.
     */
    private void saveOrNavigate(boolean gallery) {
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        if (needsResave()) {
            isExporting = true;
            disableEditing();
            if (!gallery) {
                pictureSaver.saveBitmapAsync(getSaveBitmap(),
                        orientation,
                        phoneDirection,
                        true
                );
            } else {
                pictureSaver.saveBitmapToAlbumAsync(getSaveBitmap(),
                        orientation,
                        phoneDirection,
                        true,
                        false
                );
            }
        } else {
            if (shouldSaveToAlbum()) {
                isExporting = true;
                pictureSaver.saveBitmapToAlbumAsync(getSaveBitmap(),
                        orientation,
                        phoneDirection,
                        true,
                        false
                );
            } else {
                openGallery();
            }
        }
    }

    /**
     * Requires a context and a non-empty saved path. Request code 30 must match the check in
     * onActivityResult. Share data is backed up at most once per needsBackupShareData flag.
     */
    private void openGallery() {
        Intent intent = new Intent();
        Context context = getContext();
        if (context != null && (savedFilePath != null && !savedFilePath.isEmpty())) {
            if (AbTestConfig.INSTANCE.getPicturePreload()) {
                PicturePreloadManager.INSTANCE.cache(savedFilePath, getSaveBitmap());
            }
            ShareIdManager.INSTANCE.addCurrentToList(true);
            if (needsBackupShareData) {
                ShareIdManager.INSTANCE.backupCurrentShareData();
                needsBackupShareData = false;
            }
            intent.setClassName(context.getPackageName(),
                    "com.draletro.beauty.albumimport.GalleryActivity");
            intent.putExtra("file_path", savedFilePath);
            intent.putExtra("res_type", 1);
            intent.putExtra("enter_page", enterFromPage);
            intent.putExtra("requestCode", 30);
            startActivityForResult(intent, 30);
        }
    }

    /**
     * The share saver is created once per edit state, because resetEditState clears it. With
     * takeShot the final bitmap is shared without a watermark. Otherwise the save bitmap is
     * watermarked first.
     */
    private String getSharePath(boolean takeShot) {

        if (shareImageSaver == null) {
            Bundle bundle = new Bundle();

            bundle.putInt("phoneDirection", phoneDirection);
            bundle.putInt("phoneOrigDegress", orientation);

            shareImageSaver = ShareImageSaver.create(bundle);
        }
        Bitmap bitmap = takeShot ? getOriginalBitmap() : applyWatermark(getSaveBitmap());
        return shareImageSaver.getImagePath(
                bitmap,
                takeShot);
    }


    /**
     * A failed save reports a save time of -1. The same string is parsed back to a long for the
     * second report.
     */
    private void reportSave(boolean result) {
        JSONObject json = EffectTouchReportHelper.putStickerFields(FaceAttrInfoReportHelper.fillFaceAttrInfo(PoseGameHelper.appendPoseInfo(buildReportParams(1))));
        CreatorReporter.INSTANCE.addCommonFields(json);
        CreatorConfig.INSTANCE.reportAction("save_photo");

        String time = String.valueOf(result ? pictureSaver.getSaveCost() : -1L);
        try {
            json.put("face_proportion", String.valueOf(faceScale));
        } catch (JSONException e) {
            ErrorLogger.report(e);
        }
        try {
            json.put("save_time", time);
            if (CameraSessionManager.INSTANCE.getCurrentSceneType() == CameraMode.NORMAL) {
                json.put("model", DefaultEffectManager.getInstance().getSceneName());
            }
            json.put("pictureId", MetaDataUtil.INSTANCE.getAppName());
            json.put("click_position", saveAction);
            json.put("assist_mode", "none");
        } catch (JSONException e) {
            ErrorLogger.report(e);
        }
        String looksId = json.optString("looks_id", "");
        ShootSameReporter.INSTANCE.fillArgusJson(json, false, looksId);
        ReportTagger.INSTANCE.fillReport(json);

        EventReporter.reportJsonEvent("picture_save_picture", json, ReportChannel.TOUTIAO);


        String reportImageWidth = imageWidth + "x" + imageHeight;
        CameraReporter.ReportSession.reportSaveResult(
                false,
                false,
                reportImageWidth,
                Long.parseLong(time),
                MetaDataUtil.INSTANCE.getAppName(),
                result,
                pictureSaver.getErrorMsg(),
                -1,
                false,
                -1
        );
    }

    public void showHdFaceConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitleText(getResources().getString(R.string.hd_face_confirm_title));
        dialog.setContent(getResources().getString(R.string.hd_face_confirm_content));
        dialog.setCancelText(getResources().getString(R.string.hd_face_cancel));
        dialog.setConfirmText(getResources().getString(R.string.hd_face_confirm));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
            }
        });
        // The flag is set before slideTo, so shouldStayLeft no longer blocks the slide that
        // follows.
        dialog.setConfirmClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                hasShownHdFaceDialog = true;
                hdFaceToggleLayout.slideTo(1, true, true);
                toggleHdFace(true);
                SysConfigStorage.getInstance().setInt(PREFERENCE_KEY_HAS_SHOWN_HD_FACE_DIALOG, 1);
            }
        });
        dialog.show();
    }

    /**
     * Set while saveOrNavigate saves, so a successful result opens the gallery instead of
     * finishing; cleared in the save callback.
     */
    public boolean isExporting = false;

    @Override
    protected void dispatchVisible() {

        Logger.i(TAG, "onFragmentVisible");

        super.dispatchVisible();
        // The slider is refreshed from faceModeLevel each time the page becomes visible. The
        // screen type follows the HD face state.
        faceModeLevelAdjustBar.setFaceModelLevel(faceModeLevel);
        SubscriptionReporter.INSTANCE.setScreenType(isHdFaceOn ? 1 : 4);

    }


    /**
     * contentType must be set before super.onCreate. A fragment recreated from saved state is
     * finished at once rather than rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        contentType = 1;
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            Logger.i(TAG, "finish when auto create");
            finish(false);
            return;
        }
        if (getArguments() != null) {
            previewScale = getArguments().getFloat("content_ratio", 1.0f);
            faceScale = getArguments().getFloat("face_scale", 0);
        }

        trackPageEnter();
        startTime = System.currentTimeMillis();
        guideHelper = new ScoreGuideManager(getActivity());
        pictureSaver = new PicSaveController(saveCallback);

        isBackPressed = true;
        // The HD face confirm dialog is shown until it has been confirmed once; the stored flag
        // persists across launches.
        int hasShown = SysConfigStorage.getInstance().getInt(PREFERENCE_KEY_HAS_SHOWN_HD_FACE_DIALOG, 0);
        hasShownHdFaceDialog = hasShown == 1;

    }

    void trackPageEnter() {
        com.draletro.beauty.decorate.EventReporter.reportSimple("", phoneDirection, true);
    }

    @Override
    protected boolean isPictureFragment() {
        return super.isPictureFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30) {
            initSaveLocalIcon();
            isGalleryReturned = true;

            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }


            if (isLibraEnabled()) {
                shareLayout.setVisibility(View.GONE);
            }
            String path = data.getStringExtra("extra_file_path");
            galleryAlreadySaved = data.getBooleanExtra("extra_gallery_already_save_to_album", false);

            if (path != null && !path.isEmpty()) {
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, imageHeight, imageWidth);
                if (bitmap != null) {
                    int degrees = MiscUtils.getRotationFromAngle(orientation);
                    videoEditor.setSurfaceSize(imageWidth, imageHeight);
                    // Only 90 and 270 are rotated, by an extra 180 degrees, so 90 becomes 270 and
                    // 270 becomes 450, which Matrix treats as 90. The editor surface is resized
                    // before the frame bitmap is replaced.
                    if (degrees == 90 || degrees == 270) {
                        degrees += 180;
                        bitmap = rotateBitmap(bitmap, degrees);
                    }
                    videoEditor.setFrameBitmap(bitmap);
                    // The returned file becomes the saved file, and showOriginalBitmap clears the
                    // HD face and level state. A later save then depends only on the album flag
                    // taken from the gallery result.
                    savedFilePath = path;
                    showOriginalBitmap(bitmap);
                    hideTempImage();
                    CaptureManager.getInstance().setPictureResult(bitmap);
                    isSavedToAlbum = galleryAlreadySaved;
                    showControls();
                }
            }
        }
    }

    /**
     * Rotates around the centre with filtering. When degrees is 0 or the bitmap is null, the input
     * is returned as is.
     */
    Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        if (degrees != 0 && bitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees, bitmap.getWidth() / 2.0F, bitmap.getHeight() / 2.0F);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isShootSame) {
            CreatorInfoManager.INSTANCE.updateRecording(true, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    /**
     * While the picture has not returned (onViewReady clears isInputBlocked,
     * FragmentDecoratePicture$1 sets it again), back and both volume keys are consumed here. All
     * keys are also consumed while the HD face loading view is visible.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!isVisibleState()) {
            return super.onKeyDown(keyCode, event);
        }
        if (!isInputBlocked && (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            return true;
        }
        if (loadingHdfaceView != null && loadingHdfaceView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Ratio 3 sizes the top tools background to the shade view's preview bounds, with a negative
     * height clamped to 0. The overlay image reuses the surface's layout params so the two stay
     * aligned.
     */
    @Override
    void initSurfaceView() {
        super.initSurfaceView();

        if (cameraRatio == 3 && CameraShadeView.Companion.isCustomLayout()) {
            int previewTop = CameraShadeView.Companion.getTopMargin();
            int previewBottom = CameraShadeView.Companion.getBottomMargin();
            RelativeLayout.LayoutParams topToolsViewBgLayoutParams = (RelativeLayout.LayoutParams) viewTopToolsBg.getLayoutParams();
            topToolsViewBgLayoutParams.topMargin = previewTop;
            topToolsViewBgLayoutParams.height = previewBottom - previewTop;
            topToolsViewBgLayoutParams.height = topToolsViewBgLayoutParams.height < 0 ? 0 : topToolsViewBgLayoutParams.height;
            viewTopToolsBg.setLayoutParams(topToolsViewBgLayoutParams);
            viewTopToolsBg.setVisibility(View.VISIBLE);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
        originalPicView.setLayoutParams(layoutParams);
    }

    @Override
    SurfaceView getSurfaceView() {
        return (SurfaceView) rootView.findViewById(R.id.sv_decorate_picture);
    }

    @Override
    boolean isEditorReady(EditorServer editor) {
        if (getContext() == null) {
            Logger.e(TAG, "init take picture editor failed, context is null");
            return false;
        }
        if (editor.initPicture(getContext(), CaptureManager.getInstance().getPictureResult()) != 0) {
            if (getContext() != null) {
                Toast.makeText(getContext(), getString(R.string.str_file_breakdown), Toast.LENGTH_SHORT).show();
                close();
            } else {
                Logger.e(TAG, "init take picture editor failed, context is null");
            }
            Logger.e(TAG, "init take picture editor failed");
            return false;
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("picture_info", pictureInfo);
        super.onSaveInstanceState(outState);
    }

    /**
     * The image size comes from the captured bitmap. previewScale is width / height, so 3000x4000
     * gives 0.75. Without a captured bitmap, the size and scale keep their earlier values.
     */
    @Override
    void prepareContent() {
        Bitmap bitmap = CaptureManager.getInstance().getPictureResult();
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            previewScale = imageWidth * 1.f / imageHeight;
        }

        // Posted so the frame-show time is taken after the root view's next layout pass, not
        // during init.
        rootView.post(() -> reportStrategy());
    }

    @Override
    public void onPlayStart() {
    }

    /**
     * When no watermark bitmap is available, the input is returned unchanged.
     */
    Bitmap applyWatermark(Bitmap bitmap) {
        Bitmap waterMark = WaterMarkHelper.getWaterMarkBitmap();
        if (waterMark == null) {
            return bitmap;
        }
        return BitmapUtils.drawWatermark(bitmap, waterMark, phoneDirection, 0.1653333306312561, 0.03999999910593033);
    }

    Bitmap getOriginalBitmap() {
        return buildFinalBitmap(false);
    }

    Bitmap getSaveBitmap() {
        return buildFinalBitmap(true);
    }

    /**
     * Scales to a height of 200 px while keeping the aspect ratio. For example, 3000x4000 gives
     * ratio 20 and width 150. The JPEG bytes are compressed with 30 * 1024 = 30720 as the size
     * argument and then decoded again. Returns null when there is no bitmap.
     */
    protected Bitmap buildThumbnail() {
        Bitmap bitmap = getSaveBitmap();
        if (bitmap == null) {
            return null;
        }
        // The scale step works on a mutable ARGB_8888 copy, so the shared save bitmap is not
        // passed to scaleBitmap.
        Bitmap source = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        float ratio = bitmap.getHeight() / 200f;
        int width = (int) (bitmap.getWidth() / ratio);
        double height = 200.0;
        Bitmap scale = BitmapUtils.scaleBitmap(source, width, height);
        byte[] dataBytes = BitmapUtils.compressToSizeRange(scale, Bitmap.CompressFormat.JPEG, 30 * 1024, 0);
        Logger.i(TAG, "thumb size: " + dataBytes.length);
        return BitmapFactory.decodeByteArray(dataBytes, 0, dataBytes.length);
    }

    /**
     * When HD face is on, the editor frame is merged with the HD face result. Otherwise the
     * captured bitmap is used. If the merge yields null, the captured bitmap is returned, but
     * finalBitmap stays null.
     */
    Bitmap buildFinalBitmap(boolean takeShot) {
        if (takeShot && finalBitmap != null && finalBitmap.isRecycled()) {
            Logger.e(TAG, "final bitmap is recycled");
        }
        if (isHdFaceOn) {
            Logger.e(TAG, "use hd face");
            finalBitmap = mergeBitmaps(videoEditor.getFrameBitmap(imageWidth, imageHeight), getHdFaceBitmap());
        } else {
            Logger.e(TAG, "use no hd face");
            finalBitmap = CaptureManager.getInstance().getPictureResult();
        }

        if (finalBitmap == null) {
            Logger.e(TAG, "getFinalBitmap but doExport return false");
            return CaptureManager.getInstance().getPictureResult();
        } else {
            return finalBitmap;
        }
    }

    /**
     * Falls back to the captured bitmap when there is no HD face result or it has been recycled.
     */
    public Bitmap getHdFaceBitmap() {
        if (hdFaceBitmap != null && !hdFaceBitmap.isRecycled()) {
            return hdFaceBitmap;
        } else {
            return CaptureManager.getInstance().getPictureResult();
        }
    }

    /**
     * When HD face is on and needs VIP, the type 1 trial dialog is shown and true is returned,
     * which stops the save, share or retouch that called it.
     */
    @Override
    protected boolean checkTrial(String source) {
        if (checkVipForHdFace() && getActivity() != null) {
            FreeTrialDialog.Companion.showDialog(getActivity(),
                    1,
                    false,
                    isShootSame,
                    false,
                    source);
            return true;
        }
        return super.checkTrial(source);
    }

    /**
     * Reports the stub flag on every call, so each banner refresh and each trial check sends a
     * report.
     */
    private boolean checkVipForHdFace() {
        if (isHdFaceOn && FreeTrialDialog.Companion.needsSuperPortraitVip()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The HD face VIP banner takes priority unless a VIP alert is due. Banner and slider margins
     * are recomputed afterwards, because the banner height depends on its visibility.
     */
    @Override
    protected void refreshTrialBanner() {
        if (checkVipForHdFace() &&
                !VipAlertDelayHelper.INSTANCE.shouldShowVipAlert(isLongVideo, isUnlockMode)) {
            freeTrialBanner.refreshBanner(true, false, true);
        } else {
            super.refreshTrialBanner();
        }
        adjustFreeTrialBanner();
    }

    /**
     * The result may arrive off the main thread, so views are changed through runOnUiThread. It is
     * registered only when the feature is not yet purchased and removed in onDestroyView.
     */
    private RequestListener vipListener2 = new RequestListener() {
        @Override
        public void onSuccess(int type, JSONObject data) {
            // Only the purchase result (9) changes the HD face VIP icon.
            if (type == 9) {
                onResult(SubscribeManager.Companion.getInstance()
                        .isPurchased(SubscribeConfig.INSTANCE.getFeatureKey(1)));
            }
        }

        @Override
        public void onFailure(int type, JSONObject data, String errorMessage) {
        }

        private void onResult(boolean result) {
            runOnUiThread(() -> {
                if (ivBottomHdFaceVip != null) {
                    if (result) {
                        ivBottomHdFaceVip.setBackgroundResource(R.drawable.ic_vip_purchased);
                    } else {
                        ivBottomHdFaceVip.setVisibility(View.GONE);
                    }
                }
                refreshTrialBanner();
            });
        }
    };

    private void setShareTriangleMargin(ValueAnimator animation) {
        ViewGroup.MarginLayoutParams imageParams = (ViewGroup.MarginLayoutParams) ivShareDouyinTriangle.getLayoutParams();
        int margin = (Integer) animation.getAnimatedValue();
        imageParams.bottomMargin = margin;
        ivShareDouyinTriangle.setLayoutParams(imageParams);
    }

    /**
     * Shared by the HD face upload and both cancel paths. Calls are cancelled through its
     * dispatcher.
     */
    private OkHttpClient httpClient = new OkHttpClient.Builder()
            .readTimeout(30, TimeUnit.SECONDS)//read timeout
            .writeTimeout(30, TimeUnit.SECONDS)//write timeout
            .connectTimeout(30, TimeUnit.SECONDS)//connect timeout
            .build();

    /**
     * Runs r at once on the main thread; otherwise posts it to mUiHandler. The VIP callback and
     * the share flow can arrive on other threads.
     */
    private void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mUiHandler.post(r);
        }
    }

    private static void reportStrategy() {
        CameraSizeHolder.INSTANCE.setFrameShowTime(System.currentTimeMillis());
        CameraSizeHolder.INSTANCE.runPendingTasks();
    }

    /**
     * The bitmap is built on the IO pool, and the share list is shown on the main thread. Nothing
     * happens once the fragment has no activity.
     */
    private void shareImageAsync(JSONObject json) {
        if (getActivity() == null) {
            return;
        }
        ThreadPool.postWithPriority(() -> shareImageOnUi(json),
                "obtain-bitmap",
                PoolType.IO);
    }

    /**
     * This runs on the IO pool thread. Only the shareWithJson call is moved to the UI thread.
     */
    private void shareImageOnUi(JSONObject json) {
        Bitmap bitmap = buildFinalBitmap(false);
        if (bitmap == null) {
            Logger.i(TAG, "shareImage errror");
        } else {
            runOnUiThread(() -> shareWithJson(bitmap, json));
        }
    }

    private static void showNetworkError() {
        ToastUtils.makeText(
                FuCore.getInstance().getContext(),
                R.string.str_hd_face_network_err,
                Toast.LENGTH_SHORT)
                .show();
    }

    private void showHdFaceLoading() {
        if (loadingHdfaceView == null) {
            ViewStub vs = (ViewStub) rootView.findViewById(R.id.stub_hdface_loading);
            loadingHdfaceView = (LoadingHdfaceView) vs.inflate();
            loadingHdfaceView.setOnCancelListener(() -> cancelHdFaceRequest());
        }
        loadingHdfaceView.startLoading();
    }

    /**
     * Cancels every call on this client, which includes any pending HD face upload, then restores
     * the original image and reports the cancel.
     */
    private void cancelHdFaceRequest() {
        httpClient.dispatcher().cancelAll();
        restoreOriginal();
        PlainPortraitReporter.INSTANCE.reportStatus("cancel");
    }

    /**
     * Message 112 resets the HD face buttons and slider through the handler. Callers set
     * isHdFaceOn themselves.
     */
    private void restoreOriginal() {
        originalPicView.setImageBitmap(CaptureManager.getInstance().getPictureResult());
        originalPicView.setAlpha(1f);
        handler.sendEmptyMessage(112);
    }

    /**
     * Draws bitmap2 over a mutable copy of bitmap1 using the preview overlay's current alpha, so
     * the export matches what the user sees. At level 70 the overlay alpha is 0.3, giving a paint
     * alpha of (int) (0.3 * 255) = 76. Returns null if either input is null or recycled.
     */
    private Bitmap mergeBitmaps(Bitmap bitmap1, Bitmap bitmap2) {

        if (bitmap1 == null || bitmap2 == null || bitmap1.isRecycled() || bitmap2.isRecycled()) {
            return null;
        }
        // A size mismatch is only logged. bitmap2 is still scaled into bitmap1's full rectangle.
        if (bitmap1.getWidth() != bitmap2.getWidth() || bitmap1.getHeight() != bitmap2.getHeight()) {
            Logger.e(TAG, "merge bitmap different size");
        }
        Bitmap mergeBitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true);
        Canvas mergeCanvas = new Canvas(mergeBitmap);
        Rect rectA = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
        Rect rectB = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        Paint paint = new Paint();
        float alpha = originalPicView.getAlpha();
        paint.setAlpha((int) (alpha * 255));
        mergeCanvas.drawBitmap(bitmap2, rectB, rectA, paint);
        return mergeBitmap;
    }

    /**
     * Repeated taps within 200 ms are ignored. The edit state is reset before the flip, so the
     * next save or share rebuilds the bitmap.
     */
    public void toggleHdFace(boolean viaSlider) {
        if (ClickThrottle.isThrottled(200)) {
            return;
        }
        resetEditState();
        PlainPortraitReporter.INSTANCE.reportIconClick(!isHdFaceOn);
        if (!isHdFaceOn) {
            // An earlier HD face result is reused without a new upload. The overlay alpha is
            // restored from the current faceModeLevel.
            if (hasHdFaceResult) {
                originalPicView.setAlpha((100 - faceModeLevel) / 100f);
                originalPicView.setImageBitmap(getHdFaceBitmap());
                if (!viaSlider) {
                    ivBottomHdFace.setBackgroundResource(isLightTheme ? R.drawable.ic_ultra_b_r : R.drawable.ic_ultra_b);
                    tvBottomHdFace.setTextColor(Color.parseColor("#ff88ab"));
                }
                faceModeLevelAdjustBar.setVisibility(View.VISIBLE);
                isHdFaceOn = true;
                refreshTrialBanner();
                SubscriptionReporter.INSTANCE.setScreenType(1);
            } else {
                // With no network, the toggle does not start. When the slider started the toggle,
                // the slider is moved back to position 0 so it does not show HD face as on.
                if (!NetworkUtils.isConnected()) {
                    if (getContext() != null) {
                        ToastUtils.makeText(getContext(), R.string.str_hd_face_network_err, Toast.LENGTH_SHORT).show();
                    }
                    if (viaSlider) {
                        hdFaceToggleLayout.slideTo(0, true, true);
                    }
                    return;
                }
                showHdFaceLoading();

                // The upload runs on a background pool thread. The success or failure is reported
                // back to the main thread through handler messages 111 and 113.
                ThreadPoolManager.getInstance().submitTask(() -> {
                            FuCore.getInstance().markHdFaceUsed();
                            ColdStartStats.INSTANCE.onLoginComplete();
                            FragmentDecoratePicture.this.uploadHdFace();
                        },
                        "Upload-HD-Picture", PoolType.BACKGROUND);
            }
        } else {
            restoreOriginal();
            isHdFaceOn = false;
            refreshTrialBanner();
            SubscriptionReporter.INSTANCE.setScreenType(4);
        }
    }

    long startTime = -1;
    /**
     * On success, this records the path, the level and the HD face state that were saved, so
     * needsResave returns false until one of them changes.
     */
    private PicSaveController.SaveCallback saveCallback = new PicSaveController.SaveCallback() {
        @Override
        public void onSaveResult(boolean result, String message, String filePath, String errorMsg) {
            if (isLibraGroup()) {
                postToast(result ? R.string.tips_save_to_draft_success : R.string.str_save_failed);
            }
            if (result) {
                // A successful save also counts as saved to the album when it was already saved
                // there, when the save-to-album-both setting is on (default 1), or when
                // saveToAlbumDirect started this save.
                isSavedToDraft = true;
                savedFilePath = filePath;
                savedFaceLevel = faceModeLevel;
                savedHdFaceState = isHdFaceOn;
                // 设置了同时保存到相册时也记为已保存到相册
                isSavedToAlbum = isSavedToAlbum
                        || SysConfigStorage.getInstance().getInt("is_save_to_album_both", 1) == 1
                        || isResultPending;
                ConfigHolder.INSTANCE.reportInfo(filePath, shareListener.getShareJson());
            } else {
                // The flag is set back to true after every failure, so turning it off suppresses
                // only the next failure event.
                if (shouldReportSaveFail) {
                    JSONObject jsonObject = buildReportParams(1);
                    JSONObject faceAttrInfo = FaceAttrInfoReportHelper.fillFaceAttrInfo(PoseGameHelper.appendPoseInfo(jsonObject));
                    EventReporter.reportJsonEvent("picture_save_picture_failed", EffectTouchReportHelper.putStickerFields(faceAttrInfo), ReportChannel.TOUTIAO);
                }
                shouldReportSaveFail = true;
            }

            FragmentDecoratePicture.this.onSaveResult(result, message);


            isExporting = false;
        }
    };

    /**
     * A save started while sharing, or finishing after the activity is gone, is only reported and
     * never changes the UI. It also clears isSharing.
     */
    protected void onSaveResult(boolean result, String message) {
        if (getActivity() == null
                || isSharing) {
            isSharing = false;
            if (DataConfig.instance.isSaveEnabled()) {
                reportSave(result);
            }
            return;
        }

        // A save started by saveOrNavigate does not finish the page. It opens the gallery with the
        // new file, re-enables the buttons and reports the save like every other save path.
        if (isExporting && result) {
            Context context = getContext();
            if (context != null) {
                ToastUtils.makeText(context, context.getString(R.string.main_save_edit), Toast.LENGTH_SHORT).show();
            }
            openGallery();
            enableEditing();
            reportSave(result);
            return;
        }

        if (result) {
            onMusicClick();
            finishWhenSaved();
            showSaveTips(message,
                    getResources().getColor(R.color.black),
                    2000,
                    true);
            guideHelper.incrementPictureSaveTimes();
            if (!isLongVideoDelay) {
                guideHelper.checkAndShowScoreGuide();
            }
        } else {
            enableEditing();
            showSaveTips(message,
                    getResources().getColor(R.color.red),
                    1500,
                    true);
        }
        reportSave(result);

        if (saveButton != null) {
            loadingIndicator.hide();
            saveButton.setClickable(true);
            saveButton.finishLoading(result);
        }
        if (musicLayout != null) {
            musicLayout.setClickable(true);
        }
    }


    public FragmentDecoratePicture() {

    }
}
