/*
 * Generic view of a panel item group: selection, id, item count, items.
 */
package com.draletro.beauty.mc.preview.panel.module.base;

import java.util.List;

public interface PanelItemList<T> {

    boolean isSelected();

    Long getItemId();

    int getItemCount();

    List<T> getItemList();
}
