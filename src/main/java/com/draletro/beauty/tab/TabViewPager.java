/*
 * A vertical tab-and-pager view: on first attach it builds a top bar (an optional "original" image
 * plus a scrollable TabLayout) above an ExpandViewPager whose swiping can be turned off. addTabs
 * puts a TabPagerAdapter on the pager, links the tab strip to it, loads the groups and hangs a
 * badge on each tab's text view, which it reaches by reflection. When a tab is selected, the
 * adapter's selectPage gets the report values that selectTab left pending, the cached data for
 * that group is cleared, and the pending values are reset. Colours are fixed at build time from
 * cameraRatio.
 */
package com.draletro.beauty.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.material.tabs.TabLayout;
import com.lorsavia.liteinternational.R;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;
import com.lm.components.utils.ViewReportHelper;
import com.draletro.beauty.mc.preview.panel.module.badge.PanelBadgeView;
import com.draletro.beauty.mc.preview.panel.module.base.BaseViewModel;
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper;
import com.draletro.beauty.mc.preview.panel.module.pose.views.PostureCancelView;
import com.draletro.beauty.uiwidget.widget.ExpandViewPager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Description: 带有TabLayout的分页器组件
 */
public class TabViewPager extends LinearLayout {

    /**
     * Read from the tab_height attribute as pixels, 0 when absent; it becomes the height of the
     * TabLayout in the top bar.
     */
    private float tabHeight;
    private float tabIndicatorHeight;

    /**
     * Stays null until buildLayout runs, and onAttachedToWindow uses that null as its "not built
     * yet" test.
     */
    private TabLayout tabLayout;
    private ExpandViewPager viewPager;
    /**
     * Only assigned when originalShow is true at build time; otherwise setOriginalBackground and
     * setOriginalShow find nothing to change.
     */
    private ImageView originalView;
    /**
     * Kept so that buildLayout can apply a value set before the pager exists.
     */
    private boolean enableSlip;
    public BaseViewModel viewModel;

    /**
     * Any value other than 0 takes the non-fullscreen colour branch in buildLayout.
     */
    private int cameraRatio = 1; //0:全面屏 , 1:非全面屏
    private boolean originalShow = true;
    public  TabPagerAdapter adapter;

    /**
     * These three values carry a request from selectTab to the next onTabSelected, which consumes
     * them once and resets them to false and null.
     */
    public boolean pendingReportFlag;
    public String pendingReportSource;
    public String pendingReportId;

    /**
     * Handles only selection; unselect and reselect are ignored, so reselecting the current tab
     * neither reports nor clears the cache.
     */
    private class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            MethodCollector.i(84441);
            // With no adapter the pending values are left untouched and carry over to the next
            // selection.
            if(adapter !=null) {
                adapter.selectPage(tab.getPosition(),pendingReportFlag,pendingReportSource,pendingReportId);
                long key = adapter.getGroupId(tab.getPosition());
                // Only positive group ids clear a cache entry, keyed by the id as a decimal
                // string, for example id 42 clears "42"; ids of 0 or below skip the clear.
                if(key>0) {
                    DataCacheManager.getInstance().clear(String.valueOf(key));
                }
                // Reset after use so a later selection made by swiping or tapping does not reuse a
                // report that selectTab queued.
                pendingReportFlag = false;
                pendingReportSource = null;
                pendingReportId = null;
            }
            MethodCollector.o(84441);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    public TabViewPager(Context context) {
        this(context, null);
    }

