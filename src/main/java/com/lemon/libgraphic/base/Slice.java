package com.lemon.libgraphic.base;

/**
 * Content that can be laid out and anchored; getCroppedHandle returns a handle for native
 * rendering.
 */
public interface Slice {

    /**
     * 适配布局类型
     * @param layoutType 布局类型
     */
    void adaptiveLayoutType(int layoutType);

    /**
     * 获取渲染句柄
     * @return 句柄
     */
    long getCroppedHandle();

    /**
     * 获取内容高度
     *
     * @return 高度
     */
    int getHeight();

    /**
     * 获取内容宽度
     *
     * @return 宽度
     */
    int getWidth();

    /**
     * 设置锚点
     *
     * @param x 横坐标
     * @param y 纵坐标
     */
    void setAnchor(float x, float y);
}
