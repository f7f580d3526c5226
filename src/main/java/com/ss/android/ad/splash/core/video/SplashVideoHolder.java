/*
 * Drives the video area of a splash ad. It finds the child views of a container layout and fills
 * them with resources from SplashAdManager or built-in defaults. It sizes the container from the
 * video's aspect ratio and shows either the standard or the Ab skip and logo overlay. It listens
 * to its own surface view and forwards surface events, skip clicks and touch-downs to one
 * SplashVideoListener, tracking in surfaceReady whether the surface exists. setAbStyle and
 * setVideoSize are read later, so they must be set before updateViews and adjustSize, and the
 * container stays hidden until attachTo or setVisibility shows it.
 */
package com.ss.android.ad.splash.core.video;

import android.content.Context;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.ss.android.ad.splash.core.SplashAdManager;
import com.ss.android.ad.splash.utils.SplashKeyProvider;
import com.ss.android.ad.splash.utils.ViewUtils;

public class SplashVideoHolder implements VideoSurfaceListener {

    private ImageView logoView;
    private View containerView;
    /**
     * Spinner shown in place of the jump button once that button is clicked; reset sets it
     * INVISIBLE again.
     */
    public ImageView loadingView;
    private Context mContext;
    private TextView jumpButton;
    private TextView wifiLoadedText;
    private FrameLayout ignoreLayout;
    /**
     * Its holder is compared in the surface callbacks so that events for other surfaces are
     * ignored.
     */
    private SSRenderSurfaceView surfaceView;
    private View loadingProgress;
    /**
     * Set by setVideoSize and read only by computeHeight; a zero or negative value there makes the
     * computed height 0.
     */
    private int videoWidth, videoHeight;
    /**
     * True between surfaceCreated and surfaceDestroyed of this holder's own surface; starts false.
     */
    private boolean surfaceReady;
    /**
     * Makes updateViews use applyAbLayout instead of the standard branch, and makes reset hide the
     * Ab views as well.
     */
    private boolean isAbStyle;
    private TextView abSkipView;
    private FrameLayout abSkipRoot;
    private Space abBannerSpace;
    private TextView abWifiText;
    private TextView abMarkView;
    /**
     * Forwards only ACTION_DOWN, but returns true for every action, which consumes the whole
     * gesture so the container's own onTouchEvent does not run.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            MethodCollector.i(24306);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dispatchTouch(v, event);
            }
            MethodCollector.o(24306);
            return true;
        }
    };
    /**
     * Single receiver for skip, touch and surface events; every call site checks it for null
     * first.
     */
    public SplashVideoListener listener;

    SplashVideoHolder(Context context, View containerView) {
        MethodCollector.i(24307);
        setVisibility(View.GONE);
        mContext = context;
        // A null container makes initViews return early and leaves every child field null, so
        // methods that use child views need a non-null container.
        initViews(containerView);
        this.containerView = containerView;
        if (this.containerView != null) {
            this.containerView.setOnTouchListener(touchListener);
        }
        MethodCollector.o(24307);
    }

    /**
     * Ab counterpart of the standard branch of updateViews. The skip branch sets the Ab background
     * and text colour after initViews may have applied a custom skip background, so in this style
     * the Ab look replaces it.
     */
    private void applyAbLayout(boolean hasLogo, boolean hasSkip) {
        MethodCollector.i(24317);
        loadingProgress.setVisibility(View.GONE);
        if (hasLogo) {
            logoView.setVisibility(View.VISIBLE);
            abMarkView.setVisibility(View.VISIBLE);
            if(SplashAdManager.shouldShowWifiLoadedText()) {
                abWifiText.setVisibility(View.VISIBLE);
            }
        }
        if (hasSkip) {
            setupAbBanner();
            abSkipRoot.setVisibility(View.VISIBLE);
            abSkipView.setBackgroundResource(R.drawable.splash_ad_ab_media_ignore_bg);
            abSkipView.setTextColor(mContext.getResources().getColor(R.color.splash_ad_ab_skip_media_text_color));
        }
        MethodCollector.o(24317);
    }

