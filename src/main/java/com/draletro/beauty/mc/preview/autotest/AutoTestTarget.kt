/*
 * Runs an effect test loop with a gallery screen. start reads a JSON file and loads it into
 * EffectRepository. Each round shows progress, then after 1.5 s opens GalleryActivity for the
 * current case using request code 25. The result of that activity advances the repository and
 * starts the next round. Once no cases remain, ResultReporter's JSON is written to the output
 * path. bindView must be called before start.
 */
package com.draletro.beauty.mc.preview.autotest

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.IoUtils
import com.draletro.beauty.albumimport.GalleryActivity
import com.draletro.beauty.albumimport.autotest.EffectRepository
import com.draletro.beauty.albumimport.autotest.ResultReporter
import com.draletro.beauty.mc.preview.autotest.module.AutoTestLayout
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.lm.components.utils.FileUtils
import java.io.File
import javax.inject.Inject

class AutoTestTarget @Inject constructor() : AutoTestController {
    /**
     * Assigned only in bindView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainView: AutoTestLayout

    @Inject
    lateinit var commonMcController: PreviewStageController

    override fun bindView(rootView: View) {
        MethodCollector.i(87756)
        mainView = rootView.findViewById(R.id.effect_auto_test_main)
        MethodCollector.o(87756)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodCollector.i(87757)
        // Any result code and data advance to the next case; only the request code is checked.
        if(requestCode == 25){
            EffectRepository.next()
            showProgressAndNext()
        }
        MethodCollector.o(87757)
    }

    override fun start(path: String) {
        MethodCollector.i(87758)
        val json = readJson(path)
        mainView.setVisibility(View.VISIBLE)
        // A missing or unreadable file ends the run with a message, and the repository is never
        // initialised.
        if(null == json){
            mainView.end("no json found at $path")
            MethodCollector.o(87758)
            return
        }
        EffectRepository.init(json)
        showProgressAndNext()
        MethodCollector.o(87758)
    }

    private fun showProgressAndNext(){
        MethodCollector.i(87759)
        if(EffectRepository.hasNext()){
            // Example: index 3 of 12 cases gives 300/12 = 25, shown as "start:25%"; index 1 of 3
            // gives 33.3, which toInt truncates to 33.
            val progress = (EffectRepository.getCurrentIndex() * 100.0f / EffectRepository.getDataInfo().getCaseCount()).toInt()
            mainView.setText("start:$progress%\ncaseId:${EffectRepository.getCurrentCase().caseId}")
        }
        // The delayed call is posted even when no case remains, and openGalleryForCase then calls
        // end.
        Handler(Looper.getMainLooper()).postDelayed(object: Runnable{
            override fun run() {
                MethodCollector.i(87763)
                openGalleryForCase()
                MethodCollector.o(87763)
            }
        }, 1500)
        MethodCollector.o(87759)
    }

    fun openGalleryForCase() {
        MethodCollector.i(87760)
        if(!EffectRepository.hasNext()){
            end()
            MethodCollector.o(87760)
            return
        }
        val intent = Intent()
        val activity = commonMcController.getActivity()
        // Throws NullPointerException if the controller has no activity.
        intent.setClass(activity!!, GalleryActivity::class.java)
        intent.putExtra("is_effect_autotest", true)
        intent.putExtra("file_path", EffectRepository.getCurrentInputPicPath())
        // Request code 25 must match the check in onActivityResult, or the loop stops here.
        commonMcController.getActivity()!!.startActivityForResult(intent, 25)
        MethodCollector.o(87760)
    }

    private fun end() {
        MethodCollector.i(87761)
        mainView.end("end,has ${ResultReporter.getErrorCount()} error")

        val outputFilePath = EffectRepository.buildOutputTextPath()
        val outputFile = File(outputFilePath)
        // Any old output file is removed first, so the new report replaces it.
        if(outputFile.exists()){
            FileUtils.deleteFile(outputFilePath)
        }
        val json = ResultReporter.toJsonString()
        IoUtils.writeStringToFile(json, EffectRepository.buildOutputTextPath())
        MethodCollector.o(87761)
    }

    private fun readJson(path: String): String? {
        MethodCollector.i(87762)
        val file = File(path)
        val content =  IoUtils.readFile(file)
        MethodCollector.o(87762)
        return content
    }
}
