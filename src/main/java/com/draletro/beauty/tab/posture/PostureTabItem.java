/*
 * One posture entry in a tab page. It holds a display label, a report name and the PostureItem,
 * which getData returns and setValue replaces. It implements the raw TabItem type, so the data
 * travels as Object.
 */
package com.draletro.beauty.tab.posture;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.posture.PostureItem;
import com.draletro.beauty.tab.TabPagerAdapter;

public class PostureTabItem implements TabPagerAdapter.TabItem {
    private PostureItem resource;
    private String name;
    private String reportName;

    public PostureTabItem(String name, String reportName, PostureItem item) {
        this.name = name;
        this.resource = item;
        this.reportName = reportName;
    }

    public PostureItem getResource() {
        return resource;
    }

    public void setResource(PostureItem resource) {
        this.resource = resource;
    }

    /**
     * Any value other than a PostureItem fails the cast with a ClassCastException; null is stored
     * as is.
     */
    @Override
    public void setValue(Object value) {
        MethodCollector.i(84469);
        setResource((PostureItem) value);
        MethodCollector.o(84469);
    }

    @Override
    public Object getData() {
        MethodCollector.i(84470);
        PostureItem item = getResource();
        MethodCollector.o(84470);
        return item;
    }

    @Override
    public String getLabel() {
        return name;
    }

    public String getReportName() {
        return reportName;
    }
}
