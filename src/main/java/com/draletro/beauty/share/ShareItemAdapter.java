/*
 * Feeds a RecyclerView with share options, one tappable cell per ShareItem, showing its label with
 * the icon above it. The owner must call setShareItemList before the list is laid out, because
 * getItemCount reads the list directly. The owner must also call setShareClickListener before any
 * tap. bindItem tags each cell with its item, so a single shared click listener can recover the
 * ShareItem and forward its type and handler.
 */
package com.draletro.beauty.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.utils.ViewReportHelper;

import java.util.List;

class ShareItemAdapter extends RecyclerView.Adapter {
    private List<ShareItem> shareItems;
    private Context context;
    public ShareListView.ShareClickListener clickListener;

    public ShareItemAdapter(Context context) {
        MethodCollector.i(75226);
        this.context = context;
        MethodCollector.o(75226);
    }

    /**
     * One listener serves every cell. The instanceof test already rejects a null tag, so only
     * cells bound by bindItem forward a click, and clickListener must be non-null by then.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MethodCollector.i(75224);
            Object shareItem = v.getTag();
            if ((shareItem != null) && (shareItem instanceof ShareItem)) {
                ShareItem innerItem = (ShareItem) shareItem;
                clickListener.onClick(innerItem.shareType, innerItem.shareHandler);
            }
            MethodCollector.o(75224);
        }
    };

    static class ShareItemViewHolder extends RecyclerView.ViewHolder {
        public View container;
        public TextView nameView;

        public ShareItemViewHolder(View v) {
            super(v);
            MethodCollector.i(75225);
            container = v;

            nameView = container.findViewById(R.id.share_item_name);
            MethodCollector.o(75225);
        }
    }

    public ShareItemViewHolder inflateViewHolder(ViewGroup viewGroup, int viewType) {
        MethodCollector.i(75227);
        // Inflating with a null parent means the root layout_ attributes in share_item are not
        // applied against the RecyclerView.
        View itemView = View.inflate(context, R.layout.share_item, null);
        ShareItemViewHolder holder = new ShareItemViewHolder(itemView);
        MethodCollector.o(75227);
        return holder;
    }

    public void bindItem(ShareItemViewHolder holder, int position) {
        MethodCollector.i(75228);
        ShareItem shareItem = shareItems.get(position);
        holder.nameView.setText(shareItem.nameRes);
        Drawable drawable = context.getResources().getDrawable(shareItem.iconRes);
        // setCompoundDrawables uses whatever bounds the drawable already has, so they are set to
        // its minimum size first; the top slot puts the icon above the label.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        holder.nameView.setCompoundDrawables(null, drawable, null, null);
        // itemClickListener reads this tag back, so the tag must be set on the same view that
        // receives the listener.
        holder.container.setTag(shareItem);
        holder.container.setOnClickListener(itemClickListener);

        // 首尾两项加宽，并在外侧留出内边距
        if (0 == position) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.nameView.getLayoutParams();
            params.width = DebugSwitch.dipToPx(88f);
            holder.nameView.setLayoutParams(params);
            holder.nameView.setPadding(DebugSwitch.dipToPx(7f),0, 0, 0);
        } else if (getItemCount()-1 == position){
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.nameView.getLayoutParams();
            params.width = DebugSwitch.dipToPx(88f);
            holder.nameView.setPadding(0, 0, DebugSwitch.dipToPx(7f), 0);
            holder.nameView.setLayoutParams(params);

        } else {
            // Width and padding are reset here because a recycled holder may still carry the wider
            // first or last layout from an earlier position.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.nameView.getLayoutParams();
            params.width = DebugSwitch.dipToPx(81f);
            holder.nameView.setPadding(0,0, 0, 0);
            holder.nameView.setLayoutParams(params);
        }
        // The description uses the numeric label resource id, not the label text.
        ViewReportHelper.setViewDescription(holder.container, "share_panel_" + shareItem.nameRes);
        MethodCollector.o(75228);
    }

    @Override
    public int getItemCount() {
        MethodCollector.i(75229);
        // There is no null guard, so this needs setShareItemList to have run first.
        int size = shareItems.size();
        MethodCollector.o(75229);
        return size;
    }

    public List<ShareItem> getShareItemList() {
        return shareItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MethodCollector.i(75230);
        bindItem((ShareItemViewHolder) viewHolder, position);
        MethodCollector.o(75230);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        MethodCollector.i(75231);
        RecyclerView.ViewHolder holder = inflateViewHolder(viewGroup, viewType);
        MethodCollector.o(75231);
        return holder;
    }

    public void setShareClickListener(ShareListView.ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The list is kept by reference, so later edits to it reach the adapter only once RecyclerView
     * is notified.
     */
    public void setShareItemList(List<ShareItem> shareItemList) {
        this.shareItems = shareItemList;
    }
}
