/*
 * Carries one share request from the caller to a ShareHandler: static factory methods fill a fresh
 * instance, and handlers read it back through the getters. The activity is held only through a
 * WeakReference, so getActivity can return null once the activity has been collected, and
 * DefaultShareChannel checks for that. Fields that the chosen factory does not set stay null,
 * except platform, which defaults to SDK, and referrer, which defaults to empty.
 */
package com.lm.components.share.model;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.lang.ref.WeakReference;

/**
 * 分享参数
 */
public final class ShareParams {

    SharePlatform platform = SharePlatform.SDK;

    WeakReference<Activity> activityRef;

    String text;

    String title;

    String description;

    String link;

    String subtitle;

    String referrer = "";

    String mCoverUrl;
    String mFilePath;
    Bitmap thumbnail;
    Bundle mExtras;


    /**
     * The constructor is package-private, so outside code gets instances through the factory
     * methods, each of which sets activityRef.
     */
    ShareParams() {

    }

    /**
     * 设置来源Id
     */
    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    /**
     * Returns null once the referent has been collected; the reference itself is set by every
     * factory method.
     */
    public Activity getActivity() {
        MethodCollector.i(834);
        Activity activity = activityRef.get();
        MethodCollector.o(834);
        return activity;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Builds a file share: path, title, description and thumbnail are set, while text, subtitle,
     * cover URL and extras stay null.
     */
    public static ShareParams create(Activity activity, String filePath,
                              String title, String description, Bitmap thumbnail) {
        MethodCollector.i(835);
        ShareParams shareParams = new ShareParams();
        shareParams.activityRef = new WeakReference<>(activity);
        shareParams.mFilePath = filePath;
        shareParams.title = title;
        shareParams.description = description;
        shareParams.thumbnail = thumbnail;
        MethodCollector.o(835);
        return shareParams;
    }

    /**
     * Same as create, plus an extras Bundle stored by reference.
     */
    public static ShareParams createWithExtras(Activity activity, String filePath,
                                        String title, String description, Bitmap thumbnail, Bundle extras) {
        MethodCollector.i(836);
        ShareParams shareParams = new ShareParams();
        shareParams.activityRef = new WeakReference<>(activity);
        shareParams.mFilePath = filePath;
        shareParams.title = title;
        shareParams.description = description;
        shareParams.thumbnail = thumbnail;
        shareParams.mExtras = extras;
        MethodCollector.o(836);
        return shareParams;
    }

    /**
     * The only factory that sets both subtitle and extras.
     */
    public static ShareParams createWithSubtitleAndExtras(Activity activity, String filePath,
                                                   String title, String description, Bitmap thumbnail, String subtitle, Bundle extras) {
        MethodCollector.i(837);
        ShareParams shareParams = new ShareParams();
        shareParams.activityRef = new WeakReference<>(activity);
        shareParams.mFilePath = filePath;
        shareParams.title = title;
        shareParams.description = description;
        shareParams.thumbnail = thumbnail;
        shareParams.subtitle = subtitle;
        shareParams.mExtras = extras;
        MethodCollector.o(837);
        return shareParams;
    }

    public static ShareParams createWithSubtitle(Activity activity, String filePath,
                                          String title, String description, Bitmap thumbnail, String subtitle) {
        MethodCollector.i(838);
        ShareParams shareParams = new ShareParams();
        shareParams.activityRef = new WeakReference<>(activity);
        shareParams.mFilePath = filePath;
        shareParams.title = title;
        shareParams.description = description;
        shareParams.thumbnail = thumbnail;
        shareParams.subtitle = subtitle;
        MethodCollector.o(838);
        return shareParams;
    }

    /**
     * Builds a text share with no file path, so DefaultShareChannel's image and video methods
     * start nothing for it, since createFileIntent returns null for an empty path; shareText reads
     * the text set here.
     */
    public static ShareParams createTextWithCover(Activity activity, String title, String description,
                                           String text, String coverUrl) {
        MethodCollector.i(839);
        ShareParams shareParams = new ShareParams();
        shareParams.activityRef = new WeakReference<>(activity);
        shareParams.title = title;
        shareParams.description = description;
        shareParams.text = text;
        shareParams.mCoverUrl = coverUrl;
        MethodCollector.o(839);
        return shareParams;
    }
}
