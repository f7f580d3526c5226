/*
 * Shows a full-width dialog with a title and one confirm button, and by default swallows the back
 * key. The title and button texts can be set before or after creation. Setters store the text in
 * fields; onCreate applies any non-null stored value after binding the views, and later setter
 * calls update the views directly.
 */
package com.draletro.beauty.uiwidget.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

/*
* 这个类专门用来显示申请权限的对话框。
* */

public class PermissionDialog extends Dialog {
    Context context;
    Button confirmButton;
    String confirmText;
    String titleText;
    TextView titleView;
    /**
     * When true, the key listener passes every key through, so back closes the dialog as usual.
     * The flag is read at key time, so it can change while the dialog is shown.
     */
    public boolean allowBackKey;

    public PermissionDialog(Context context){
        super(context, R.style.custom_dialog3);
        this.context = context;
    }

    /**
     * Before onCreate, only the field is stored. After onCreate, the title view is also made
     * visible, whereas onCreate leaves its visibility to the layout.
     */
    public void setTitleText(String title) {
        MethodCollector.i(75169);
        titleText = title;
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }
        MethodCollector.o(75169);
    }

    public int getLayoutId(){
        return R.layout.layout_permission_dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(75168);
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(view);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        confirmButton = (Button) findViewById(R.id.btn_confirm_dialog_ok);
        if (confirmText != null) {
            confirmButton.setText(confirmText);
        }

        // The confirm button is made non-clickable here and gets no click listener.
        confirmButton.setClickable(false);
        titleView = (TextView) findViewById(R.id.textview_confirm_dialog_title);
        if(titleText != null){
            titleView.setText(titleText);
        }

        // Returning true consumes the event, so with allowBackKey false the back key is eaten and
        // the dialog stays open. Other keys return false and proceed normally.
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(allowBackKey){
                    return false;
                }

                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }else{
                    return false;
                }
            }
        });
        MethodCollector.o(75168);
    }

    public void setConfirmText(String confirmText) {
        MethodCollector.i(75170);
        this.confirmText = confirmText;
        if(confirmButton != null){
            confirmButton.setText(confirmText);
        }
        MethodCollector.o(75170);
    }
}
