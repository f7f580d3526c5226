/*
 * TimeOutWatcher listener that, on each timeOut callback, calls GalleryFragment.onTimeOut with the
 * captured fragment.
 */
package com.draletro.beauty.albumimport;

import com.draletro.beauty.mc.preview.setting.module.controller.TimeOutWatcher;

public final class TimeOutHandler implements TimeOutWatcher.TimeOutListener{
    private final GalleryFragment fragment;

    public TimeOutHandler(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void timeOut() {
        GalleryFragment.onTimeOut(fragment);
    }
}
