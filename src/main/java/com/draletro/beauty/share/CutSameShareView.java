/*
 * Wraps a single ShareListView in a FrameLayout: each constructor inflates the layout, and the two
 * setters forward the click listener and the item list to that list. Because inflation happens in
 * every constructor, the setters can be called right after construction. The inflated layout must
 * contain a ShareListView with id share_list, since both the cast and the setters depend on it.
 */
package com.draletro.beauty.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

import java.util.List;

/**
 * 包含单个分享列表的容器视图
 */
public class CutSameShareView extends FrameLayout {

    /**
     * Assigned once in initViews; both public setters call through it.
     */
    private ShareListView shareList;

    public CutSameShareView(Context context) {
        super(context);
        MethodCollector.i(75211);
        init();
        MethodCollector.o(75211);
    }

    public CutSameShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(75212);
        init();
        MethodCollector.o(75212);
    }

    public CutSameShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(75213);
        init();
        MethodCollector.o(75213);
    }

    private void initViews() {
        MethodCollector.i(75215);
        // Passing this as the root attaches the layout to this view and returns this view, so
        // findViewById searches the newly inflated children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_cutsame_share, this);
        shareList = (ShareListView) v.findViewById(R.id.share_list);
        MethodCollector.o(75215);
    }

    /**
     * Public, so calling it again would inflate a second copy of the layout into this frame and
     * repoint shareList at a match.
     */
    public void init() {
        MethodCollector.i(75214);
        initViews();
        MethodCollector.o(75214);
    }

    public void setShareClickListener(ShareListView.ShareClickListener listener) {
        MethodCollector.i(75216);
        shareList.setShareClickListener(listener);
        MethodCollector.o(75216);
    }

    public void setShareItemList(List<ShareItem> shareItemList) {
        MethodCollector.i(75217);
        shareList.setShareItemList(shareItemList);
        MethodCollector.o(75217);
    }
}
