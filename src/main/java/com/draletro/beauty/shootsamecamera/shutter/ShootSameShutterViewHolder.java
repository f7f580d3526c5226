/*
 * Looks up, by id under one root view, every view that the shoot-same shutter presenter drives and
 * exposes each as a public field: the shutter button, time label and red dot, recall and finish
 * controls, draft-save layout, recall tip, and the style list with its containers.
 */
package com.draletro.beauty.shootsamecamera.shutter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.uiwidget.view.FlingSpeedRecyclerView;

/**
 * 拍同款获取控件的 ViewHolder
 */
public class ShootSameShutterViewHolder extends ShootSameShutterHolder implements PreviewView {

    /**
     * These are filled once in the constructor and never reassigned here, so presenters can read
     * them directly.
     */
    public TextView recordTimeText;
    public ImageView recordTimeRedPoint;

    public LinearLayout recallRecordLayout;
    public ImageView recallRecordButton;
    public TextView recallRecordText;

    public LinearLayout finishRecordLayout;
    public EffectsButton finishRecordButton;
    public TextView finishRecordText;

    /**
     * Shown in place of the shutter by showDecorateSaveState. Its background is swapped when the
     * camera mode changes.
     */
    public FrameLayout decorateSaveLayout;//草稿箱保存

    public LinearLayout recallVideoTipLayout;//撤销片段的提示

    public FlingSpeedRecyclerView shootSameStyleList;
    public RelativeLayout shootSameStyleListContainer;
    public RelativeLayout shootSameStyleCoverContainer;


    public ShootSameShutterViewHolder(View rootView) {
        super(rootView);
        // Paired with the matching call using the same number at the end of the constructor, so
        // every lookup runs between the two calls.
        MethodCollector.i(84866);
        // Assigns the inherited shutterButton field from the same root, alongside this class's own
        // views.
        shutterButton = rootView.findViewById(R.id.btn_shutter);

        recordTimeText = rootView.findViewById(R.id.record_times);
        recordTimeRedPoint = rootView.findViewById(R.id.record_times_red_point);

        recallRecordLayout = rootView.findViewById(R.id.ly_recall_record);
        recallRecordButton = rootView.findViewById(R.id.btn_recall_record);

        finishRecordLayout = rootView.findViewById(R.id.ly_finish_record);
        finishRecordButton = rootView.findViewById(R.id.btn_finish_record);

        decorateSaveLayout = rootView.findViewById(R.id.btn_frag_decorate_save);

        recallRecordText = rootView.findViewById(R.id.tv_recall_record);
        finishRecordText = rootView.findViewById(R.id.tv_finish_record);
        recallVideoTipLayout = rootView.findViewById(R.id.recall_video_tip_layout);
        shootSameStyleList = rootView.findViewById(R.id.shoot_same_style_list);

        shootSameStyleListContainer = rootView.findViewById(R.id.shoot_same_style_list_container);
        shootSameStyleCoverContainer = rootView.findViewById(R.id.shoot_same_style_cover_container);
        MethodCollector.o(84866);
    }
}
