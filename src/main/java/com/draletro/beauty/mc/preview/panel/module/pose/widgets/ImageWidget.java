/*
 * Shows a posture guide over the camera preview: a large outline image sized to the preview ratio,
 * a small thumbnail, three buttons (contrast, line, close) and a game view. Keyed events from the
 * view model, registered in onCreate, arrive through onChanged into onPoseEvent, which dispatches
 * to the show, hide, ratio, margin and icon handlers. Shared state (mPostureInfo, mRatioType,
 * mContrastOn, mLineHidden) decides which paths are loaded, whether images are mirrored and which
 * views reappear. onCreate must bind the views before events are handled, and a posture must
 * arrive through key_update_show_info before display can pick a path for loadImages.
 */
package com.draletro.beauty.mc.preview.panel.module.pose.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.business.BusinessTipsView;
import com.draletro.beauty.camera.CameraLayoutConstants;
import com.draletro.beauty.data.AppSettings;
import com.draletro.beauty.mc.preview.panel.module.effect.EffectPanelModule;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue;
import com.draletro.beauty.mc.preview.panel.module.pose.Widget;
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper;
import com.draletro.beauty.posture.PostureDetails;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;
import com.mimenix.image.GlideImageLoader;
import com.mimenix.image.ImageLoadCallback;

public class ImageWidget extends Widget implements View.OnClickListener, Observer {
    private static final String TAG = "ImageWidget";
    /**
     * Handles any message on the main thread by starting the game view's animation, but only while
     * that view is visible.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (mGameView != null && mGameView.getVisibility() == View.VISIBLE) {
                mGameView.startAnimation();
            }
        }
    };

    /**
     * All margins are pixel values computed once when the class loads; MAX_BOTTOM_MARGIN and
     * MIN_BOTTOM_MARGIN bound the computed button margin in adjustIconMargins for ratio types
     * other than 0 and 3.
     */
    private final static int MARGIN_TINY = DebugSwitch.dipToPx(5f);
    private final static int MARGIN_SMALL = DebugSwitch.dipToPx(5f);
    private final static int MARGIN_MEDIUM = DebugSwitch.dipToPx(40f);
    private final static int BOTTOM_SIDEBAR_MARGIN = DebugSwitch.dipToPx(139f);
    private final static int BOTTOM_MARGIN_LARGE = DebugSwitch.dipToPx(240f);
    private final static int DEFAULT_BOTTOM_MARGIN = DebugSwitch.dipToPx(260f);
    private final static int MAX_BOTTOM_MARGIN = DebugSwitch.dipToPx(120f);
    private final static int MIN_BOTTOM_MARGIN = DebugSwitch.dipToPx(90f);

    /**
     * Path of the outline image chosen by display for the current ratio type; loadImages reads it
     * for the second load.
     */
    private String url;
    public ImageView mPostView;
    public ImageView mThumbView;
    private ImageButton mContrastButton;
    private ImageButton mLineButton;
    private ImageButton mNoneButton;
    public BusinessTipsView mGameView;
    private PostureDetails mPostureInfo;
    /**
     * When true, both images are drawn flipped horizontally; onClick toggles it and a new posture
     * resets it to false.
     */
    public boolean mContrastOn;
    /**
     * Set when the user hides the outline with the line button, so updatePostLayout and show do
     * not make the outline visible again.
     */
    private boolean mLineHidden;
    private View rootView;
    private PostureActionListener mListener;
    /**
     * Selects the scale factor, the outline path and the margin branch: types 0 and 3 share one
     * branch, 1 has its own, and every other value falls to the third.
     */
    private int mRatioType;
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Height-to-width multiplier for the outline view, set by updateScale.
     */
    private float scaleRatio;
    /**
     * Width divided by height; adjustIconMargins compares it with 0.5625 to detect screens
     * narrower than that.
     */
    private float screenAspectRatio;
    /**
     * Last positive margin received with key_adjust_two_icon_margin; handed to applyBottomMargin
     * by hide, show and the icon handlers.
     */
    private int mTwoIconMargin = DEFAULT_BOTTOM_MARGIN - MARGIN_MEDIUM;
    /**
     * True unless the last key_adjust_two_icon_margin value was -1; picks which margin showThumb
     * passes on and whether adjustIconMargins measures the thumbnail.
     */
    private boolean mTwoIconMarginEnabled;
    /**
     * updateRatio sets this before relaying out and clears it after display, so showThumb reloads
     * both images for the new ratio rather than only the thumbnail.
     */
    private boolean mRatioUpdating;

