package com.draletro.beauty.uiwidget.mvp;

/**
 * The view side of a screen's view/presenter contract.
 */
public interface BaseView {
}
