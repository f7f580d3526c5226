/*
 * Keeps one shared instance that stores the current grid source, its item count, a current
 * position and one label per item. applyItemSource replaces all of this state at once. It resets
 * position to 0 and each label to an empty string, then calls refresh unless told not to.
 */
package com.bytedance.corecamera.ui.view;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.List;

public class GridStatusManager  {

    static GridStatusManager instance;

    public void refresh() {

    }

    int position, itemCount;
    List<String> labels;
    StatusListener listener;

    public interface StatusListener {}

    /**
     * Creates the instance lazily and checks again inside the lock. Two threads that both see null
     * therefore still create only one instance.
     */
    public static GridStatusManager getInstance() {
        MethodCollector.i(73596);
        if (instance == null) {
            synchronized (GridStatusManager.class) {
                if (instance == null) {
                    instance = new GridStatusManager();
                }
            }
        }
        GridStatusManager current = instance;
        MethodCollector.o(73596);
        return current;
    }

    public void setStatusListener(StatusListener listener) {
        this.listener = listener;
    }

    GridStruct itemSource;

    public void setItemSource(GridStruct itemSource) {
        MethodCollector.i(73597);
        applyItemSource(itemSource, false);
        MethodCollector.o(73597);
    }

    /**
     * A null source is ignored and the previous state is kept. For a source with 3 items, labels
     * becomes three empty strings and position becomes 0. noRefresh must not be null, since it is
     * unboxed at the check.
     */
    public void applyItemSource(GridStruct gs, Boolean noRefresh) {
        MethodCollector.i(73598);
        if (gs == null) {
            MethodCollector.o(73598);
            return;
        }
        itemSource = gs;
        itemCount = itemSource.getCount();
        position = 0;
        labels = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            labels.add("");
        }
        if (!noRefresh) {
            refresh();
        }
        MethodCollector.o(73598);
    }
}