    /**
     * Views are not bound here; onCreate finds them, and the listener only receives close and game
     * clicks.
     */
    public ImageWidget(int ratio, PostureActionListener listener) {
        mRatioType = ratio;
        mListener = listener;
    }

    /**
     * Sizes the outline view to the full screen width with height width times scaleRatio; for
     * example, a 1080 px wide screen with ratio type 1 gives 1080 by 1440.
     */
    private void updatePostLayout() {
        // Re-shows the outline unless the user hid it with the line button.
        if (mPostView.getVisibility() == View.GONE && !mLineHidden) {
            mPostView.setVisibility(View.VISIBLE);
        }

        updateScale();

        // Screen size is read once and cached; the aspect ratio is computed only when the height
        // is first read.
        if (mScreenWidth <= 0) {
            mScreenWidth = DebugSwitch.getScreenWidth();
        }
        if (mScreenHeight <= 0) {
            mScreenHeight = DebugSwitch.getScreenHeight();
            screenAspectRatio = (float) mScreenWidth / (0.0f + mScreenHeight);
        }
        Logger.i(TAG, "screenWidth:" + mScreenWidth + "screenHeight:");
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mScreenWidth,
                (int) (mScreenWidth * scaleRatio));
        // Ratio type 3 pulls the outline up by the indicator plus a medium icon through a negative
        // top margin.
        if (mRatioType == 3) {
            params.topMargin = -CameraLayoutConstants.indicatorSize - CameraLayoutConstants.iconSizeMedium;
        }
        mPostView.setLayoutParams(params);
    }

    private void updateScale() {
        // Types 0 and 3 use 1.7777778 (16/9), type 1 uses 1.3333334 (4/3), and all others use 1,
        // giving a square view.
        if (mRatioType == 0 || mRatioType == 3) {
            scaleRatio = 1.7777778f;
        } else if (mRatioType == 1) {
            scaleRatio = 1.3333334f;
        } else {
            scaleRatio = 1;
        }
        Logger.i(TAG, "mScale:" + scaleRatio);
    }

    /**
     * Positions the thumbnail at the bottom, schedules the button layout, then loads images.
     * Returns quietly when the view is unbound or no posture is set.
     */
    private void showThumb() {
        if (mThumbView == null || mPostureInfo == null) {
            return;
        }
        if (mThumbView.getVisibility() == View.GONE) {
            mThumbView.setVisibility(View.VISIBLE);
        }
        int bottomMargin, rightMargin;
        int iconMargin = 0;

        // The value goes into leftMargin: left-aligned postures sit MARGIN_SMALL from the left
        // edge, otherwise the thumbnail's right edge sits MARGIN_SMALL from the right, e.g. 1080 -
        // 200 - 15 = 865 for a 200 px thumbnail and a 15 px margin.
        rightMargin = mPostureInfo.isAlignLeft()
                ? MARGIN_SMALL
                : mScreenWidth - mThumbView.getWidth() - MARGIN_SMALL;

        // For types 0 and 3 the button margin is DEFAULT_BOTTOM_MARGIN when the two-icon margin is
        // enabled, else the thumbnail's own bottom margin; other types pass 0, which
        // adjustIconMargins replaces with its own default.
        if (mRatioType == 3 || mRatioType == 0) {
            bottomMargin = BOTTOM_SIDEBAR_MARGIN - CameraLayoutConstants.smallIconSize;
            iconMargin = mTwoIconMarginEnabled ? DEFAULT_BOTTOM_MARGIN : bottomMargin;
        } else {
            bottomMargin = MARGIN_TINY;
        }

        FrameLayout.LayoutParams thumbLayout = (FrameLayout.LayoutParams) mThumbView.getLayoutParams();
        thumbLayout.leftMargin = rightMargin;
        thumbLayout.bottomMargin = bottomMargin;
        mThumbView.setLayoutParams(thumbLayout);

        final int thumbMargin = iconMargin;

        // Queued on the UI thread instead of run inline, so the buttons are placed after this
        // method returns and after the thumbnail's new layout params are set.
        mThumbView.post(new Runnable() {
            @Override
            public void run() {
                adjustIconMargins(thumbMargin);
            }
        });

        Logger.i(TAG, "thumb url:" + mPostureInfo.getThumbPath());
        // With mirroring on and no ratio change in progress, only the thumbnail is reloaded; every
        // other case reloads both images through loadImages.
        if (mContrastOn && !mRatioUpdating) {
            GlideImageLoader.INSTANCE.loadBitmap(FuCore.getAppContext(), mPostureInfo.getThumbPath(), mThumbView.getWidth(), mThumbView.getHeight(), new ImageLoadCallback<Bitmap>() {
                @Override
                public void onResourceReady(String model, Bitmap bitmap) {
                    // Recycled bitmaps are skipped; others are copied with the same config and
                    // mutability, and the copy is mirrored or shown as is.
                    if (!bitmap.isRecycled()) {
                        Bitmap copyMap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                        setBitmapMirrored(copyMap, mThumbView, mContrastOn);
                    }
                }

                @Override
                public void onFailed() {

                }
            });
        } else {
            loadImages();
        }
        // Static flag shared with the effect panel: true while a posture is on screen, cleared
        // again by hide.
        EffectPanelModule.freeTrialShown = true;
    }

    /**
     * Starts two independent asynchronous loads, the thumbnail path into mThumbView and url into
     * mPostView, each sized to its view's current dimensions. Each callback reads mContrastOn when
     * it fires, so a toggle made just before the call is reflected. Failed loads are ignored and
     * leave the previous image in place.
     */
    private void loadImages() {
        GlideImageLoader.INSTANCE.loadBitmap(FuCore.getAppContext(), mPostureInfo.getThumbPath(), mThumbView.getWidth(), mThumbView.getHeight(), new ImageLoadCallback<Bitmap>() {
            @Override
            public void onResourceReady(String model, Bitmap bitmap) {
                if (!bitmap.isRecycled()) {
                    Bitmap copyMap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    setBitmapMirrored(copyMap, mThumbView, mContrastOn);
                }
            }

            @Override
            public void onFailed() {

            }
        });

        GlideImageLoader.INSTANCE.loadBitmap(FuCore.getAppContext(), url,  mPostView.getWidth(),  mPostView.getHeight(), new ImageLoadCallback<Bitmap>() {
            @Override
            public void onResourceReady(String model, Bitmap bitmap) {
                if (!bitmap.isRecycled()) {
                    Bitmap copyMap = bitmap.copy(bitmap.getConfig(), bitmap.isMutable());
                    setBitmapMirrored(copyMap, mPostView, mContrastOn);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Requires mPostureInfo to be set, because it is used without a check; both callers set it or
     * check it first. Chooses the outline path for the ratio type, then hands off to showThumb for
     * layout and loading.
     */
    private void display() {
        if (mPostView == null) {
            return;
        }
        if (mRatioType == 0 || mRatioType == 3) {
            url = mPostureInfo.getPosturePathWith916();
        } else if (mRatioType == 1) {
            url = mPostureInfo.getPosturePathWith34();
        } else {
            url = mPostureInfo.getPosturePathWith11();
        }
        Logger.i(TAG, "display url:" + url);
        showThumb();
    }

    /**
     * Hides both images and the three buttons and clears the shared flag; the game view and root
     * view keep their visibility.
     */
    private void hide() {
        if (mPostView == null || mThumbView == null) {
            Logger.i(TAG, "want to hide posture but view or info is null");
            return;
        }

        if (mPostView.getVisibility() == View.VISIBLE) {
            Logger.i(TAG, "mPostView has gone");
            mPostView.setVisibility(View.GONE);
        }
        if (mThumbView.getVisibility() == View.VISIBLE) {
            Logger.i(TAG, "mThumbView has gone");
            mThumbView.setVisibility(View.GONE);
        }
        if (mContrastButton.getVisibility() == View.VISIBLE) {
            mContrastButton.setVisibility(View.GONE);
        }
        if (mLineButton.getVisibility() == View.VISIBLE) {
            mLineButton.setVisibility(View.GONE);
        }
        if (mNoneButton.getVisibility() == View.VISIBLE) {
            mNoneButton.setVisibility(View.GONE);
        }
        EffectPanelModule.freeTrialShown = false;
        applyBottomMargin(mTwoIconMargin);
    }

    /**
     * A true argument hides all three buttons. A false argument re-shows each one only while the
     * outline is visible, so buttons stay hidden while the outline is hidden.
     */
    private void setTwoIconVisible(boolean hideTwoIcon) {
        if (mPostureInfo == null || mLineButton == null || mContrastButton == null || mNoneButton == null) {
            return;
        }
        if (hideTwoIcon) {
            if (mLineButton.getVisibility() == View.VISIBLE) {
                mLineButton.setVisibility(View.GONE);
            }
            if (mContrastButton.getVisibility() == View.VISIBLE) {
                mContrastButton.setVisibility(View.GONE);
            }
            if (mNoneButton.getVisibility() == View.VISIBLE) {
                mNoneButton.setVisibility(View.GONE);
            }
            applyBottomMargin(mTwoIconMargin);
        } else {
            if (mLineButton.getVisibility() == View.GONE && mPostView.getVisibility() == View.VISIBLE) {
                mLineButton.setVisibility(View.VISIBLE);
            }
            if (mContrastButton.getVisibility() == View.GONE && mPostView.getVisibility() == View.VISIBLE) {
                mContrastButton.setVisibility(View.VISIBLE);
            }
            if (mNoneButton.getVisibility() == View.GONE && mPostView.getVisibility() == View.VISIBLE) {
                mNoneButton.setVisibility(View.VISIBLE);
            }
            applyBottomMargin(mTwoIconMargin);
        }
    }

    // No-op.
    private void applyBottomMargin(int margin) {
    }

    /**
     * Unhides the images, buttons and root without reloading anything; the outline stays hidden if
     * the user turned it off.
     */
    private void show() {
        if (mPostView == null || mThumbView == null || mPostureInfo == null || mNoneButton == null) {
            Logger.i(TAG, "want to show posture but view or info is null");
            return;
        }
        if (mPostView.getVisibility() == View.GONE && !mLineHidden) {
            Logger.i(TAG, "mPostView has visible");
            mPostView.setVisibility(View.VISIBLE);
        }
        if (mThumbView.getVisibility() == View.GONE) {
            Logger.i(TAG, "mThumbView has visible");
            mThumbView.setVisibility(View.VISIBLE);
        }
        if (mContrastButton.getVisibility() == View.GONE) {
            mContrastButton.setVisibility(View.VISIBLE);
        }
        if (mLineButton.getVisibility() == View.GONE) {
            mLineButton.setVisibility(View.VISIBLE);
        }
        if (mNoneButton.getVisibility() == View.GONE) {
            mNoneButton.setVisibility(View.VISIBLE);
        }

        rootView.setVisibility(View.VISIBLE);
        EffectPanelModule.freeTrialShown = true;
        applyBottomMargin(mTwoIconMargin);
    }

    /**
     * A null value or the current ratio does nothing. With nothing on screen only the type is
     * stored, and the next posture uses it; otherwise the outline is resized and both images are
     * reloaded from the new ratio's path.
     */
    private void updateRatio(Integer newRatio) {
        if (newRatio == null) {
            return;
        }
        Logger.i(TAG, String.format("updateRatio:new ratio %s ,old ratio %s", newRatio, mRatioType));
        if (newRatio == mRatioType) {
            return;
        }
        mRatioUpdating = true;
        mRatioType = newRatio;
        if (mPostureInfo == null || mThumbView == null || mThumbView.getVisibility() == View.GONE) {
            applyBottomMargin(mTwoIconMargin);
            return;
        }
        updatePostLayout();
        display();
        mRatioUpdating = false;
    }

    /**
     * An empty uri decodes the bundled posture-game drawable, otherwise the file. Because
     * inTargetDensity differs from inDensity, the result is scaled by target over source: at 480
     * dpi a 300 px wide source decodes 400 px wide.
     */
    private Bitmap decodeBackground(String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = 360;
        options.inTargetDensity = DebugSwitch.getDensityDpi();
        options.inScaled = true;
        if (MiscUtils.isEmptyString(uri)) {
            return BitmapFactory.decodeResource(rootView.getResources(), com.lorsavia.liteinternational.R.drawable.ic_posture_game, options);
        } else {
            return BitmapFactory.decodeFile(uri, options);
        }
    }

    /**
     * Same resource-or-file choice as decodeBackground but with default options, so no density
     * scaling is requested.
     */
    private Bitmap decodeButtonBackground(String uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (MiscUtils.isEmptyString(uri)) {
            return BitmapFactory.decodeResource(rootView.getResources(), com.lorsavia.liteinternational.R.drawable.ic_posture_game_btn, options);
        } else {
            return BitmapFactory.decodeFile(uri, options);
        }
    }

    /**
     * A scale of (-1, 1) flips the image horizontally into a new filtered bitmap; unmirrored input
     * is shown as is. A null isMirrored would throw on unboxing.
     */
    public void setBitmapMirrored(Bitmap src, ImageView imageView, Boolean isMirrored) {
        if (isMirrored) {
            Matrix matrix = new Matrix();
            matrix.postScale(-1, 1);
            src = src.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }
        imageView.setImageBitmap(src);
    }

    public void onPoseEvent(PostureKeyValue keyValue) {
        // Events before creation are dropped. Each key expects a specific value type, and a
        // different type throws a ClassCastException from the casts below.
        if (!getCreated() || keyValue == null) {
            return;
        }
        switch (keyValue.getKey()) {
            case "key_hide_posture_two_icon":
                setTwoIconVisible((Boolean) keyValue.getValue());
                break;
            case "key_adjust_two_icon_margin":
                // -1 turns the two-icon margin off, a positive value is stored, and 0 turns it on
                // but keeps the stored value; the buttons are then placed using the raw value.
                int margin = (int) keyValue.getValue();
                mTwoIconMarginEnabled = margin != -1;
                if (margin > 0) {
                    mTwoIconMargin = margin;
                }
                adjustIconMargins(margin);
                applyBottomMargin(margin);
                break;
            case "key_change_camera_ratio":
                updateRatio((Integer) keyValue.getValue());
                break;
            case "key_hide_posture_image":
                // Clearing the posture makes a later update with the same posture count as new,
                // and makes show return early until one arrives.
                boolean clearInfo = (boolean) keyValue.getValue();
                if (clearInfo) {
                    mPostureInfo = null;
                }
                hide();
                break;
            case "key_show_posture_image":
                show();
                break;
            case "key_update_show_info":
                Logger.i(TAG, "show posture !!!");
                // A repeat of the current posture only re-shows the two images, including an
                // outline the user had hidden, and reloads nothing.
                if (keyValue.getValue().equals(mPostureInfo)) {
                    Logger.i(TAG, "do not apply same posture");
                    if (mPostView == null || mThumbView == null) {
                        break;
                    }
                    if (mPostView.getVisibility() == View.GONE) {
                        mPostView.setVisibility(View.VISIBLE);
                    }
                    if (mThumbView.getVisibility() == View.GONE) {
                        mThumbView.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                if (mContrastButton.getVisibility() == View.GONE) {
                    mContrastButton.setVisibility(View.VISIBLE);
                }
                if (mLineButton.getVisibility() == View.GONE) {
                    mLineButton.setVisibility(View.VISIBLE);
                }
                if (mNoneButton.getVisibility() == View.GONE) {
                    mNoneButton.setVisibility(View.VISIBLE);
                }
                rootView.setVisibility(View.VISIBLE);
                // A new posture starts unmirrored with its outline visible, then is resized and
                // loaded for the current ratio.
                mContrastOn = false;
                mLineHidden = false;
                mPostureInfo = (PostureDetails) keyValue.getValue();
                updatePostLayout();
                display();
                break;
            case "key_hide_all_icon":
                boolean shouldHide = (boolean) keyValue.getValue();
                // The hide-all-icons request only takes effect when the sidebar setting is on.
                if (AppSettings.instance.needShowSideBar()) {
                    setAllIconVisible(shouldHide);
                }
                break;
        }
    }

    private void setAllIconVisible(boolean shouldHide) {
        // Hiding is unconditional; showing happens only while the thumbnail is visible, so buttons
        // never appear without a posture on screen.
        if (shouldHide) {
            if (mNoneButton != null) mNoneButton.setVisibility(View.GONE);
            if (mLineButton != null) mLineButton.setVisibility(View.GONE);
            if (mContrastButton != null) mContrastButton.setVisibility(View.GONE);
        } else if (mThumbView.getVisibility() == View.VISIBLE) {
            if (mNoneButton != null) mNoneButton.setVisibility(View.VISIBLE);
            if (mLineButton != null) mLineButton.setVisibility(View.VISIBLE);
            if (mContrastButton != null) mContrastButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return com.lorsavia.liteinternational.R.layout.widget_posture_image;
    }

    @Override
    public void onChanged(Object o) {
        // Every key registered in onCreate delivers a PostureKeyValue, which this cast relies on.
        onPoseEvent((PostureKeyValue) o);
    }

    @Override
    public void onClick(View v) {
        String value;
        // The contrast button flips mirroring, reloads both images so the change shows, then
        // stores and reports the new "on" or "off" state.
        if (v.getId() == com.lorsavia.liteinternational.R.id.iv_contrast) {
            Logger.i(TAG, "onClick contrast");
            if (mThumbView == null || mPostureInfo == null) {
                return;
            }
            if (mContrastOn) {
                mContrastOn = false;
                value = "off";
            } else {
                mContrastOn = true;
                value = "on";
            }
            loadImages();

            PoseGameHelper.setOverturnOnOffValue(value);
            PoseGameHelper.reportOverturnOnOff(value);
        } else if (v.getId() == com.lorsavia.liteinternational.R.id.iv_line) {
            // The line button flips the outline's visibility and records the choice in
            // mLineHidden, so later relayouts respect it.
            if (mPostView != null) {
                if (mPostView.getVisibility() == View.VISIBLE) {
                    value = "off";
                    mPostView.setVisibility(View.GONE);
                    mLineHidden = true;
                } else {
                    value = "on";
                    mPostView.setVisibility(View.VISIBLE);
                    mLineHidden = false;
                }
                PoseGameHelper.setLineOnOffValue(value);
                PoseGameHelper.reportLineOnOff(value);
            }
        } else if (v.getId() == com.lorsavia.liteinternational.R.id.iv_none) {
            // Close and game clicks are forwarded to the listener; only the close click is
            // reported.
            if (mListener != null) {
                mListener.onNoneClicked();
            }
            PoseGameHelper.reportCloseOption();
        } else if (v.getId() == com.lorsavia.liteinternational.R.id.iv_game) {
            if (mListener != null) {
                mListener.onGameClicked();
            }
        }
    }

    @Override
    public void onCreate() {
        // Binds the child views from the content view and sets this widget as their click
        // listener. It also gives the game view its two decoded bitmaps and registers this
        // observer for each handled key. onPoseEvent ignores events until creation is complete.
        super.onCreate();
        rootView = getContentView();

        if (rootView != null) {
            mPostView = rootView.findViewById(com.lorsavia.liteinternational.R.id.iv_icon);
            mThumbView = rootView.findViewById(com.lorsavia.liteinternational.R.id.iv_thumb);
            mContrastButton = rootView.findViewById(com.lorsavia.liteinternational.R.id.iv_contrast);
            mLineButton = rootView.findViewById(com.lorsavia.liteinternational.R.id.iv_line);
            mNoneButton = rootView.findViewById(com.lorsavia.liteinternational.R.id.iv_none);
            mGameView = rootView.findViewById(com.lorsavia.liteinternational.R.id.iv_game);
            mContrastButton.setOnClickListener(this);
            mNoneButton.setOnClickListener(this);
            mLineButton.setOnClickListener(this);
            mGameView.setOnClickListener(this);
            mGameView.setBitmaps(decodeBackground(""), decodeButtonBackground(""), true);
        }

        if (getViewModel() != null) {
            getViewModel().observeKey("key_update_show_info", this, true);
            getViewModel().observeKey("key_change_camera_ratio", this, true);
            getViewModel().observeKey("key_hide_posture_image", this, true);
            getViewModel().observeKey("key_show_posture_image", this, true);
            getViewModel().observeKey("key_hide_posture_two_icon", this, true);
            getViewModel().observeKey("key_adjust_two_icon_margin", this, true);
            getViewModel().observeKey("key_hide_all_icon", this, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getViewModel() != null) {
            // Unregisters this widget from the view model so no more events reach it after
            // destruction.
            getViewModel().removeObserver(this, null);
        }
    }

    /**
     * Implemented by the owner to react to the close button and the game view.
     */
    public interface PostureActionListener {
        void onNoneClicked();

        void onGameClicked();
    }

    /**
     * @param margin 对应1，2图标的距离底部的margin
     */
    public void adjustIconMargins(int margin) {
        // Places the line, contrast and close buttons and the game view by bottom margin, and does
        // nothing until a posture is set and the buttons are bound.
        if (mPostureInfo == null || mLineButton == null || mContrastButton == null || mNoneButton == null) {
            return;
        }
        if (mRatioType == 0 || mRatioType == 3) { //16:9
            if (margin <= 0) {
                margin = BOTTOM_SIDEBAR_MARGIN;
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLineButton.getLayoutParams();
            if (AppSettings.instance.needShowSideBar()) {
                params.bottomMargin = BOTTOM_MARGIN_LARGE + DebugSwitch.dipToPx(80);
                params.gravity = Gravity.START | Gravity.BOTTOM;
            } else {
                params.bottomMargin = margin + DebugSwitch.dipToPx(45);
                params.gravity = Gravity.END | Gravity.BOTTOM;
            }
            mLineButton.setLayoutParams(params);

            params = (FrameLayout.LayoutParams) mContrastButton.getLayoutParams();
            if (AppSettings.instance.needShowSideBar()) {
                params.bottomMargin = BOTTOM_MARGIN_LARGE + DebugSwitch.dipToPx(35);
                params.gravity = Gravity.START | Gravity.BOTTOM;
            } else {
                params.bottomMargin = margin;
                params.gravity = Gravity.END | Gravity.BOTTOM;
            }
            mContrastButton.setLayoutParams(params);

            params = (FrameLayout.LayoutParams) mNoneButton.getLayoutParams();
            if (AppSettings.instance.needShowSideBar()) {
                params.bottomMargin = BOTTOM_MARGIN_LARGE + DebugSwitch.dipToPx(125);
                params.gravity = Gravity.START | Gravity.BOTTOM;
            } else {
                params.bottomMargin = margin + DebugSwitch.dipToPx(90);
                params.gravity = Gravity.END | Gravity.BOTTOM;
            }
            mNoneButton.setLayoutParams(params);


            // The game view goes 135 dp above the margin when the contrast button is visible, so
            // it clears the stack, and 20 dp above it otherwise.
            params = (FrameLayout.LayoutParams) mGameView.getLayoutParams();
            if (mContrastButton.getVisibility() == View.VISIBLE) {
                params.bottomMargin = margin + DebugSwitch.dipToPx(135);
            } else {
                params.bottomMargin = margin + DebugSwitch.dipToPx(20);
            }
            mGameView.setLayoutParams(params);
        } else {
            int adjustMargin;
            // Measures the gap from the thumbnail's bottom to the screen bottom and subtracts
            // MARGIN_TINY and the margin (0 means DEFAULT_BOTTOM_MARGIN). For example, gap 400,
            // tiny 15 and margin 100 give 285; a negative result is made positive.
            if (mTwoIconMarginEnabled) {
                //获取缩略图底部距屏幕底部的距离
                int buttonBottomMargin = mScreenHeight - mThumbView.getBottom();
                adjustMargin = MARGIN_TINY;
                if (margin >= 0) {
                    adjustMargin = buttonBottomMargin - MARGIN_TINY - (margin == 0 ? DEFAULT_BOTTOM_MARGIN : margin);
                }
                //当margin<0时，取绝对值
                if (adjustMargin < 0) {
                    adjustMargin = -adjustMargin;
                } else {
                    // The ratio is computed here if updatePostLayout has not set it; adding 0.0f
                    // forces float division.
                    if (screenAspectRatio <= 0.0f) {
                        screenAspectRatio = mScreenWidth / (mScreenHeight + 0.0f);
                    }
                    // On a non-negative result, screens narrower than 0.5625 (width over height)
                    // use MARGIN_TINY instead.
                    if (screenAspectRatio < 0.5625f) {
                        adjustMargin = MARGIN_TINY;
                    }
                }
                // Any value outside MIN_BOTTOM_MARGIN inclusive to MAX_BOTTOM_MARGIN exclusive
                // becomes MIN_BOTTOM_MARGIN, so this path always ends within that range.
                if (adjustMargin >= MAX_BOTTOM_MARGIN || adjustMargin < MIN_BOTTOM_MARGIN) {
                    adjustMargin = MIN_BOTTOM_MARGIN;
                }
            } else {
                adjustMargin = MARGIN_TINY;
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mLineButton.getLayoutParams();
            // Sidebar mode uses the same start-edge stack as the other branch, but based on
            // BOTTOM_SIDEBAR_MARGIN instead of BOTTOM_MARGIN_LARGE.
            if (AppSettings.instance.needShowSideBar()) {
                params.bottomMargin = BOTTOM_SIDEBAR_MARGIN + DebugSwitch.dipToPx(80);
                params.gravity = Gravity.START | Gravity.BOTTOM;
            } else {
                params.bottomMargin = adjustMargin + DebugSwitch.dipToPx(45);
                params.gravity = Gravity.END | Gravity.BOTTOM;
            }
            mLineButton.setLayoutParams(params);

            params = (FrameLayout.LayoutParams) mContrastButton.getLayoutParams();
            if (AppSettings.instance.needShowSideBar()) {
                params.bottomMargin = BOTTOM_SIDEBAR_MARGIN + DebugSwitch.dipToPx(35);
                params.gravity = Gravity.START | Gravity.BOTTOM;
            } else {
                params.bottomMargin = adjustMargin;
                params.gravity = Gravity.END | Gravity.BOTTOM;
            }
            mContrastButton.setLayoutParams(params);

            params = (FrameLayout.LayoutParams) mNoneButton.getLayoutParams();
            if (AppSettings.instance.needShowSideBar()) {
                params.bottomMargin = BOTTOM_SIDEBAR_MARGIN + DebugSwitch.dipToPx(125);
                params.gravity = Gravity.START | Gravity.BOTTOM;
            } else {
                params.bottomMargin = adjustMargin + DebugSwitch.dipToPx(90);
                params.gravity = Gravity.END | Gravity.BOTTOM;
            }
            mNoneButton.setLayoutParams(params);


            // The game view follows the same 135 dp or 20 dp rule as in the other branch, measured
            // from the computed margin.
            params = (FrameLayout.LayoutParams) mGameView.getLayoutParams();
            if (mContrastButton.getVisibility() == View.VISIBLE) {
                params.bottomMargin = adjustMargin + DebugSwitch.dipToPx(135);
            } else {
                params.bottomMargin = adjustMargin + DebugSwitch.dipToPx(20);
            }
            mGameView.setLayoutParams(params);
        }
    }
}
