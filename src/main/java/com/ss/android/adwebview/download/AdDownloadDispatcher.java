/*
 * Tracks download tasks for one bridge and relays page requests to the shared
 * DownloadServiceDelegate. Tasks live in downloadItems and their listeners in eventSubscribers.
 * subscribe fills both maps, start fills only the task map, and unsubscribe and onDestroy empty
 * them. onPause hands every stored task to the delegate's resume, and onResume registers each task
 * again with its stored listener, so the two maps must stay in step.
 */
package com.ss.android.adwebview.download;

import android.content.Context;

import com.ss.android.adwebview.base.service.download.DownloadListener2;
import com.ss.android.adwebview.base.service.download.DownloadService.DownloadTask;
import com.ss.android.adwebview.base.service.download.DownloadServiceDelegate;
import com.ss.android.adwebview.base.service.download.model.JsonDownloadInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AdDownloadDispatcher implements AdDownloadHandler {

    /**
     * Stored under getTaskId() of the created task; start and unsubscribe find an entry only when
     * info.getId() equals that key.
     */
    private final Map<Long, DownloadTask> downloadItems;
    public final AdDownloadBridge.JsMessageSender messageSender;
    /**
     * Listener per subscribed task; a task added only by start has no entry here.
     */
    private final Map<Long, DownloadListener2> eventSubscribers;

    AdDownloadDispatcher(AdDownloadBridge.JsMessageSender messageSender) {
        this.downloadItems = new HashMap<>();
        this.eventSubscribers = new HashMap<>();
        this.messageSender = messageSender;
    }

    @Override
    public void subscribe(Context context, JsonDownloadInfo info, JSONObject msg) {
        if (messageSender == null || info == null) {
            return;
        }

        DownloadTask downloadItem = DownloadServiceDelegate.INSTANCE.createTask(info.getId(),
                info.getLogExtra(), info.getSource(), info, null);
        if (downloadItem == null) {
            return;
        }


        // put returns any task already stored under this id, and that task, possibly null, goes to
        // resume before the new listener is registered.
        DownloadTask previousItem = downloadItems.put(downloadItem.getTaskId(), downloadItem);

        DownloadServiceDelegate.INSTANCE.resume(previousItem);

        // The subscriber keeps the raw data JSON that subscribe received.
        AdEventSubscriber subscriber = new AdEventSubscriber(msg);
        eventSubscribers.put(downloadItem.getTaskId(), subscriber);
        DownloadServiceDelegate.INSTANCE.registerListener(downloadItem, subscriber);
    }

    @Override
    public void unsubscribe(JsonDownloadInfo info, JSONObject msg) {
        if (info == null || messageSender == null) {
            return;
        }

        // The task and its subscriber are removed; an unknown id gives null, which is still passed to resume.
        DownloadTask downloadItem = downloadItems.remove(info.getId());
        eventSubscribers.remove(info.getId());

        DownloadServiceDelegate.INSTANCE.resume(downloadItem);

        //停止 status
        try {
            // If a put fails, the exception is printed and no message reaches the page.
            JSONObject object = new JSONObject();
            object.put("message", "success");
            object.put("status", "unsubscribed");
            object.put("appad", msg);

            // The page receives method "app_ad_event" with the original data echoed under "appad".
            messageSender.sendJsMsg("app_ad_event", object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void start(Context context, JsonDownloadInfo info, JSONObject msg) {
        if (info == null) {
            return;
        }

        // Reuses a task from an earlier subscribe or start; otherwise it creates one and caches
        // it.
        DownloadTask task = downloadItems.get(info.getId());
        if (task == null) {
            task = DownloadServiceDelegate.INSTANCE.createTask(info.getId(), info.getLogExtra(), info.getSource(), info, null);

            // If createTask returns null, nothing is cached and null still reaches pause below.
            if (task != null) {
                downloadItems.put(task.getTaskId(), task);
            }
        }

        // 模拟点击
        DownloadServiceDelegate.INSTANCE.pause(task);
    }

    @Override
    public void cancel(JsonDownloadInfo info, JSONObject msg) {
        if (info == null) {
            return;
        }
        // Works only by download URL and leaves both maps untouched.
        DownloadServiceDelegate.INSTANCE.cancel(info.getDownloadUrl());
    }

    @Override
    public void onDestroy() {
        // onPause already passes every task to resume, so the loop below passes each one again
        // before both maps are cleared.
        onPause();
        for (Map.Entry<Long, DownloadTask> item : downloadItems.entrySet()) {
            DownloadServiceDelegate.INSTANCE.resume(item.getValue());
        }
        downloadItems.clear();
        eventSubscribers.clear();
    }

    @Override
    public void onPause() {
        for (DownloadTask item : downloadItems.values()) {
            DownloadServiceDelegate.INSTANCE.resume(item);
        }
    }

    @Override
    public void onResume(Context context) {
        for (Map.Entry<Long, DownloadTask> item : downloadItems.entrySet()) {
            // A task with no subscriber, such as one added only by start, is registered with a
            // null listener.
            DownloadServiceDelegate.INSTANCE.registerListener(item.getValue(), eventSubscribers.get(item.getKey()));
        }
    }

    /**
     * Holds the subscribe payload for the task it is registered on.
     */
    private class AdEventSubscriber implements DownloadListener2 {

        private final JSONObject adObject;

        AdEventSubscriber(JSONObject adObject) {
            this.adObject = adObject;
        }
    }
}
