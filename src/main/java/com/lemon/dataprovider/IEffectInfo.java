/*
 * Effect contract layered on IEffectBase: download state, unzip location, tag, action and touch
 * support, lock and effect parameters, sub-effect flag and disable config.
 */
package com.lemon.dataprovider;

import com.lemon.dataprovider.effect.IEffectBase;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IEffectInfo extends IEffectBase {
    /**
     * 下载状态
     */
    int getDownloadStatus();

    /**
     * 解压目录
     */
    String getUnzipUrl();

    String getTag();

    /**
     * 是否有action
     */
    boolean hasAction();

    /**
     * 是否可触摸
     */
    boolean isTouchable();

    LockParam getLockParam();

    EffectParam getParam();

    boolean isSubEffect();

    String getDisableConfig();



    /**
     * Source-retained annotation with no elements, kept out of compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }

}
