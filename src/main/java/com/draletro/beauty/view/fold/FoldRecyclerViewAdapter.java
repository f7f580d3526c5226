package com.draletro.beauty.view.fold;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel;
import com.draletro.beauty.mc.preview.panel.module.base.PanelItemList;
import com.draletro.beauty.view.fold.adapter.OnGroupFoldListener;
import com.draletro.beauty.view.fold.viewholders.ChildViewHolder;
import com.draletro.beauty.view.fold.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * 可折叠的 RecyclerView 适配器：组行下面展开其子行。
 * Rows are flat: each group takes one row, followed by its children while it is expanded and has
 * any. At most one group is open at a time; expanding a group folds the others.
 */
public abstract class FoldRecyclerViewAdapter<T extends PanelItemList> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of a group row.
     */
    public static final int TYPE_GROUP = 1;

    /**
     * View type of a child row.
     */
    public static final int TYPE_CHILD = 2;

    protected List<T> groupList;

    /**
     * Receives the ui events of put and dispatchPositionEvent; may stay null.
     */
    protected BasePanelViewModel panelViewModel;

    /**
     * Expanded groups, by identity: the items need not have distinct ids.
     */
    private final Set<T> expandedGroups = Collections.newSetFromMap(new IdentityHashMap<>());

    private OnGroupFoldListener groupFoldListener;

    public abstract GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType);

    public abstract ChildViewHolder createChildViewHolder(ViewGroup parent, int viewType);

    public abstract void bindGroupViewHolder(GroupViewHolder holder, int groupPosition, PanelItemList parentItemList);

    public abstract void bindChildViewHolder(ChildViewHolder holder, int groupPosition, PanelItemList parentItemList, int childPosition);

    /**
     * Selects the effect with this id, a group or a child.
     */
    public abstract void setSelectedEffect(Long effectId, boolean keepState);

    /**
     * Takes the list as it is; groups not in it are no longer expanded.
     */
    public void setData(List<T> data) {
        groupList = data;
        if (data == null) {
            expandedGroups.clear();
        } else {
            expandedGroups.retainAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the groups and the expanded state; the caller's list is left as it is.
     */
    public void clear() {
        groupList = new ArrayList<>();
        expandedGroups.clear();
        notifyDataSetChanged();
    }

    public void onResume() {
        //no-op
    }

    /**
     * Hands a ui event to the panel view model.
     */
    public void put(String key, Object value) {
        if (panelViewModel != null) {
            panelViewModel.emitUiState(key, value);
        }
    }

    /**
     * Hands a flat row position to the panel view model under key, e.g. the row to centre.
     */
    public void dispatchPositionEvent(String key, int position) {
        put(key, position);
    }

    @Override
    public int getItemCount() {
        if (groupList == null) {
            return 0;
        }
        int count = 0;
        for (T group : groupList) {
            count += 1 + shownChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return childIndexAt(position) >= 0 ? TYPE_CHILD : TYPE_GROUP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_CHILD) {
            return createChildViewHolder(parent, viewType);
        }
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int groupIndex = groupIndexAt(position);
        if (groupIndex < 0) {
            return;
        }
        T group = groupList.get(groupIndex);
        int childIndex = childIndexAt(position);
        if (childIndex >= 0) {
            bindChildViewHolder((ChildViewHolder) holder, groupIndex, group, childIndex);
        } else {
            bindGroupViewHolder((GroupViewHolder) holder, groupIndex, group);
        }
    }

    /**
     * Whether the row at position is a group row that is expanded.
     */
    public boolean isGroupExpanded(int position) {
        int groupIndex = groupIndexAt(position);
        return groupIndex >= 0 && childIndexAt(position) < 0 && expandedGroups.contains(groupList.get(groupIndex));
    }

    /**
     * Folds the group row at position when it is open, opens it otherwise; a child row or an
     * out-of-range position changes nothing.
     */
    public void toggleGroup(int position) {
        int groupIndex = groupIndexAt(position);
        if (groupIndex < 0 || childIndexAt(position) >= 0) {
            return;
        }
        T group = groupList.get(groupIndex);
        if (expandedGroups.contains(group)) {
            expandedGroups.remove(group);
            notifyDataSetChanged();
            if (groupFoldListener != null) {
                groupFoldListener.onCollapse(group);
            }
        } else {
            expandGroup(group);
            if (groupFoldListener != null) {
                groupFoldListener.onExpand(group);
            }
        }
    }

    public void setGroupFoldListener(OnGroupFoldListener listener) {
        groupFoldListener = listener;
    }

    public void expandGroup(T group) {
        expandedGroups.clear();
        expandedGroups.add(group);
        notifyDataSetChanged();
    }

    public boolean isExpanded(T group) {
        return expandedGroups.contains(group);
    }

    /**
     * Folds every group; the caller notifies.
     */
    public void collapseAllGroups() {
        expandedGroups.clear();
    }

    /**
     * Redraws the row at position when it exists.
     */
    public void refreshItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    private int shownChildCount(T group) {
        return group != null && expandedGroups.contains(group) ? group.getItemCount() : 0;
    }

    /**
     * Index in groupList of the group that owns the row at position, -1 past the end.
     */
    private int groupIndexAt(int position) {
        if (groupList == null || position < 0) {
            return -1;
        }
        int row = 0;
        for (int i = 0; i < groupList.size(); i++) {
            int rows = 1 + shownChildCount(groupList.get(i));
            if (position < row + rows) {
                return i;
            }
            row += rows;
        }
        return -1;
    }

    /**
     * Child index of the row at position within its group, -1 for a group row or past the end.
     */
    private int childIndexAt(int position) {
        if (groupList == null || position < 0) {
            return -1;
        }
        int row = 0;
        for (int i = 0; i < groupList.size(); i++) {
            int rows = 1 + shownChildCount(groupList.get(i));
            if (position < row + rows) {
                return position - row - 1;
            }
            row += rows;
        }
        return -1;
    }
}
