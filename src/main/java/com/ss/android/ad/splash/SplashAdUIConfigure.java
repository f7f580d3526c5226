package com.ss.android.ad.splash;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * 闪屏 UI 配置，每个设置项返回自身以便链式调用
 */
public interface SplashAdUIConfigure {
    SplashAdUIConfigure setSplashTheme(@StyleRes int styleResId);

    SplashAdUIConfigure setLogoDrawableId(@DrawableRes int resId);

    SplashAdUIConfigure setWifiLoadedResourceId(boolean isShow, @StringRes int res);

    SplashAdUIConfigure setSkipButtonDrawableId(@DrawableRes int drawableId);

    SplashAdUIConfigure setSkipResourceId(@StringRes int skipResourceId);

    SplashAdUIConfigure setSkipLoadingResourceId(int skipLoadingResourceId);

    SplashAdUIConfigure setSkipPositionStyle(int style);

    SplashAdUIConfigure setOpenAppBarDefaultResourceId(@StringRes int resId);

    SplashAdUIConfigure setBottomBannerHeight(int height);

    SplashAdUIConfigure setSplashVideoScaleType(int scaleType);

    SplashAdUIConfigure setSplashImageScaleType(int scaleType);

    SplashAdUIConfigure setSplashSkipButtomBottomHeight(int buttomBottomHeight);
}
