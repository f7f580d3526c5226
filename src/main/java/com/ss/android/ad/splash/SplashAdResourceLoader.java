package com.ss.android.ad.splash;

import android.widget.ImageView;

/**
 * 由宿主实现的闪屏图片加载器
 */
public interface SplashAdResourceLoader {
    /**
     * @param imageView 展示图片的视图
     * @param localPath 本地素材路径
     * @param type      素材类型，1 为 GIF
     * @param callBack  加载结果回调
     */
    void setSplashAdImageDrawable(ImageView imageView, String localPath, int type, SplashAdImageLoadedCallBack callBack);
}
