/*
 * Supplies the icon pair, label, report key and badge key for one panel button built on
 * BasePanelBtnView. Background changes are sent to the inner buttonLayout instead of this view.
 */
package com.draletro.beauty.mc.preview.panel.module.adjust;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavia.liteinternational.R;

import core.app.main.camera.preview.panel.module.button.BasePanelBtnView;

public class AdjustBtnView extends BasePanelBtnView {

    public AdjustBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdjustBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public int getIconRes(boolean selected) {
        if (selected) {
            return R.drawable.ic_adjust_raw_full;
        } else {
            return R.drawable.ic_adjust_raw;
        }
    }

    @Override
    public int getBtnSwitchText() {
        return R.string.adjust_title;
    }

    @Override
    public String getReportKey() {
        return "adjust";
    }

    @Override
    public String getBadgeKey() {
        // The badge key is the number 71 turned into the string "71".
        return String.valueOf(71);
    }

    @Override
    public void setBackground(Drawable drawable) {
        // Because of this override, a background set on this view, including by other classes,
        // lands on buttonLayout rather than on this view itself.
        buttonLayout.setBackground(drawable);
    }
}
