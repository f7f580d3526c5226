/*
 * Rating prompt built on ConfirmDialog. It supplies its own layout and, in onCreate after the base
 * class, fills in the content, cancel and confirm texts from string resources.
 */
package com.draletro.beauty.guidance;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.uiwidget.widget.ConfirmDialog;

public class ScoreGuideDialog extends ConfirmDialog {

    public ScoreGuideDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_score_guide_confirm_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(84151);
        super.onCreate(savedInstanceState);

        // The texts come from the context's resources, so they follow the current locale.
        setContent(context.getResources().getString(R.string.score_guide_dialog_content));
        setCancelText(context.getResources().getString(R.string.score_guide_dialog_cancel));
        setConfirmText(context.getResources().getString(R.string.score_guide_dialog_to_store));
        MethodCollector.o(84151);
    }
}
