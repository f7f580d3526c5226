/*
 * Shows a splash advertisement image taken from the shared SplashAdManager, then closes itself.
 * loadAdvertisement runs from initView, and again from onNewIntent after cancelPendingWork has
 * cleared the earlier timer and layout listener. If there is no ad, or its local file is not
 * valid, the activity exits at once. Otherwise a main-thread timer closes the screen after the
 * item's show seconds, a layout listener decodes and scales the image whenever the view gets a new
 * nonzero size, and a tap may open the item's play URL. The skip button, the timer and the web
 * link all leave through exit, and the back key is swallowed.
 */
package com.draletro.beauty.advertisement.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lm.components.utils.FileUtils;
import com.lm.components.utils.ScreenUtils;
import com.draletro.beauty.R;
import com.draletro.beauty.uimodule.base.BaseUiActivity;

/**
 * 启动页
 */
public class SplashAdActivity extends BaseUiActivity {
    private ImageView splashImage;
    private Handler mainHandler;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Last laid-out size of splashImage, starting at 0, so the first nonzero layout always
     * triggers a decode and later layouts of the same size are skipped.
     */
    private int height = 0;
    private int width = 0;

    private SplashAdManager adManager;

    private SplashAdReporter reporter = new SplashAdReporter();

    /**
     * 初始化view
     *
     * @param viewRoot view父容器
     * @param bundle  启动参数
     */
    @Override
    protected void initView(FrameLayout viewRoot, Bundle bundle) {
        SplashLogger.i(" initView ");
        adManager = SplashAdManager.getInstance();
        findViewById(R.id.tv_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SplashAdItem info = adManager.getSplashItem();
                if ( info != null){
                    SplashAdReporter.reportSkip(adManager.getSplashItem().getName());
                }
                // Swaps the skip label for a spinning loading indicator before exit is called.
                findViewById(R.id.tv_ignore).setVisibility(View.INVISIBLE);
                findViewById(R.id.iv_loading).setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(SplashAdActivity.this,R.anim.anim_skip_loading);
                findViewById(R.id.iv_loading).setAnimation(anim);
                anim.start();
                exit();
            }
        });
        // Handler on the main looper; its delayed exit runnable is removed in cancelPendingWork,
        // so a destroy or a new intent does not leave a stale finish pending.
        mainHandler = new Handler(Looper.getMainLooper());
        splashImage = (ImageView) findViewById(R.id.splash);
        // 初始化广告信息
        loadAdvertisement();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ScreenUtils.enableImmersiveMode(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelPendingWork();
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending runnable on mainHandler, the delayed
     * exit included, and the old global layout listener is detached so it stops reloading the
     * image. The null checks cover a call made before initView has run.
     */
    private void cancelPendingWork() {
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        if (splashImage != null && layoutListener != null) {
            splashImage.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cancelling first stops the previous ad's timer from finishing the activity partway
        // through the new ad's display time.
        cancelPendingWork();
        // 加载启动页新内容
        loadAdvertisement();
    }

    private void loadAdvertisement() {
        SplashLogger.i(" initAdvertisement -- splash : " + adManager.getSplashItem());
        if ( !adManager.hasSplashAd() ){
            //没有可展示的广告，直接退出
            exit();
            return;
        }

        final SplashAdItem splashItem = adManager.getSplashItem();
        final String localUrl = splashItem.getLocalImagePath();

        if (SplashAdUtils.isValidFile(localUrl)) {
            // 设置计时器，一段时间后退出
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs showSeconds * 1000 ms after posting; for example, a show time of 3
                    // seconds posts this 3000 ms later.
                    exit();
                }
            }, splashItem.getShowSeconds() * 1000);
            // 布局监听器，初始化图片
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int curHeight = splashImage.getHeight();
                    int curWidth = splashImage.getWidth();
                    // Decodes only when the size has changed and both dimensions are nonzero; the
                    // view reports zero before it is measured. Example: layouts reporting 0x0,
                    // then height 1920 and width 1080, then the same again decode once, on the
                    // second pass.
                    if ((curHeight != height || curWidth != width) && (curHeight != 0 && curWidth != 0)) {
                        Bitmap bmp = com.lemon.faceu.common.image.BitmapLoader.loadBitmap(localUrl, (com.lemon.faceu.common.image.BitmapDecoder.Options) null);
                        // A null bitmap means the file could not be decoded, so the file is
                        // deleted and the activity closes with plain finish(), without the
                        // zero-length transition that exit applies.
                        if (bmp == null) {
                            // 图片加载失败删除广告源文件
                            FileUtils.deleteFile(localUrl);
                            finish();
                            return;
                        }
                        // The view's height is passed before its width.
                        Bitmap scaledBitmap = SplashAdUtils.scaleBitmap(bmp, curHeight, curWidth);
                        splashImage.setImageBitmap(scaledBitmap);
                    }
                    // Recorded even when nothing was decoded, so the next layout compares against
                    // the latest size, zero included.
                    height = curHeight;
                    width = curWidth;
                }
            };
            splashImage.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            // Reported on each loadAdvertisement call that finds a valid file, before the image
            // has necessarily been drawn.
            SplashAdReporter.reportShow(splashItem.getName());

            final String playUrl = splashItem.getPlayUrl();
            // Copied into finals for the click listener, which is attached only when the play type
            // is 1 and the play URL is not empty; otherwise no listener is set here.
            final String name = splashItem.getName();
            // 点击跳转网页
            if (splashItem.getPlayType() == 1 && !SplashAdUtils.isEmpty(splashItem.getPlayUrl())) {
                splashImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SplashLogger.i(" click to web");
                        SplashAdReporter.reportClick(name);
                        openWebPage(playUrl);
                    }
                });
            }
        } else {
            exit();
        }
    }

    /**
     * Shared exit path: overridePendingTransition(0, 0) right after finish removes the closing
     * animation.
     */
    private void exit() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected boolean isFitSystemWindows() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes the focus state, so immersive mode is set again each time the window gains or
        // loses focus.
        ScreenUtils.setImmersiveMode(this, hasFocus);
    }

    // 打开H5页面
    private boolean openWebPage(String url) {
        // Returns true only when openWebActivity returns without throwing, and then the splash
        // exits. An empty URL or an exception returns false and leaves the splash open until the
        // timer or the skip button ends it.
        if (SplashAdUtils.isEmpty(url)) {
            return false;
        }
        try {
            SplashAdManager.getInstance().openWebActivity(this, url);
            SplashLogger.i("open to webiew");
            exit();
            return true;
        } catch (Exception e) {
            SplashLogger.e("error at openWebActivity :" + e.getMessage());
        }
        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.layout_splash;
    }

    /**
     * 禁用返回键
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key means back cannot close the splash; it ends through skip, the
            // timer, a web link or a failed load.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
