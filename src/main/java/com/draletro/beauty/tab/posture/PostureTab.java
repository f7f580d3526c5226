/*
 * One tab group of posture items. It stores the display name, report name and items passed in, and
 * exposes the category, wrapped in a PostureTypeAdapter, as the group's config, which TabViewPager
 * reads for the tab description and badge id and PosContentView reads for its type ids.
 */
package com.draletro.beauty.tab.posture;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.posture.PostureCategory;
import com.draletro.beauty.posture.PostureItem;
import com.draletro.beauty.tab.TabPagerAdapter;
import com.draletro.beauty.tab.PostureType;
import com.draletro.beauty.tab.PostureTypeAdapter;

import java.util.List;

public class PostureTab implements TabPagerAdapter.TabGroup<PostureItem> {
    private String name;
    private List<TabPagerAdapter.TabItem<PostureItem>> items;
    private String reportName;
    /**
     * Built once in the constructor from the category; getConfig returns this same instance.
     */
    private PostureType type;

    public PostureTab(String name, String reportName,List<TabPagerAdapter.TabItem<PostureItem>> items,PostureCategory postureCategory) {
        MethodCollector.i(84468);
        this.name = name;
        this.items = items;
        type = new PostureTypeAdapter(postureCategory);
        this.reportName = reportName;
        MethodCollector.o(84468);
    }

    @Override
    public PostureType getConfig() {
        return type;
    }

    @Override
    public List<TabPagerAdapter.TabItem<PostureItem>> getItems() {
        return items;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getReportName() {
        return reportName;
    }
}
