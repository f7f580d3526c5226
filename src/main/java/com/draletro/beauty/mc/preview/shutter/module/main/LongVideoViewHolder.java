/*
 * Finds the long-video shutter views inside one inflated view: the shutter button, the time label
 * and red dot, the recall and finish groups with their labels, the decorate save button and the
 * recall tip. The public fields are read and toggled by LongVideoShutterPresenter, which casts its
 * PreviewView to this type.
 */
package com.draletro.beauty.mc.preview.shutter.module.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterButtonHolder;

public class LongVideoViewHolder extends ShutterButtonHolder implements PreviewView {
    public TextView timeText;
    public ImageView recordRedDot;

    public LinearLayout recallLayout;
    public ImageView recallButton;

    public LinearLayout finishLayout;
    public EffectsButton finishButton;

    public TextView recallLabel;
    public TextView finishLabel;

    public FrameLayout decorateSaveButton;
    public LinearLayout recallTipLayout;

    /**
     * findViewById returns null for an id that is not in the layout. The explicit casts on
     * recallLayout, recallButton and finishLayout throw if the view has a different type. Most
     * presenter code uses these fields without null checks.
     */
    public LongVideoViewHolder(View view) {
        super(view);
        MethodCollector.i(83390);
        // The inherited shutterButton is assigned here, after super(view) has run.
        shutterButton = view.findViewById(R.id.btn_shutter);

        timeText = view.findViewById(R.id.record_times);
        recordRedDot = view.findViewById(R.id.record_times_red_point);

        recallLayout = (LinearLayout) view.findViewById(R.id.ly_recall_record);
        recallButton = (ImageView) view.findViewById(R.id.btn_recall_record);

        finishLayout = (LinearLayout) view.findViewById(R.id.ly_finish_record);
        finishButton = view.findViewById(R.id.btn_finish_record);

        decorateSaveButton = view.findViewById(R.id.btn_frag_decorate_save);

        recallLabel = view.findViewById(R.id.tv_recall_record);
        finishLabel = view.findViewById(R.id.tv_finish_record);

        recallTipLayout = view.findViewById(R.id.recall_video_tip_layout);
        MethodCollector.o(83390);
    }
}
