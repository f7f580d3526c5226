package com.draletro.beauty.uiwidget.mvp;

/**
 * The view side of a screen's view/presenter contract.
 */
public interface BaseView {
    /** The screen is up: the presenter starts its work. */
    void start();

    /** The screen goes away: the presenter lets go of what it holds. */
    void onDestroy();
}
