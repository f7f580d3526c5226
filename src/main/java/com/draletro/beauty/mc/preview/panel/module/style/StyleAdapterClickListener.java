/*
 * Forwards each click to StyleAdapter's static _lambda$XHl6dOsPa3xhODDlMmyhijnmpE0, passing the
 * adapter captured at construction and the clicked view.
 */
package com.draletro.beauty.mc.preview.panel.module.style;

import android.view.View;

public final class StyleAdapterClickListener implements View.OnClickListener {
    private final StyleAdapter adapter;

    public StyleAdapterClickListener(StyleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        StyleAdapter._lambda$XHl6dOsPa3xhODDlMmyhijnmpE0(adapter, view);
    }
}
