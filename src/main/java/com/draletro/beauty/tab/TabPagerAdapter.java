/*
 * ViewPager adapter that shows one page per tab group, each page made by a factory and bound to
 * that group's items, config and a shared view model. setData swaps in a new group list and clears
 * old pages. It then forces a full rebuild by raising notifying, so getItemPosition reports every
 * page as gone. Pages are created all at once on the first instantiateItem after a reset. The
 * dataSource callback handed to each page reads the selected group through currentPosition and
 * reportName, which selectPage updates before calling the overridable reportPage hook.
 */
package com.draletro.beauty.tab;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.mc.preview.panel.module.base.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter<T> extends PagerAdapter {
    // tab分组信息
    public List<TabGroup<T>> groups = new ArrayList<>();
    // 子页面工厂
    private TabPageFactory viewFactory;
    // 子页面实体
    private List<TabContent> pageViews = new ArrayList<>();
    // 提供当前页面的tab信息
    private TabCallback dataSource = new TabCallback() {
        @Override
        public List<TabItem<T>> getCurrentItems() {
            MethodCollector.i(84430);
            // Reads groups at currentPosition on each call, so it needs selectPage to have set a
            // valid index first; at -1 groups.get throws.
            List<TabItem<T>> allItems = groups.get(currentPosition).getItems();
            MethodCollector.o(84430);
            return allItems;
        }

        @Override
        public String getCurrentReportName() {
            return reportName;
        }
    };
    // tab视图模型
    private BaseViewModel viewModel;

    /**
     * One tab: its title, items, posture config and report name.
     */
    public interface TabGroup<T> {
        // 获取分组名字
        String getName();

        // 获取Item列表
        List<TabItem<T>> getItems();

        // 获取分组配置
        PostureType getConfig();

        String getReportName();
    }

    public interface TabItem<T> {
        // 获取label
        String getLabel();

        // 赋值
        void setValue(T info);

        // 获取实际数据
        T getData();
    }

    public interface TabCallback {
        // 获取当前tab的数据源
        List getCurrentItems();

        String getCurrentReportName();
    }

    // 选中的位置
    public int currentPosition = -1;
    // 是否正在刷新数据
    private boolean notifying = false;

    /**
     * The factory is kept for instantiateItem, which makes every page.
     */
    public TabPagerAdapter(TabPageFactory factory) {
        MethodCollector.i(84431);
        viewFactory = factory;
        MethodCollector.o(84431);
    }

    /**
     * Records the new position even when index is out of range; only in-range indexes update
     * reportName and report. isFirst is true only on the first selection since construction,
     * because only construction sets currentPosition to -1.
     */
    void selectPage(int index, boolean needDefaultSelect, String preLabel, String curLabel) {
        MethodCollector.i(84438);
        boolean isFirst = currentPosition == -1;
        currentPosition = index;
        if (groups != null && groups.size() > index) {
            TabGroup<T> groupSelected = groups.get(index);
            reportName = groupSelected.getReportName();
            if (groupSelected != null) {
                // The config id is turned into a string for the gid argument, e.g. id 3 becomes
                // "3".
                reportPage(groupSelected.getReportName(), groupSelected.getConfig().getId() + "", needDefaultSelect, preLabel, curLabel, isFirst);
            }
        }
        MethodCollector.o(84438);
    }

    // 选中后上报页面
    protected void reportPage(String pageName, String gid, boolean needDefaultSelect, String preLabel, String curLabel, Boolean isFirst) {
    }

    /**
     * Report name of the last in-range selection, read by dataSource; empty until then.
     */
    public String reportName = "";

    // 设置数据
    public void setData(List<TabGroup<T>> allGroups, BaseViewModel viewModel) {
        MethodCollector.i(84432);
        this.groups.clear();
        // Each old page releases its own content before the list is emptied, so instantiateItem
        // will build fresh pages.
        for (TabContent pageView : this.pageViews) {
            pageView.clear();
        }
        this.pageViews.clear();
        this.viewModel = viewModel;
        // addAll copies the references into this list, so later changes to the allGroups list
        // itself do not change the adapter's groups.
        this.groups.addAll(allGroups);

        // notifying is true only during notifyDataSetChanged, so getItemPosition returns
        // POSITION_NONE there and the ViewPager destroys and recreates every page.
        notifying = true;

        this.notifyDataSetChanged();

        notifying = false;
        MethodCollector.o(84432);
    }

    // 清理资源
    public void clear() {
        // Unlike setData, leaves viewModel and currentPosition as they are and does not notify the
        // ViewPager.
        MethodCollector.i(84437);
        if (pageViews != null && pageViews.size() > 0) {
            for (TabContent pageView : pageViews) {
                pageView.clear();
            }
            pageViews.clear();
        }

        if (groups != null) {
            groups.clear();
        }
        MethodCollector.o(84437);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        MethodCollector.i(84435);
        container.removeView((View) object);
        MethodCollector.o(84435);
    }

    @Override
    public int getCount() {
        MethodCollector.i(84433);
        int size = groups.size();
        MethodCollector.o(84433);
        return size;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (notifying) {
            return PagerAdapter.POSITION_NONE;
        }
        return PagerAdapter.POSITION_UNCHANGED;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        MethodCollector.i(84436);
        // The tab title is the group name; position must be within groups.
        String name = groups.get(position).getName();
        MethodCollector.o(84436);
        return name;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MethodCollector.i(84434);
        // Builds one page per group in a single pass, so page indexes match group indexes; after
        // setData or clear empties pageViews, this rebuilds them all.
        if (pageViews.size() == 0) {
            for (int i = 0; i < groups.size(); i++) {
                pageViews.add(viewFactory.createPage(container.getContext()));
            }
        }

        TabContent pageView = pageViews.get(position);
        // A page is bound only once; a page already attached is added again without rebinding.
        if (!pageView.isAttached()) {
            pageView.bind(groups.get(position).getItems(), groups.get(position).getConfig(),
                    this.viewModel, true, dataSource);
        }
        container.addView(pageView.getView());
        Object view = pageViews.get(position);
        MethodCollector.o(84434);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Returns the config id for index, or -1 past the end, e.g. index 5 with 3 groups gives -1.
     */
    long getGroupId(int index) {
        MethodCollector.i(84439);
        if (groups != null && groups.size() > index) {
            long id = groups.get(index).getConfig().getId();
            MethodCollector.o(84439);
            return id;
        }
        MethodCollector.o(84439);
        return -1;
    }


}
