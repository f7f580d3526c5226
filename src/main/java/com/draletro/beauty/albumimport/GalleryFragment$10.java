/*
 * Listens for filter events and, on the fragment's UI handler, shows each event's filter name, id
 * and direction in the fragment's tip view when that view exists.
 */
package com.draletro.beauty.albumimport;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.event.FilterEventData;

class GalleryFragment$10 extends EventListener {
    final GalleryFragment fragment;

    GalleryFragment$10(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public boolean onEvent(BaseEvent baseEvent) {
        MethodCollector.i(81572);
        final FilterEventData filterEventData = (FilterEventData) baseEvent;
        // The view update runs later on the handler's thread, so the tip view is checked for null
        // at run time rather than when the event arrives.
        this.fragment.mUiHandler.post(new Runnable() {
            public void run() {
                MethodCollector.i(81573);
                if (fragment.filterTipView != null) {
                    fragment.filterTipView.showFilterTip(filterEventData.filterName, filterEventData.filterId, filterEventData.direction);
                }
                MethodCollector.o(81573);
            }
        });
        MethodCollector.o(81572);
        return false;
    }
}
