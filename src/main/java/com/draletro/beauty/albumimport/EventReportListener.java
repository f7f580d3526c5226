/*
 * EventReporter listener that forwards each reported event name and its JSON payload, together
 * with the captured fragment, to GalleryFragment.onEventReported.
 */
package com.draletro.beauty.albumimport;

import com.draletro.beauty.report2.EventReporter;

import org.json.JSONObject;

public final class EventReportListener implements EventReporter.EventListener {
    private final GalleryFragment fragment;

    public EventReportListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String event, JSONObject jsonObject) {
        GalleryFragment.onEventReported(fragment, event, jsonObject);
    }
}
