/*
 * Implements PhotoRepairListener on top of a VideoEditor. It turns the HDR filter on or off when
 * asked, always tells its callback the new state, and sends click reports through EffectReporter.
 * frontCamera, set through setFrontCamera, chooses the camera side for the filter and the "camera"
 * report field. Set it before selection changes so both use the right side.
 */
package com.draletro.beauty.mc.preview.panel.module.edit

import com.bytedance.effect.video.VideoEditor
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.localres.LocalResManager
import com.draletro.beauty.albumimport.report.EffectReporter

class PhotoRepairReporter(
    editorServer: VideoEditor,
    galleryReport: EffectReporter,
    listener: PhotoRepairCallback
) : PhotoRepairListener {
    interface PhotoRepairCallback {
        fun photoIsRepair(isRepair: Boolean);
    }
    private var editorServer : VideoEditor
    private var galleryReport : EffectReporter
    private var frontCamera = false
    private var pendingFlag = false
    private var listener : PhotoRepairCallback

    init {
        MethodCollector.i(86787)
        this.editorServer = editorServer
        this.galleryReport = galleryReport
        this.listener = listener
        MethodCollector.o(86787)
    }


    override fun onPhotoRepairChanged(selected: Boolean,applyEffect: Boolean) {
        MethodCollector.i(86785)
        // The path is used only when enabling the filter.
        var filterGroup =  LocalResManager.hdrnetPath
        if(applyEffect){
            if (selected) {
                editorServer.setEffectHDRFilter(frontCamera,filterGroup,1.0f);
            } else {
                // Clearing passes an empty path and zero intensity.
                editorServer.setEffectHDRFilter(frontCamera,"",0f);
            }
        }
        // Runs even when applyEffect is false, so the callback tracks state without the filter
        // being touched.
        listener.photoIsRepair(selected);
        MethodCollector.o(86785)
    }

    override fun reportSelection(selected: Boolean) {
        MethodCollector.i(86786)
        // For example, selected true with a rear camera sends click=on, click_way=album and
        // camera=rear.
        var bundle = HashMap<String,String>()
        bundle.put("click",if (selected) "on" else "off")
        bundle.put("click_way","album")
        bundle.put("camera",if (frontCamera) "front" else "rear")
        galleryReport.reportRescueIconClick(bundle)
        MethodCollector.o(86786)
    }


    fun setPendingFlag(pendingFlag: Boolean) {
        this.pendingFlag = pendingFlag
    }

    fun setFrontCamera(frontCamera: Boolean) {
        this.frontCamera = frontCamera
    }

}
