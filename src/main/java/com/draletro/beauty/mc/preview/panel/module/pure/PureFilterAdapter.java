/*
 * A RecyclerView adapter for the pure filter list, built on BaseNoFoldAdapter and reporting type
 * 5. It binds EffectInfo2 items to FilterViewHolder rows and colours each name by the adapter
 * state. It publishes events through put and putInt under "pure_move_center" and
 * "pure_apply_effect". Every effect applied through applyEffectChange unlocks the selection and
 * turns FilterSelectAssist off. resetSelection routes a fixed effect through that same path.
 * updateEnabledState toggles selectionLocked and redraws the row at the head of pendingPositions.
 */
package com.draletro.beauty.mc.preview.panel.module.pure;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult;
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.BaseNoFoldAdapter;
import com.draletro.beauty.mc.preview.panel.module.base.adapter.FilterViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PureFilterAdapter extends BaseNoFoldAdapter {

    public PureFilterAdapter(BasePanelViewModel viewModel, boolean noFold, int retainIndex, Context context) {
        super(viewModel, noFold, retainIndex, context);
    }

    @Override
    protected int resolvePosition(long typeId, Long effectId) {
        // Ignores both ids and always resolves to position 0.
        return 0;
    }

    @Override
    public void resetSelection() {
        MethodCollector.i(82105);
        super.resetSelection();

        // A fixed result with id 70001, fakeId equal to id and isPre false is sent through
        // applyEffectChange, so a reset gets the same unlock and disable side effects as a normal
        // apply.
        EffectApplyResult result = new EffectApplyResult();
        result.id = 70001L;
        result.isPre = false;
        result.fakeId = result.id;
        applyEffectChange(result);
        MethodCollector.o(82105);
    }

    @Override
    protected void applyEffectChange(EffectApplyResult applyResult) {
        MethodCollector.i(82101);
        // Any apply clears the lock and switches FilterSelectAssist off, which also clears and
        // persists its normal value before the result is published.
        selectionLocked = false;
        FilterSelectAssist.getInstance().setEnabled(false);
        put("pure_apply_effect", applyResult);

        MethodCollector.o(82101);
    }

    @Override
    protected List<Long> getIdList() {
        MethodCollector.i(82104);
        List<Long> idList = null;
        // Returns null rather than an empty list when items is null. Each effect id is parsed with
        // Long.parseLong, so a non-numeric id throws NumberFormatException.
        if (items != null) {
            idList = new ArrayList<>(items.size());
            for (EffectInfo2 item : items) {
                idList.add(Long.parseLong(item.getEffectId()));
            }
        }
        MethodCollector.o(82104);

        return idList;
    }

    public List<EffectInfo2> getEffectList() {
        return items;
    }

    public int getSelectedPosition() {
        MethodCollector.i(82107);

        // peek reads the head of pendingPositions without removing it. The head is converted to a
        // raw position and returned only if it lies in [0, getItemCount()); otherwise the method
        // returns 0.
        Integer mode = pendingPositions.peek();
        if (mode != null) {
            int position = toRawPosition(mode);
            if (position >= 0 && position < getItemCount()) {
                MethodCollector.o(82107);
                return position;
            }
        }

        MethodCollector.o(82107);
        return 0;
    }

    @Override
    protected int getType() {
        return 5;
    }

    @Override
    protected void onSelectionChanged(int selected) {
        MethodCollector.i(82100);
        putInt("pure_move_center", selected);
        MethodCollector.o(82100);
    }

    public int updateEnabledState(boolean enabled) {
        MethodCollector.i(82106);
        // A call that does not change the lock returns -1. Otherwise the new value is stored, the
        // raw row of the pending head is redrawn, and the pending value itself is returned, not
        // the raw position. Example: lock false, call with true, pending head 4 gives
        // notifyItemChanged(toRawPosition(4)) and a result of 4.
        if (selectionLocked == enabled) {
            MethodCollector.o(82106);
            return -1;
        }

        selectionLocked = enabled;
        Integer mode = pendingPositions.peek();
        if (mode != null) {
            int position = toRawPosition(mode);
            notifyItemChanged(position);
            MethodCollector.o(82106);
            return mode;
        }
        MethodCollector.o(82106);
        return -1;
    }

    @Override
    public void onAttach() {
        MethodCollector.i(82102);
        super.onAttach();
        // Registers panelCallback under type 5, the same value getType returns.
        panelController.setCallback(5, 1, panelCallback);
        MethodCollector.o(82102);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodCollector.i(82099);
        // items is indexed with the adjusted position, while bindClick still receives the raw
        // adapter position.
        int adjusted = toAdjustedPosition(position);
        EffectInfo2 info = items.get(adjusted);
        FilterViewHolder filterHolder = (FilterViewHolder) holder;
        // States 0 and 3 draw the name in white; every other state draws it in grey.
        if (state == 0 || state == 3) {
            filterHolder.displayName.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            filterHolder.displayName.setTextColor(Color.parseColor("#777777"));
        }

        // The row label is set to the effect id as a string; bindItem runs after it.
        filterHolder.setName(info.getEffectId() + "");
        bindItem(info, adjusted, filterHolder);
        bindClick(filterHolder, info, position);
        MethodCollector.o(82099);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodCollector.i(82098);
        FilterViewHolder filterHolder;
        // noFold picks the album item layout. Both layouts are inflated with the FuCore context
        // rather than the parent's context.
        if (noFold) {
            filterHolder = new FilterViewHolder(LayoutInflater.from(FuCore.getInstance().getContext()).inflate(R.layout.album_normal_filter_item, parent, false));
        } else {
            filterHolder = new FilterViewHolder(LayoutInflater.from(FuCore.getInstance().getContext()).inflate(R.layout.normal_filter_item, parent, false));
        }
        MethodCollector.o(82098);
        return filterHolder;

    }

    @Override
    public void onDetach() {
        MethodCollector.i(82103);
        super.onDetach();

        MethodCollector.o(82103);
    }

}
