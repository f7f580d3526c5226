/*
 * Supplies the look and identity of one panel button built on BasePanelBtnView. It gives a filled
 * or outline icon chosen by selection state, a label string, the key used for event reports and
 * the key for its badge. Both constructors end in the three-argument one, with a default style of
 * 0.
 */
package com.draletro.beauty.inspiration;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsavia.liteinternational.R;

import core.app.main.camera.preview.panel.module.button.BasePanelBtnView;

public class InspirationBtnView extends BasePanelBtnView {

    public InspirationBtnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InspirationBtnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public int getIconRes(boolean selected) {
        if (selected) {
            return R.drawable.ic_inspration_full;
        } else {
            return R.drawable.ic_inspration_n;
        }
    }

    @Override
    public int getBtnSwitchText() {
        return R.string.str_inspiration;
    }

    @Override
    public String getReportKey() {
        return "inspiration";
    }

    @Override
    public String getBadgeKey() {
        return "top_level_beauty";
    }

}
