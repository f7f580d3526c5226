/*
 * Connects the exposure bar to the preview binder framework. createPreview builds an
 * ExposureBarHolder over the root view, configure wraps that view in an ExposureBarPresenter, and
 * the constructor then attaches the caller's listener. Show and hide requests are passed unchanged
 * to the presenter, which owns the animation and visibility logic.
 */
package com.draletro.beauty.mc.preview.exposure.bar;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.camera.preview.PreviewBinder;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.control.ICameraApiController;

public class ExposureBarController extends PreviewBinder {

    /**
     * Assigned in configure while the superclass constructor is still running. Because the field
     * has no initializer, it keeps that value once this class's constructor body starts; adding an
     * initializer would reset it.
     */
    private ExposureBarPresenter logic;

    public interface ExposureBarListener {
        void onBarVisibilityChanged(boolean visible);
        void onExposureChanged(float percentage, int level);
    }

    public ExposureBarController(View rootView,
                                 int topOffset,
                                 ExposureBarListener listener){
        super(rootView, topOffset, null);
        MethodCollector.i(82764);
        // logic is created by configure(), which the super constructor calls
        logic.setListener(listener);
        MethodCollector.o(82764);
    }

    @Override
    protected PreviewView createPreview(View rootView) {
        MethodCollector.i(82765);
        ExposureBarHolder holder = new ExposureBarHolder(rootView);
        MethodCollector.o(82765);
        return holder;
    }

    @Override
    protected void configure(PreviewView view, int topOffset, ICameraApiController source) {
        MethodCollector.i(82766);
        logic = new ExposureBarPresenter(view, topOffset);
        MethodCollector.o(82766);
    }

    public void showExposureBar(){
        MethodCollector.i(82767);
        logic.showExposureBar();
        MethodCollector.o(82767);
    }

    public void hideExposureBar(){
        MethodCollector.i(82768);
        logic.hideExposureBar();
        MethodCollector.o(82768);
    }

}
