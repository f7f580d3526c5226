package com.draletro.beauty.libbaseuicomponent.base;

public interface TipsHost {

    /**
     * showTips
     * 显示提示消息
     * @param content 需要显示的提示消息
     * @param color 颜色
     * @param duration 显示消息的时间
     */
    void showTips(String content, int color, int duration, int type);
}
