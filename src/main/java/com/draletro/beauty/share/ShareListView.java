/*
 * Shows share items in a single horizontal row through a ShareItemAdapter created in every
 * constructor. The public methods pass the item list and click listener straight to that adapter,
 * so they work as soon as the view is constructed. ShareClickListener is the callback type for
 * taps on an item.
 */
package com.draletro.beauty.share;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.share.base.ShareHandler;

import java.util.List;

public class ShareListView extends RecyclerView {

    /**
     * Created once in initAdapter and never replaced; every public method reads through it.
     */
    private ShareItemAdapter adapter;

    public ShareListView(Context context) {
        super(context);
        MethodCollector.i(75232);
        initAdapter();
        MethodCollector.o(75232);
    }

    public ShareListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(75233);
        initAdapter();
        MethodCollector.o(75233);
    }

    public ShareListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(75234);
        initAdapter();
        MethodCollector.o(75234);
    }

    private void initAdapter() {
        MethodCollector.i(75235);
        // The adapter is built before it is attached so that it is never null once any constructor
        // returns.
        adapter = new ShareItemAdapter(getContext());
        // Horizontal and not reversed, so items run left to right in list order.
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(adapter);
        MethodCollector.o(75235);
    }

    public List<ShareItem> getShareItemList() {
        MethodCollector.i(75238);
        // Returns whatever list the adapter currently holds.
        List<ShareItem> shareItems =  adapter.getShareItemList();
        MethodCollector.o(75238);
        return shareItems;
    }

    public void setShareClickListener(ShareClickListener listener) {
        MethodCollector.i(75236);
        adapter.setShareClickListener(listener);
        MethodCollector.o(75236);
    }

    public void setShareItemList(List<ShareItem> shareItemList) {
        MethodCollector.i(75237);
        adapter.setShareItemList(shareItemList);
        MethodCollector.o(75237);
    }

    /**
     * onClick receives a ShareType and a ShareHandler; which values are passed is decided by the
     * adapter.
     */
    public interface ShareClickListener {
        void onClick(ShareType shareType, ShareHandler shareHandler);
    }
}