    private void initViews(View containerView) {
        MethodCollector.i(24308);
        // A resource id of 0 from SplashAdManager means none is configured, and the built-in text
        // or drawable is used instead; the logo has no fallback and keeps its layout image.
        if (containerView == null) {
            MethodCollector.o(24308);
            return;
        }
        jumpButton = containerView.findViewById(R.id.ad_splash_jump_btn);
        ignoreLayout = containerView.findViewById(R.id.ad_splash_ignore);
        wifiLoadedText = containerView.findViewById(R.id.ad_splash_has_wifi_loaded_text);
        if (SplashAdManager.getWifiLoadedTextRes() != 0) {
            wifiLoadedText.setText(SplashAdManager.getWifiLoadedTextRes());
        } else {
            wifiLoadedText.setText(R.string.splash_ad_wifi_loaded_default);
        }

        loadingView = containerView.findViewById(R.id.ad_splash_skip_loading);
        logoView = containerView.findViewById(R.id.ad_splash_logo);

        if (SplashAdManager.getLogoDrawableRes() != 0) {
            logoView.setImageResource(SplashAdManager.getLogoDrawableRes());
        }
        abSkipView = containerView.findViewById(R.id.ad_ab_bottom_skip_view);
        abSkipRoot = containerView.findViewById(R.id.ad_ab_bottom_skip_root_view);
        abBannerSpace = containerView.findViewById(R.id.ad_ab_banner_space);
        abWifiText = containerView.findViewById(R.id.ad_ab_plash_has_wifi_loaded_text_view);
        abMarkView = containerView.findViewById(R.id.ad_ab_mark_view);

        if (SplashAdManager.getSkipTextRes() != 0) {
            jumpButton.setText(SplashAdManager.getSkipTextRes());
        } else {
            jumpButton.setText(R.string.splash_ad_ignore);
        }

        if (SplashAdManager.getSkipLoadingDrawableRes() != 0) {
            loadingView.setImageResource(SplashAdManager.getSkipLoadingDrawableRes());
        } else {
            loadingView.setImageResource(R.drawable.splash_ad_loading);
        }

        if (SplashAdManager.getSkipBackgroundRes() != 0) {
            jumpButton.setBackgroundResource(SplashAdManager.getSkipBackgroundRes());
            // The custom background goes on both skip views; applyAbLayout later overrides it on
            // abSkipView.
            abSkipView.setBackgroundResource(SplashAdManager.getSkipBackgroundRes());
        }

        surfaceView = containerView.findViewById(R.id.video_surface);
        // Registers this holder for surface events, so the surfaceCreated, surfaceChanged and
        // surfaceDestroyed methods below are reached through the surface view.
        surfaceView.setListener(this);
        loadingProgress = containerView.findViewById(R.id.video_loading_progress);

        // A ViewGroup skips its own drawing by default; this turns drawing back on for the ignore
        // layout.
        ignoreLayout.setWillNotDraw(false);
        // Must follow the lookups above, since it dereferences abSkipRoot and jumpButton.
        bindClickListeners();
        MethodCollector.o(24308);
    }

    private void setContainerSize(int width, int height) {
        MethodCollector.i(24314);
        ViewGroup.LayoutParams lp = containerView.getLayoutParams();
        // Each dimension is set only if it is MATCH_PARENT, WRAP_CONTENT or positive; otherwise
        // the existing value stays. For example, computeHeight returns 0 for an unknown video
        // size, so adjustSize then changes only the width.
        if (width == ViewGroup.LayoutParams.MATCH_PARENT || width == ViewGroup.LayoutParams.WRAP_CONTENT
                || width > 0) {
            lp.width = width;
        }
        if (height == ViewGroup.LayoutParams.MATCH_PARENT || height == ViewGroup.LayoutParams.WRAP_CONTENT
                || height > 0) {
            lp.height = height;
        }
        containerView.setLayoutParams(lp);
        MethodCollector.o(24314);
    }

