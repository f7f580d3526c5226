/*
 * Decoration tool page for pictures: onCreate only defers to FragmentDecToolBase, and the view
 * setup and undo/redo enable hooks are overridden to do nothing.
 */
package com.draletro.beauty.decorate;

import android.os.Bundle;
import android.view.View;

/**
 * 图片装饰工具页面
 *
 */
public class FragmentPicDecTool extends FragmentDecToolBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    void setUndoEnabled(boolean isEnable) {

    }

    @Override
    void setRedoEnabled(boolean isEnable) {

    }
}
