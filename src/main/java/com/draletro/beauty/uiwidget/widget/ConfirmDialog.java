/*
 * Builds a two-button confirm dialog whose title, content, button labels and click listeners can
 * be set before or after it is shown. Setters store values in fields and, once onCreate has found
 * the views, also push them to the widgets. Because onCreate reads those fields, values set
 * earlier still appear. Clicks go to the stored DialogInterface listeners, which receive which 0
 * for confirm and 1 for cancel. The dialog never dismisses itself, so the listeners must do that.
 */
package com.draletro.beauty.uiwidget.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lm.components.utils.MiscUtils;

public class ConfirmDialog extends Dialog {
    protected Context context;
    protected TextView titleView;
    protected TextView contentView;
    protected Button confirmButton;
    protected Button cancelButton;
    protected String confirmText = "确定";
    protected String cancelText = "取消";
    protected String title;
    protected String mContent;

    /**
     * Read only in onCreate, which hides the cancel button when this is false.
     */
    boolean showCancel = true;
    DialogCreateListener createListener;
    DialogInterface.OnClickListener confirmClickListener;
    DialogInterface.OnClickListener cancelClickListener;

    /**
     * Fired at the end of onCreate, after all views are bound and the texts applied, so
     * getContentView() returns a non-null view inside it.
     */
    public interface DialogCreateListener {
        void onCreate();
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.confirm_dialog);
        this.context = context;
    }

    /**
     * Before onCreate, titleView is null, so only the field is stored and onCreate applies it
     * later. After onCreate, the view is updated and made visible at once.
     */
    public void setTitleText(String title) {
        MethodCollector.i(75148);
        this.title = title;
        if (this.titleView != null) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.title);
        }
        MethodCollector.o(75148);
    }

    public int getLayoutId(){
        return R.layout.layout_confirm_dialog_widget;
    }
    public void setConfirmClickListener(DialogInterface.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    public void setOnCreateListener(DialogCreateListener createListener) {
        this.createListener = createListener;
    }

    public void setCancelClickListener(DialogInterface.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    // The shorter names part of the callers set the two listeners by.
    public void setConfirmListener(DialogInterface.OnClickListener confirmClickListener) {
        setConfirmClickListener(confirmClickListener);
    }

    public void setCancelListener(DialogInterface.OnClickListener cancelClickListener) {
        setCancelClickListener(cancelClickListener);
    }

    /**
     * Null until onCreate has run.
     */
    public TextView getContentView(){ return this.contentView; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodCollector.i(75146);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        // Empty labels fall back to string resources. Both defaults are non-empty, so this only
        // matters when a setter stored an empty value before creation.
        if (MiscUtils.isEmptyString(confirmText)) {
            confirmText = context.getResources().getString(R.string.str_confirm);
        }

        if(MiscUtils.isEmptyString(cancelText)){
            cancelText = context.getResources().getString(R.string.str_cancel);
        }

        confirmButton = (Button) findViewById(R.id.btn_confirm_dialog_ok);
        cancelButton = (Button) findViewById(R.id.btn_confirm_dialog_cancel);
        titleView = (TextView) findViewById(R.id.textview_confirm_dialog_title);
        contentView = (TextView) findViewById(R.id.textview_confirm_dialog_content);
        // The buttons are bound to inner listeners that read the fields at click time, so
        // listeners set after onCreate still take effect. A null listener makes the click do
        // nothing.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(75144);
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(ConfirmDialog.this, 0);
                }

                MethodCollector.o(75144);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(75145);
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(ConfirmDialog.this, 1);
                }
                MethodCollector.o(75145);
            }
        });

        // Title and content are shown only when non-empty. Otherwise their visibility stays as the
        // layout declares it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mContent)) {
            contentView.setText(mContent);
            contentView.setVisibility(View.VISIBLE);
        }

        // Checked again just before the labels are applied; str_ok is used only if the text is
        // still empty at this point.
        if (MiscUtils.isEmptyString(confirmText)) {
            confirmText = getContext().getString(R.string.str_ok);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = getContext().getString(R.string.str_cancel);
        }

        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);

        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);

        if (createListener != null) {
            createListener.onCreate();
        }
        MethodCollector.o(75146);
    }

    /**
     * Unlike setContent and setTitleText, this changes only the label and never touches
     * visibility.
     */
    public void setCancelText(String cancelText) {
        MethodCollector.i(75150);
        this.cancelText = cancelText;
        if(cancelButton != null){
            cancelButton.setText(this.cancelText);
        }
        MethodCollector.o(75150);
    }

    /**
     * Also forces the content view visible, even for an empty string, whereas onCreate shows it
     * only for non-empty content.
     */
    public void setContent(String content){
        MethodCollector.i(75147);
        this.mContent = content;
        if(contentView != null){
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(this.mContent);
        }
        MethodCollector.o(75147);
    }

    public void setConfirmText(String confirmText) {
        MethodCollector.i(75149);
        this.confirmText = confirmText;
        if (confirmButton != null) {
            confirmButton.setText(this.confirmText);
        }
        MethodCollector.o(75149);
    }
}
