package com.draletro.beauty.uiwidget.view;

import android.view.View;

import java.util.List;

/**
 * A StatusSwitcher whose states are drawables: state i shows drawables.get(i) as the view's
 * background.
 */
public class ResourceStatusSwitcher implements StatusSwitcher {
    private final View view;
    private final List<Integer> drawables;
    private int status;

    public ResourceStatusSwitcher(View view, List<Integer> drawables) {
        this.view = view;
        this.drawables = drawables;
    }

    @Override
    public int advance() {
        init(drawables.isEmpty() ? 0 : (status + 1) % drawables.size());
        return status;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * A status outside the list is kept but shows no new drawable.
     */
    @Override
    public void init(int status) {
        this.status = status;
        if (status >= 0 && status < drawables.size()) {
            view.setBackgroundResource(drawables.get(status));
        }
    }
}
