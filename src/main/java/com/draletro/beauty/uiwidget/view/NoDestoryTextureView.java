/*
 * A TextureView subclass whose three constructors only forward to TextureView, so it adds no
 * behaviour of its own and acts as a plain TextureView wherever it is used.
 */
package com.draletro.beauty.uiwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class NoDestoryTextureView extends TextureView {
    public NoDestoryTextureView(Context context) {
        super(context);
    }

    public NoDestoryTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoDestoryTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
