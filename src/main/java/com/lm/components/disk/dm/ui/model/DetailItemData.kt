/*
 * Detail list entry wrapping one EntityState, tagged ITEM.
 */
package com.lm.components.disk.dm.ui.model

class DetailItemData(val entityState: EntityState) :
    DetailData(type = DetailDataType.ITEM)
