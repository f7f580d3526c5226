/*
 * View click listener that forwards the captured FragmentDecorateVideo and the clicked view to a
 * static method of that class.
 */
package com.draletro.beauty.decorate;

import android.view.View;

public final class _$$Lambda$FragmentDecorateVideo$HsMYP7iaC8NjDLC4JmKqgntxXOE implements View.OnClickListener {
    private final FragmentDecorateVideo fragment;

    public _$$Lambda$FragmentDecorateVideo$HsMYP7iaC8NjDLC4JmKqgntxXOE(FragmentDecorateVideo fragmentDecorateVideo) {
        this.fragment = fragmentDecorateVideo;
    }

    @Override
    public final void onClick(View view) {
        FragmentDecorateVideo._lambda$HsMYP7iaC8NjDLC4JmKqgntxXOE(this.fragment, view);
    }
}
