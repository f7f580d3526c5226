/*
 * Callbacks a gallery panel uses to reach its host: the fragment and guide view, selection and tab
 * scrolling, storing and finding effects by position, loading-state changes, and tips or hints.
 * BaseGalleryPanel holds one, given through onGalleryConfig.
 */
package com.draletro.beauty.albumimport.panel;

import androidx.fragment.app.Fragment;

import com.bytedance.effect.data.EffectInfo2;
import com.draletro.beauty.guidance.CreatorUserGuideView;

public interface PanelHost {
    Fragment getFragment();

    CreatorUserGuideView getUserGuideView();

    void dismissGuide();

    void onEffectSelected(int pos);

    void scrollToTab(int categoryId);

    void setEffectAt(int pos, EffectInfo2 effect);

    EffectInfo2 getEffectAt(int pos);

    void onLoadingStateChanged(final boolean isDownloading);

    void showTip(final String content, final int type, final int last);

    void showHint(final String content, final int type, final int last);

    int indexOfEffect(EffectInfo2 effect, String effectCategoryId);
}
