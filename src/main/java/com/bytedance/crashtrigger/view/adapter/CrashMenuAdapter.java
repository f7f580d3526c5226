/*
 * Adapter that shows a two-level map of labels in an ExpandableListView: outer keys become group
 * rows and inner keys become child rows, each read by position through keyAt and valueAt. It
 * stores the map reference it was given, not a copy, so it follows later edits to that object but
 * not a replacement map. Row views are inflated from two layouts and reused whenever the list
 * passes a convertView. The classes stored as inner values are never read here.
 */
package com.bytedance.crashtrigger.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class CrashMenuAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Group label to (child label to class); only the keys at each level are displayed.
     */
    private ArrayMap<String,ArrayMap<String, Class>> menu;

    public CrashMenuAdapter(Context context, ArrayMap<String,ArrayMap<String, Class>> crashMenu) {
        mContext = context;
        menu = crashMenu;
    }


    @Override
    public int getGroupCount() {
        MethodCollector.i(41906);
        int size = menu.size();
        MethodCollector.o(41906);
        return size;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        MethodCollector.i(41907);
        int size = menu.valueAt(groupPosition).size();
        MethodCollector.o(41907);
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        MethodCollector.i(41908);
        Object group = menu.keyAt(groupPosition);
        MethodCollector.o(41908);
        return group;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        MethodCollector.i(41909);
        Object child = menu.valueAt(groupPosition).keyAt(childPosition);
        MethodCollector.o(41909);
        return child;
    }

    /**
     * Ids are the positions themselves. Under hasStableIds this holds only while the map's
     * contents and order stay fixed, and the shown caller fills the map once before building the
     * adapter.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MethodCollector.i(41910);
        // Reuses the row passed back by the list when there is one. Otherwise it inflates a new
        // row with no parent, so layout params on the layout's root are not applied.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_main_expandlv_parent, null);
        }
        TextView textView = convertView
                .findViewById(R.id.parent_textview);
        textView.setText(menu.keyAt(groupPosition));
        MethodCollector.o(41910);
        // Returns convertView, so the layout root is what gets passed back for reuse.
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        MethodCollector.i(41911);
        String hint = menu.valueAt(groupPosition).keyAt(childPosition);
        // Uses the same recycle-or-inflate pattern as getGroupView, but with the child row layout
        // and text view.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_main_expandlv_children, null);
        }

        TextView textView = convertView
                .findViewById(R.id.second_textview);
        textView.setText(hint);

        MethodCollector.o(41911);
        // Returns the inflated root, as in getGroupView.
        return convertView;


    }

    /**
     * Returning true lets ExpandableListView deliver child taps to the OnChildClickListener set in
     * TriggerDialog; with false the rows would not be clickable.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
