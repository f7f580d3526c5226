/*
 * Shows a full-height guide dialog after a camera open failure and closes it when an event arrives
 * on the shared EventBus. onCreate inflates the layout, stretches the window height and registers
 * a listener under DefaultEvent.ID. onDetachedFromWindow removes that same listener, so the bus
 * does not keep the dialog once it leaves the window.
 */
package com.draletro.beauty.uiwidget.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.event.DefaultEvent;

public class CameraFailureDialog extends Dialog {
    private Context context;
    /**
     * Created in onCreate and kept so that onDetachedFromWindow can remove the exact instance it
     * added.
     */
    private EventListener eventListener;

    public CameraFailureDialog(Context context) {
        super(context, R.style.custom_dialog3);
        this.context = context;
    }

    private int getLayoutId() {
        return R.layout.layout_open_camera_failure_guide;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        MethodCollector.i(75166);
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        // Any event delivered under DefaultEvent.ID cancels the dialog, and the event itself is
        // never inspected.
        eventListener = new EventListener() {
            @Override
            public boolean matches(BaseEvent baseEvent) {
                MethodCollector.i(75165);
                CameraFailureDialog.this.cancel();
                MethodCollector.o(75165);
                return false;
            }
        };

        EventBus.getInstance().addListener(
                DefaultEvent.ID, eventListener
        );
        MethodCollector.o(75166);
    }

    @Override
    public void onDetachedFromWindow(){
        MethodCollector.i(75167);
        super.onDetachedFromWindow();
        EventBus.getInstance().removeListener(DefaultEvent.ID, eventListener);
        MethodCollector.o(75167);
    }
}
