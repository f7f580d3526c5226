/*
 * An EffectsButton subclass whose protected constructor passes null to its superclass.
 */
package com.draletro.beauty.mc.preview.panel.module.pose.views;

import com.bytedance.util.view.EffectsButton;

public class PostureBtnView extends EffectsButton {
    protected PostureBtnView() {
        super(null);
    }
}