    /**
     * 将wifi已加载提示放在右上角
     */
    private void layoutWifiText() {
        MethodCollector.i(24319);
        // The new params discard any earlier ones; the 14dp top and 9dp right margins are
        // converted to pixels, and the rules take effect only in a RelativeLayout parent.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rlp.setMargins(0, (int) ViewUtils.dip2Px(mContext, 14),
                (int) ViewUtils.dip2Px(mContext, 9), 0);
        wifiLoadedText.setLayoutParams(rlp);
        MethodCollector.o(24319);
    }

    private void bindClickListeners() {
        MethodCollector.i(24309);
        // The Ab skip area only reports the skip; unlike the jump button, it shows no spinner.
        abSkipRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(24304);
                if (hasListener()) {
                    listener.onSkip();
                }
                MethodCollector.o(24304);
            }
        });
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(24305);
                // INVISIBLE, not GONE, keeps the button's space in the layout.
                v.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                // One linear turn about the view's centre every 800 ms; 10 repeats mean 11 turns
                // in all, about 8.8 s.
                RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(800);
                rotateAnimation.setRepeatCount(10);
                rotateAnimation.setRepeatMode(Animation.RESTART);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                loadingView.startAnimation(rotateAnimation);
                // The skip is reported only after the spinner has started.
                if (hasListener()) {
                    listener.onSkip();
                }
                MethodCollector.o(24305);
            }
        });
        MethodCollector.o(24309);
    }

    /**
     * 重置Ab样式的广告底部banner
     */
    private void setupAbBanner() {
        MethodCollector.i(24318);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) abBannerSpace.getLayoutParams();
        // Banner height from SplashKeyProvider minus 4 pixels; an INVISIBLE view still occupies
        // that height in the layout.
        layoutParams.height = SplashKeyProvider.getBannerHeight() - 4;
        abBannerSpace.setLayoutParams(layoutParams);
        abBannerSpace.setVisibility(View.INVISIBLE);
        // Pixel padding of 4 on the left, top and bottom; the right side gets none.
        abSkipRoot.setPadding(4, 4, 0, 4);
        MethodCollector.o(24318);
    }

    private void hideAbViews() {
        MethodCollector.i(24329);
        // Only in Ab style; reset hides the standard views itself.
        if (isAbStyle) {
            abSkipRoot.setVisibility(View.GONE);
            abWifiText.setVisibility(View.GONE);
            abMarkView.setVisibility(View.GONE);
        }
        MethodCollector.o(24329);
    }

    /**
     * Scales the video height by width / videoWidth and clamps it between the min and max
     * container dimensions. For example, width 1080 with a 720 x 1280 video gives ratio 1.5 and
     * 1920 before clamping. Returns 0 when either video dimension is unset.
     */
    private int computeHeight(int width) {
        MethodCollector.i(24315);
        if (videoWidth <= 0 || videoHeight <= 0) {
            MethodCollector.o(24315);
            return 0;
        }
        int maxVideoHeight = mContext.getResources()
                .getDimensionPixelSize(R.dimen.splash_ad_video_container_maxheight);
        int minVideoHeight = mContext.getResources()
                .getDimensionPixelSize(R.dimen.splash_ad_video_container_minheight);
        float ratio = width * 1f / videoWidth;
        // The cast truncates, so 1279.9 becomes 1279.
        int height = (int) (videoHeight * ratio);
        if (height > maxVideoHeight) {
            height = maxVideoHeight;
        } else if (height < minVideoHeight) {
            height = minVideoHeight;
        }
        MethodCollector.o(24315);
        return height;
    }

    public void hideLoading() {
        MethodCollector.i(24321);
        loadingProgress.setVisibility(View.GONE);
        MethodCollector.o(24321);
    }

    /**
     * Shows the overlays the ad asks for; in Ab style the whole job goes to applyAbLayout. In the
     * standard style the loading progress is hidden first, and the wifi text appears only if
     * SplashAdManager allows it.
     */
    public void updateViews(boolean hasLogoText, boolean hasIgnore) {
        MethodCollector.i(24316);
        if (isAbStyle) {
            applyAbLayout(hasLogoText, hasIgnore);
            MethodCollector.o(24316);
            return;
        }
        loadingProgress.setVisibility(View.GONE);
        if (hasLogoText) {
            logoView.setVisibility(View.VISIBLE);
            if(SplashAdManager.shouldShowWifiLoadedText()) {
                wifiLoadedText.setVisibility(View.VISIBLE);
            }
        }
        if (hasIgnore) {
            ignoreLayout.setVisibility(View.VISIBLE);
            jumpButton.setVisibility(View.VISIBLE);
        }
        // With a logo and skip button style 1, the ignore layout moves to the bottom right with a
        // 10dp right margin and 10dp bottom padding, and the wifi text moves to the top right.
        // Without a skip button the wifi text also moves to the top right; for example,
        // hasLogoText=false with hasIgnore=false takes the second branch.
        if (hasLogoText && SplashAdManager.getSkipButtonStyle() == 1) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlp.setMargins(0, 0, (int) ViewUtils.dip2Px(mContext, 10), 0);
            ignoreLayout.setLayoutParams(rlp);
            ignoreLayout.setPadding(0, 0, 0, (int) ViewUtils.dip2Px(mContext, 10));
            layoutWifiText();
        } else if (!hasIgnore) {
            layoutWifiText();
        }
        MethodCollector.o(24316);
    }

    /**
     * Replaces the container's params; it can reapply params read with getContainerLayoutParams
     * after they are edited.
     */
    public void setContainerLayoutParams(FrameLayout.LayoutParams params) {
        MethodCollector.i(24322);
        containerView.setLayoutParams(params);
        MethodCollector.o(24322);
    }

    public void setListener(SplashVideoListener listener) {
        this.listener = listener;
    }

    /**
     * 按视频宽高比调整容器尺寸
     *
     * @param width  容器宽度，-1表示屏幕宽度
     * @param height 未使用
     */
    public void adjustSize(int width, int height) {
        MethodCollector.i(24312);
        if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            width = mContext.getResources().getDisplayMetrics().widthPixels;
        }
        if (width <= 0) {
            MethodCollector.o(24312);
            return;
        }
        int videoContainerHeight = computeHeight(width);
        setContainerSize(width, videoContainerHeight);
        MethodCollector.o(24312);
    }

    public void setSurfaceMargin(int horizontalMargin, int verticalMargin) {
        MethodCollector.i(24313);
        // If both margins are 0, nothing changes. Otherwise left and right get horizontalMargin, and
        // top and bottom get verticalMargin. The params are changed in place, and the cast requires a
        // RelativeLayout parent.
        if(surfaceView == null || (horizontalMargin == 0 && verticalMargin == 0)) {
            MethodCollector.o(24313);
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)surfaceView.getLayoutParams();
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        MethodCollector.o(24313);
    }

    public FrameLayout.LayoutParams getContainerLayoutParams() {
        MethodCollector.i(24311);
        // Returns null when the container's params are not FrameLayout ones, including when none
        // are set.
        if (containerView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) containerView.getLayoutParams();
            MethodCollector.o(24311);
            return layoutParams;
        }
        MethodCollector.o(24311);
        return null;
    }

    public void showLoading() {
        MethodCollector.i(24320);
        loadingProgress.setVisibility(View.VISIBLE);
        MethodCollector.o(24320);
    }

    public boolean hasListener() {
        return listener != null;
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    /**
     * Hides the container and every overlay so the holder can be reused; loadingProgress and the
     * surface view's own visibility are not touched.
     */
    public void reset() {
        MethodCollector.i(24328);
        setVisibility(View.GONE);
        jumpButton.setVisibility(View.INVISIBLE);
        ignoreLayout.setVisibility(View.GONE);
        wifiLoadedText.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
        loadingView.setVisibility(View.INVISIBLE);
        hideAbViews();
        MethodCollector.o(24328);
    }

    /**
     * Public, so it can be called directly as well as from the container's ACTION_DOWN handler.
     */
    public void dispatchTouch(View v, MotionEvent event) {
        MethodCollector.i(24330);
        if (hasListener()) {
            listener.onTouch2(this, v, event);
        }
        MethodCollector.o(24330);
    }

    public void attachTo(ViewGroup container) {
        MethodCollector.i(24310);
        // A view can have only one parent and addView throws if it already has one, so the
        // container is detached first; this lets it move from an old container to a new one.
        if (containerView.getParent() != null) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        container.addView(containerView);
        setVisibility(View.VISIBLE);
        MethodCollector.o(24310);
    }

    public void setAbStyle(boolean isAbStyle) {
        this.isAbStyle = isAbStyle;
    }

    /**
     * 记录视频素材的宽高
     *
     * @param w 视频素材宽
     * @param h 视频素材高
     */
    public void setVideoSize(int w, int h) {
        this.videoWidth = w;
        this.videoHeight = h;
    }

    /**
     * Applies to the whole container through ViewUtils, unlike setVideoVisibility, which targets
     * the surface view.
     */
    public void setVisibility(int v) {
        MethodCollector.i(24324);
        ViewUtils.setViewVisibility(containerView, v);
        MethodCollector.o(24324);
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        MethodCollector.i(24326);
        // Events for other surfaces are ignored, so the listener hears only about this holder's
        // surface.
        if (holder != surfaceView.getHolder()) {
            MethodCollector.o(24326);
            return;
        }
        if (hasListener()) {
            listener.onSurfaceChanged(this, holder, format, width, height);
        }
        MethodCollector.o(24326);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        MethodCollector.i(24325);
        if (holder != surfaceView.getHolder()) {
            MethodCollector.o(24325);
            return;
        }
        // Set before the listener is notified, so isSurfaceReady is already true inside
        // onSurfaceCreated.
        surfaceReady = true;
        if (hasListener()) {
            listener.onSurfaceCreated(this, holder);
        }
        MethodCollector.o(24325);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        MethodCollector.i(24327);
        if (holder != surfaceView.getHolder()) {
            MethodCollector.o(24327);
            return;
        }
        // Cleared before onSurfaceDestroyed, so the listener already sees the surface as gone.
        surfaceReady = false;
        if (hasListener()) {
            listener.onSurfaceDestroyed(this, holder);
        }
        MethodCollector.o(24327);
    }

    public void setVideoVisibility(int visibility) {
        MethodCollector.i(24323);
        // Always makes the container VISIBLE and gives the requested visibility only to the
        // surface view, if it was found.
        containerView.setVisibility(View.VISIBLE);
        if (surfaceView != null)
            surfaceView.setVisibility(visibility);
        MethodCollector.o(24323);
    }

    /**
     * Each method is called only while a listener is set.
     */
    interface SplashVideoListener {
        /**
         * 跳过按钮的回调
         */
        void onSkip();

        /**
         * 视频的Surface Holder被销毁的回调
         */
        void onSurfaceDestroyed(SplashVideoHolder holder, SurfaceHolder surfaceHolder);

        /**
         * 视频的的Surface Holder被创建的回调
         */
        void onSurfaceCreated(SplashVideoHolder holder, SurfaceHolder surfaceHolder);

        /**
         * 视频的的Surface Holder发生改变的回调
         */
        void onSurfaceChanged(SplashVideoHolder holder, SurfaceHolder surfaceHolder,
                              int format, int width, int height);

        /**
         * Receives ACTION_DOWN events from the container and any event passed to dispatchTouch,
         * together with this holder and the touched view.
         */
        void onTouch2(SplashVideoHolder holder, View view, MotionEvent event);
    }
}
