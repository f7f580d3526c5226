/*
 * Recorder subclass whose constructors all forward straight to VERecorder. It overrides
 * createRecorderBase so that the recorder base is built by TEExtraRecordFactory. getPresenter
 * casts the internal recorder of teRecorder to TEExtraMediaRecordPresenter, which lets
 * getFaceClustingResult read the face clustering flag and log it.
 */
package com.ss.android.vesdk;

import android.app.Activity;
import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.runtime.VERecorderResManager;

public class VEExtraRecorder extends VERecorder {
    /**
     * Each constructor only forwards its arguments; the forms taking a resource directory declare
     * the VEException of their superclass constructors.
     */
    public VEExtraRecorder(VERecorderResManager resManager, Context context) {
        super(resManager, context);
    }

    public VEExtraRecorder(VERecorderResManager resManager, Context context, VERenderView veRenderView) {
        super(resManager, context, veRenderView);
    }

    public VEExtraRecorder(String resDir, Activity context, SurfaceView previewView) throws VEException {
        super(resDir, context, previewView);
    }

    public VEExtraRecorder(String resDir, Activity context, TextureView previewView) throws VEException {
        super(resDir, context, previewView);
    }

    public VEExtraRecorder(String resDir, Context context) throws VEException {
        super(resDir, context);
    }

    public VEExtraRecorder(String resDir, Context context, SurfaceView previewView) throws VEException {
        super(resDir, context, previewView);
    }

    public VEExtraRecorder(String resDir, Context context, TextureView previewView) throws VEException {
        super(resDir, context, previewView);
    }

    public VEExtraRecorder(String resDir, Context context, VERenderView veRenderView) throws VEException {
        super(resDir, context, veRenderView);
    }

    /**
     * 获取内部录制器的presenter
     * @return TEExtraMediaRecordPresenter
     */
    private TEExtraMediaRecordPresenter getPresenter() {
        MethodCollector.i(17734);
        // The cast succeeds only when the internal recorder is a TEExtraMediaRecordPresenter; any
        // other type throws ClassCastException.
        TEExtraMediaRecordPresenter presenter = (TEExtraMediaRecordPresenter) teRecorder.getInternalRecorder();
        MethodCollector.o(17734);
        return presenter;
    }

    /**
     * Replaces the superclass hook so that the inherited resManager and the given render view go
     * to TEExtraRecordFactory.
     */
    @Override
    protected TERecorderBase createRecorderBase(Context inContext, VERenderView ver) {
        MethodCollector.i(17733);
        TERecorderBase base = TEExtraRecordFactory.create(inContext, resManager, ver);
        MethodCollector.o(17733);
        return base;
    }

    /**
     * 获取人脸聚类结果
     *
     * @return 人脸聚类结果
     */
    public boolean getFaceClustingResult() {
        MethodCollector.i(17735);
        // The presenter is looked up again on each call, and nothing is cached here.
        boolean clustingResult = getPresenter().getFaceClustingResult();
        VELogUtil.w("VEExtraRecorder", "getFaceClustingResult:" + clustingResult);
        MethodCollector.o(17735);
        return clustingResult;
    }

}
