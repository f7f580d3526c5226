/*
 * Wraps one group EffectInfo2 and its child effects as a BeautyItem for the beauty panel. The id,
 * availability and display name are read from the group effect on each call. The children live in
 * a private list copied at construction, while the selection flag and the extra string are plain
 * mutable fields. getItemId returns 0 whatever the effect is.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty;

import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.List;

public class BeautyPanelItem implements BeautyItem {

    private EffectInfo2 effect;
    private List<EffectInfo2> itemList;
    private boolean selected;
    private String extra;

    public BeautyPanelItem(EffectInfo2 effect, List<EffectInfo2> list){
        MethodCollector.i(82394);
        extra = "";
        this.effect = effect;
        // A null list becomes an empty list, so getItemCount never sees null. A non-null list is
        // copied, so later changes to the caller's list do not reach this item.
        itemList = (list == null) ?
                new ArrayList<EffectInfo2>() : new ArrayList<>(list);
        MethodCollector.o(82394);
    }

    /**
     * Passing null for extra makes getExtra return null, because this overwrites the empty default.
     */
    public BeautyPanelItem(EffectInfo2 effect, List<EffectInfo2> list, String extra){
        this(effect, list);
        this.extra = extra;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public Long getItemId() {
        MethodCollector.i(82399);
        Long itemId = 0L;
        MethodCollector.o(82399);
        return itemId;
    }

    @Override
    public Long getEffectId() {
        MethodCollector.i(82395);
        // Parses the effect's string id on every call. A non-numeric id throws
        // NumberFormatException.
        Long effectId = Long.parseLong(effect.getEffectId());
        MethodCollector.o(82395);
        return effectId;
    }

    @Override
    public Boolean isAvailable() {
        MethodCollector.i(82397);
        Boolean available = effect.isLocal();
        MethodCollector.o(82397);
        return available;
    }

    @Override
    public EffectInfo2 getEffect() {
        return effect;
    }

    @Override
    public String getDisplayName() {
        MethodCollector.i(82396);
        String displayName = effect.getDisplayName();
        MethodCollector.o(82396);
        return displayName;
    }

    @Override
    public int getItemCount() {
        MethodCollector.i(82398);
        int size = itemList.size();
        MethodCollector.o(82398);
        return size;
    }

    @Override
    public List<EffectInfo2> getItemList() {
        // Returns the internal list itself, not a copy, so changes made through it change
        // getItemCount.
        return itemList;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