    public TabViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the styled attributes are read for every construction
     * path.
     */
    public TabViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(84442);
        this.readStyledAttributes(context, attrs, defStyleAttr);
        MethodCollector.o(84442);
    }

    private void readStyledAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodCollector.i(84443);
        // TypedArray indexes follow this array's order: index 0 is tabIndicatorHeight and index 1
        // is tab_height, so changing the array order means changing the two reads below.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{R.attr.tabIndicatorHeight,R.attr.tab_height});
        this.tabHeight = ta.getDimension(1,0);
        this.tabIndicatorHeight = ta.getDimension(0,0);
        ta.recycle();
        MethodCollector.o(84443);
    }

    /**
     * The layout is built on the first attach, not in the constructor, so setCameraRatio,
     * setOriginalShow and setEnableSlip must be called before attach to affect the first build.
     * Later attaches reuse the existing child views.
     */
    @Override
    protected void onAttachedToWindow() {
        MethodCollector.i(84444);
        super.onAttachedToWindow();
        if (tabLayout == null) {
            this.buildLayout();
        }
        MethodCollector.o(84444);
    }

    /**
     * Runs once. Steps: pick the colour set, add the optional original image, inflate and set up
     * the tab strip, add the top bar, then add the pager beneath it.
     */
    private void buildLayout() {
        MethodCollector.i(84445);
        this.setOrientation(VERTICAL);

        LinearLayout topLinearLayout = new LinearLayout(getContext());
        topLinearLayout.setOrientation(HORIZONTAL);
        topLinearLayout.setGravity(Gravity.CENTER);

        int textColorNormal ;
        int textColorSelected;
        int topBg ;
        int originalBg;
        // 0 gives white text on a translucent bar; every other value gives app-coloured text on a
        // white bar, each with its own image for the original button.
        if (cameraRatio == 0) {
            textColorNormal = getResources().getColor(R.color.white_fifty_percent);
            textColorSelected = getResources().getColor(R.color.white);
            topBg = getResources().getColor(R.color.translucent_background);
            originalBg = R.drawable.ic_pos_none_n;
        } else {
            textColorNormal = getResources().getColor(R.color.main_not_fullscreen_color);
            textColorSelected = getResources().getColor(R.color.app_color);
            topBg = getResources().getColor(R.color.white);
            originalBg = R.drawable.ic_pos_none_n_w;
        }
        LinearLayout.LayoutParams topBarParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if(originalShow) {
            PostureCancelView noneImg = new PostureCancelView(getContext());
            originalView = noneImg;
            // Runs after originalView is assigned, because setOriginalBackground does nothing
            // while that field is null.
            setOriginalBackground(originalBg);
            // The click is published on the view model under "key_posture_original_click", which
            // PosContentView observes and answers by clearing its pending selection and hiding the
            // posture image.
            noneImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodCollector.i(84440);
                    PoseGameHelper.reportCancel();
                    if (viewModel != null) {
                        viewModel.put("key_posture_original_click", true);
                    }
                    MethodCollector.o(84440);
                }
            });
            ViewReportHelper.setViewDescription(noneImg, "Posture_Original");
            topLinearLayout.addView(noneImg);
        }

        // The tab strip is inflated without a parent, so the layout params from tabLayoutParams
        // decide its size rather than any in the layout file.
        tabLayout = (TabLayout) LayoutInflater.from(getRootView().getContext()).inflate(R.layout.tab_layout, null);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // The indicator height and tabHeight are both used as raw pixel dimensions.
        tabLayout.setSelectedTabIndicatorHeight((int) tabIndicatorHeight);
        tabLayout.addOnTabSelectedListener(new TabSelectedListener());

        // Must follow the inflation, since setTabTextColors does nothing while tabLayout is null;
        // setTabBackgroundColor paints this whole view, not just the strip.
        setTabTextColors(textColorNormal, textColorSelected);
        setTabBackgroundColor(topBg);

        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) tabHeight);
        topLinearLayout.addView(tabLayout, tabLayoutParams);
        addView(topLinearLayout, topBarParams);

        // Added after the top bar, so in this vertical layout the pager sits below the tabs.
        viewPager = new ExpandViewPager(getContext());
        viewPager.setEnable(enableSlip);
        addView(viewPager);
        MethodCollector.o(84445);
    }

    /**
     * 设置适配器并添加分组
     *
     * @param groups 分组
     */
    public <T> void addTabs(List<TabPagerAdapter.TabGroup<T>> groups, TabPagerAdapter<T> adapter, BaseViewModel viewModel) {
        // setAdapter only does its work once buildLayout has run. The adapter is linked to the
        // pager and strip before setData, and bindTabBadges then works on whatever tabs the strip
        // holds.
        MethodCollector.i(84449);
        Logger.i("TabViewPager", "TabViewPager addTabs count " + groups.size());
        this.viewModel = viewModel;
        this.adapter = adapter;
        setAdapter(adapter);
        adapter.setData(groups,viewModel);
        bindTabBadges(groups);
        MethodCollector.o(84449);
    }

    /**
     * 根据Index选中相应的TabGroup
     *
     * @param index 选中的下标
     */
    public void selectTab(int index,boolean pendingReportFlag,String pendingReportSource,String pendingReportId) {
        MethodCollector.i(84455);
        Logger.i("Widget","default select position:"+index);
        // tabLayout and viewPager are created together in buildLayout, so a non-null pager means
        // the strip exists too.
        if (viewPager != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if(tab != null) {
                // A tab already selected fires no selection, so nothing is left pending for it.
                if (!tab.isSelected()) {
                    this.pendingReportFlag = pendingReportFlag;
                    this.pendingReportSource = pendingReportSource;
                    this.pendingReportId = pendingReportId;
                    tab.select();
                }
                // Runs even when the tab was already selected, smoothly moving the pager to that
                // page.
                viewPager.setCurrentItem(index, true);
            }
        }
        MethodCollector.o(84455);
    }

    private void setAdapter(PagerAdapter adapter) {
        MethodCollector.i(84446);
        if (tabLayout != null && viewPager != null) {
            // With autoRefresh set to true, the TabLayout rebuilds its tabs from the adapter
            // whenever the adapter reports a data change.
            viewPager.setAdapter(adapter);
            tabLayout.setupWithViewPager(viewPager, true);
        }
        MethodCollector.o(84446);
    }

    /**
     * 设置Tab文字颜色
     *
     */
    public void setTabTextColors(int normal, int selected) {
        MethodCollector.i(84452);
        if (tabLayout != null) {
            tabLayout.setTabTextColors(normal, selected);
        }
        MethodCollector.o(84452);
    }



    /**
     * 更新数据
     */
    public <T> void updateTabs(List<TabPagerAdapter.TabGroup<T>> list) {
        MethodCollector.i(84451);
        if (this.adapter != null) {
            // Does nothing until addTabs has stored an adapter.
            adapter.setData(list,viewModel);
            bindTabBadges(list);
        }
        MethodCollector.o(84451);
    }


    private <T> void bindTabBadges(List<TabPagerAdapter.TabGroup<T>> groups) {
        MethodCollector.i(84450);
        // groups is indexed by tab position, so it is read in step with the tabs: tab i takes its
        // description and badge id from groups.get(i).
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            tab.setContentDescription(groups.get(i).getConfig().getDisplayName());
            View view = getTabTextView(tab);
            if (view != null) {
                // Each call makes a new badge view per tab, keyed by the group's config id as a
                // string and anchored to the tab's text view.
                PanelBadgeView badgeView = new PanelBadgeView(getContext());
                badgeView.bindBadge(view, String.valueOf(groups.get(i).getConfig().getId()), true)
                        .setGravityOffset(0, 2.0F, true);
            }
        }
        MethodCollector.o(84450);
    }

    // 通过反射取得Tab内部的TextView，并调整Tab的内边距
    private View getTabTextView(TabLayout.Tab tab) {
        MethodCollector.i(84456);
        View view = null;

        try {
            // If the "view" field is missing, this returns null. If "view" is found but "textView"
            // is not, the tab view itself is returned, already given a minimum width of 100
            // pixels.
            Field field = tab.getClass().getDeclaredField("view");
            field.setAccessible(true);
            view = (View)field.get(tab);
            view.setMinimumWidth(100);
            field = view.getClass().getDeclaredField("textView");
            field.setAccessible(true);
            TextView textView = (TextView)field.get(view);
            // Both paddings are converted from dp and applied only to left and right: 6 dp on the
            // text view and 7.5 dp on the tab view around it.
            int h_padding = DebugSwitch.dpToPx(6.0F);
            textView.setPadding(h_padding,0,h_padding,0);
            int v_padding = DebugSwitch.dpToPx(7.5F);
            view.setPadding(v_padding,0,v_padding,0);
            view = textView;
        } catch (NoSuchFieldException e) {
            ErrorLogger.log(e);
        } catch (IllegalAccessException e) {
            ErrorLogger.log(e);
        }
        MethodCollector.o(84456);
        return view;
    }

    public void setTabBackgroundColor(int color) {
        MethodCollector.i(84453);
        this.setBackgroundColor(color);
        MethodCollector.o(84453);
    }

    /**
     * Takes a drawable resource id; it has an effect only once buildLayout has created the
     * original view.
     */
    public void setOriginalBackground(int image) {
        MethodCollector.i(84454);
        if(originalView != null) {
            originalView.setBackgroundResource(image);
        }
        MethodCollector.o(84454);
    }

    /**
     * Only takes effect if set before buildLayout, which runs on the first attach.
     */
    public void setCameraRatio(int ratio) {
        cameraRatio = ratio;
    }

    /**
     * Applied at once if the pager exists, otherwise picked up when buildLayout creates it.
     */
    public void setEnableSlip(boolean enableSlip) {
        MethodCollector.i(84448);
        this.enableSlip = enableSlip;
        if (viewPager != null) {
            viewPager.setEnable(enableSlip);
        }
        MethodCollector.o(84448);
    }

    /**
     * Setting false after the build hides the existing view. Setting true after the build neither
     * shows a hidden view nor creates one.
     */
    public void setOriginalShow(boolean show) {
        MethodCollector.i(84447);
        originalShow = show;
        if(!originalShow && originalView != null) {
            originalView.setVisibility(GONE);
        }
        MethodCollector.o(84447);
    }
}
