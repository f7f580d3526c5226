package com.draletro.beauty.albumimport.panel;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.effect.data.EffectCategory;
import com.bytedance.effect.data.EffectInfo2;
import com.google.android.material.tabs.TabLayout;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.albumimport.callback.ImportCallback;
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult;
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider;
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue;
import com.draletro.beauty.mc.preview.panel.module.style.StyleAdapter;
import com.draletro.beauty.mc.preview.panel.module.style.StyleViewModel;
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar;

import java.util.List;

/**
 * Looks (style) panel for album import: label tabs over a horizontal list of looks, plus a level
 * bar for the applied look. List, labels and selection come from StyleViewModel as in the camera's
 * StyleFragment; the picked look goes to the host as slot 1. Its level is kept under the look's
 * makeup bar key ("Sytle_Makeup" + id), which GalleryEffectManager applies for detail type 15.
 */
public class GalleryStylePanel extends BaseGalleryPanel {

    private static final String MAKEUP_BAR_PREFIX = "Sytle_Makeup";

    private RecyclerView styleRecyclerView;
    private TabLayout tabLayout;
    private StyleAdapter styleAdapter;
    private ImportCallback panelAdapter;
    private StyleViewModel viewModel;
    /**
     * A folded panel keeps its label row hidden.
     */
    private boolean folded;

    public GalleryStylePanel(StyleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    private FaceModeLevelAdjustBar.OnLevelChangeListener levelChangeListener = new FaceModeLevelAdjustBar.OnLevelChangeListener() {
        @Override
        public void onTouchEnd() {
        }

        @Override
        public void onValueChanged(int level) {
            if (panelListener != null) {
                panelListener.showTip(getCategoryName(), 1, level);
            }
        }

        @Override
        public void onValueConfirmed(int level) {
            if (panelListener != null) {
                panelListener.showHint(getCategoryName(), 1, level);
            }
        }
    };

    /**
     * The bar key of the selected look: its level is stored and read under it.
     */
    public String getCategoryName() {
        EffectInfo2 effect = panelListener != null ? panelListener.getEffectAt(1) : null;
        return effect != null ? MAKEUP_BAR_PREFIX + effect.getEffectId() : "";
    }

    /**
     * A folded panel hides its label row; the list and the bar stay.
     */
    public void setFolded(boolean folded) {
        this.folded = folded;
        if (tabLayout != null) {
            tabLayout.setVisibility(folded || !isPanelVisible() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Back is not consumed by this panel; the host decides.
     */
    public boolean handleBack() {
        return false;
    }

    @Override
    public void initPanel(View rootView, int scene) {
        this.mContext = rootView.getContext();
        this.styleRecyclerView = rootView.findViewById(R.id.recycler_style);
        this.tabLayout = rootView.findViewById(R.id.gallery_style_tab_layout);
        this.levelAdjustBar = rootView.findViewById(R.id.gallery_style_facemodeleveladjustbar);
        this.levelAdjustBar.setOnLevelChangeListener(levelChangeListener);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewModel.setLastTabPosition(tab.getPosition());
                setTabTextColor(tab, appColor);
                centerItem(styleRecyclerView, viewModel.getTabCategoryCount(tab.getPosition()), 0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTextColor(tab, notFullscreenColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        styleRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        styleAdapter = new StyleAdapter(viewModel, false, 0, panelListener.getFragment());
        styleAdapter.onAttach();
        styleRecyclerView.setAdapter(styleAdapter);
        styleRecyclerView.setItemAnimator(null);
        styleRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        panelAdapter = new BasePanelAdapterBridge(styleAdapter);
        viewModel.loadFilterList();
    }

    @Override
    public void handleBundleArguments(Bundle bundle) {
        this.effectReporter.setPendingScene(true);
        this.effectReporter.setSourceTag(bundle.getString("key_deep_link_category"));
        this.effectReporter.setEnterFrom(bundle.getString("key_deep_link_source_name"));
        viewModel.handleDeepLink(bundle.getString("label_id"), bundle);
    }

    @Override
    public void onChanged(PostureKeyValue it) {
        switch (it.getKey()) {
            case "on_data_list_update": {
                DataProvider.PageResult<EffectInfo2> pageResult = (DataProvider.PageResult<EffectInfo2>) it.getValue();
                if (pageResult.items == null) {
                    dispatchStateChange(false);
                    return;
                }
                styleAdapter.setItems(pageResult.items);
                List<EffectCategory> labels = viewModel.getCategoryList();
                int defaultTab = viewModel.getDefaultTabPosition();
                setupTabs(tabLayout, labels, defaultTab >= 0 ? defaultTab : 0, false);
                styleAdapter.initSelectByStorage();
                hasData = true;
                dispatchStateChange(true);
                break;
            }
            case "style_apply_effect": {
                EffectApplyResult result = (EffectApplyResult) it.getValue();
                EffectInfo2 effect = viewModel.getEffectById(result.id);
                if (effect == null) {
                    return;
                }
                viewModel.setSelectedId(result.id);
                levelAdjustBar.setVisibility(effect.isNoneEffect() ? View.GONE : View.VISIBLE);
                if (panelListener != null) {
                    panelListener.setEffectAt(1, effect);
                }
                break;
            }
            case "setTabSelect": {
                TabLayout.Tab tab = tabLayout.getTabAt((Integer) it.getValue());
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void updateLevelBar(boolean showDefaultLevelBar, int level, int defaultLevel, boolean isTwoWayMode, String tag) {
        this.levelAdjustBar.updateDefault(showDefaultLevelBar, defaultLevel);
        this.levelAdjustBar.setFaceModelLevel(level);
        this.levelAdjustBar.setIsTwoWayMode(isTwoWayMode);
    }

    @Override
    public void refreshFilters() {
        styleAdapter.resetSelection();
    }

    @Override
    public ImportCallback getPanelAdapter() {
        return panelAdapter;
    }

    @Override
    public void onPanelVisibilityChanged(boolean isShow, int scene) {
        super.onPanelVisibilityChanged(isShow, scene);
        int visibility = isShow ? View.VISIBLE : View.GONE;
        styleRecyclerView.setVisibility(visibility);
        tabLayout.setVisibility(isShow && !folded ? View.VISIBLE : View.GONE);
        if (isShow) {
            dispatchStateChange(hasData);
            EffectInfo2 effect = panelListener.getEffectAt(1);
            levelAdjustBar.setVisibility(effect == null || effect.isNoneEffect() ? View.GONE : View.VISIBLE);
        } else {
            levelAdjustBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void resetFilters(int packageId) {
        styleAdapter.clear();
        viewModel.loadFilterList();
    }

    @Override
    public void onExpandChanged(boolean isExpand) {
    }

    @Override
    protected void onVisibleRangeChanged(int firstVisibleItem, int lastVisibleItem) {
    }

    @Override
    public void onDestroy() {
        styleAdapter.onDetach();
    }
}
