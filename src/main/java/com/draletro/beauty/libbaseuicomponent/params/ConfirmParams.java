/*
 * Collects prompt settings for a ConfirmFragment in one Bundle created by the constructor, with
 * each setter writing one or more keys. getParams hands out that same Bundle, so
 * FuActivity.showFragment writes its request code into it directly.
 */
package com.draletro.beauty.libbaseuicomponent.params;

import android.os.Bundle;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.libbaseuicomponent.ConfirmFragment;
import com.draletro.beauty.libbaseuicomponent.base.FuFragment;

public class ConfirmParams implements FragmentParamsProvider {

    Bundle params;

    public ConfirmParams() {
        MethodCollector.i(71977);
        params = new Bundle();
        MethodCollector.o(71977);
    }

    /**
     * 确认取消的文字
     */
    public void setContent(CharSequence content) {
        MethodCollector.i(71978);
        params.putCharSequence("promptfragment:content", content);
        MethodCollector.o(71978);
    }

    /**
     * 配置取消按钮样式
     */
    public void setCancelStyle(String tx, Boolean isBlod, int color) {
        MethodCollector.i(71979);
        params.putString("promptfragment:negative", tx);
        params.putBoolean("promptfragment:cancel_bold", isBlod);
        params.putInt("promtfragment:cancel_color", color);
        MethodCollector.o(71979);
    }

    /**
     * 设置是否需要动画
     */
    public void setNeedAnim(boolean needAnim) {
        MethodCollector.i(71980);
        params.putBoolean("promptfragment:needanim", needAnim);
        MethodCollector.o(71980);
    }

    /**
     * 取消按钮的文字
     */
    public void setCancelText(String text) {
        MethodCollector.i(71981);
        // The cancel text is never bold and uses the app_text color, resolved through the FuCore
        // context at call time; a later setCancelStyle call overrides it.
        setCancelStyle(text, false, FuCore.getInstance().getContext().getResources().getColor(R.color.app_text));
        MethodCollector.o(71981);
    }

    /**
     * 确认文字
     */
    public void setPositiveText(String text) {
        MethodCollector.i(71982);
        params.putString("promptfragment:positive", text);
        MethodCollector.o(71982);
    }

    @Override
    public Class<? extends FuFragment> getFragmentClass() {
        return ConfirmFragment.class;
    }

    @Override
    public Bundle getParams() {
        // Returns the live Bundle, so setter calls made later still change it.
        return params;
    }
}
