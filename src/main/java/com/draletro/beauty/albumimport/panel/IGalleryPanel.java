/*
 * Sets out how the album-import screen drives a gallery panel. Panels get a reporter, an effect
 * manager and a PanelHost through the onGallery methods, are built by initPanel from a root view
 * and a scene, and are then driven through visibility, fold, level-bar and reset calls.
 */
package com.draletro.beauty.albumimport.panel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.draletro.beauty.albumimport.GalleryEffectManager;
import com.draletro.beauty.albumimport.callback.ImportCallback;
import com.draletro.beauty.albumimport.report.EffectReporter;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue;

/**
 * Because it extends the LiveData Observer, each panel receives PostureKeyValue events through
 * onChanged.
 */
public interface IGalleryPanel extends Observer<PostureKeyValue> {
    void handleBundleArguments(Bundle bundle);

    void onGalleryEvent(EffectReporter effectReporter);

    void onGalleryInfo(GalleryEffectManager effects);

    void onGalleryConfig(PanelHost host);

    void updateLevelBar(boolean showDefaultLevelBar, int level, int defaultLevel, boolean isTwoWayMode, String tag);

    void refreshFilters();

    ImportCallback getPanelAdapter();

    void resetScrollPosition();

    boolean isPanelDisplayed();

    void onFoldChanged(boolean isShow);

    void onExpandChanged(boolean isExpand);

    void initPanel(View rootView, int scene);

    void onPanelVisibilityChanged(boolean isShow, int scene);

    void resetFilters(int packageId);

    void onPageChanged(int position);

    void setLevelBarVisibility(int visibility);

    void onDestroy();
}
