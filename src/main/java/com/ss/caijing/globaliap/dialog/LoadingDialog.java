/*
 * A progress dialog that swaps in its own loading layout and shows it on a transparent window,
 * without dimming the screen behind it.
 */
package com.ss.caijing.globaliap.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(11322);
        super.onCreate(savedInstanceState);
        // The custom layout replaces the standard progress view, and the window changes below
        // clear the themed background and the background dim.
        setContentView(R.layout.cj_progress_loading);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        MethodCollector.o(11322);
    }
}
