package com.draletro.beauty.camera;

import android.widget.RelativeLayout;

/**
 * Protected no-argument constructor, so only this package and subclasses create it.
 */
public class RecordTipView extends RelativeLayout {

    protected RecordTipView() {
        super(null);
    }
}
