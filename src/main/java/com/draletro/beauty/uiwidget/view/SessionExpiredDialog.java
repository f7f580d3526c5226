package com.draletro.beauty.uiwidget.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lorsavia.liteinternational.R;

/**
 * 账号被收回弹窗: tells the user the account was signed out elsewhere; it closes on its button only.
 */
public class SessionExpiredDialog extends Dialog {

    public SessionExpiredDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_session_expired);
        setCancelable(false);
        findViewById(R.id.btn_session_expired_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
