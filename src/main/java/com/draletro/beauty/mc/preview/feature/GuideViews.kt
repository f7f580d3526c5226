/*
 * Caches the preview page's guide and overlay views from a root view so EffectActionCallback can
 * reach them. Fields can be read from outside, but only bind sets them. Each one stays null until
 * bind runs, or if the layout lacks its id. bind also hands the activity to the brush guide view.
 */
package com.draletro.beauty.mc.preview.feature

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.bytedance.corecamera.ui.view.GuideLineView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.brush.view.BrushGuideView
import com.draletro.beauty.uiwidget.widget.TipView

class GuideViews {
    var brushGuide: BrushGuideView? = null
        private set

    var cameraRect: View? = null
        private set

    var increaseLightView: View? = null
        private set

    var timeLapseNumber: TextView? = null
        private set

    var captureView: View? = null
        private set

    var beautyTip: TipView? = null
        private set

    var guideLine: GuideLineView? = null
        private set

    var effectTips: TextView? = null
        private set

    /**
     * Calling bind again re-reads every view from the new root, replacing earlier references.
     */
    fun bind(rootView: View, activity: Activity) {
        MethodCollector.i(88045)
        cameraRect = rootView.findViewById(R.id.camera_rect_basic)
        captureView = rootView.findViewById(R.id.anim_photo_capture_view)
        increaseLightView = rootView.findViewById(R.id.fl_front_increase_light_view)
        timeLapseNumber = rootView.findViewById(R.id.tv_frag_camera_time_lapse_number)
        beautyTip = rootView.findViewById(R.id.beauty_tipview)
        guideLine = rootView.findViewById(R.id.guide_line)
        effectTips = rootView.findViewById(R.id.effect_tips_tv)
        brushGuide = rootView.findViewById(R.id.brush_guide_view)
        // setActivity runs only when the brush guide view was found.
        brushGuide?.setActivity(activity)
        MethodCollector.o(88045)
    }
}
