package com.lm.components.disk.dm.ui.model

import com.lm.components.disk.dm.model.Entity

/**
 * UI实体及状态
 * 主要是增加checked（表示是否选中），visible（表示是否显示）状态
 */
class EntityState(
    val entity: Entity,
    var checked: Boolean = false,
    var visible: Boolean = true
) {
}
