package com.lorsavia.lite.creator.bean

/**
 * Every panel type, in declaration order, for looking one up by its draft type.
 */
object PanelTypeRegistry {

    fun getAllPanelTypes(): List<PanelType> = PanelType.values().toList()
}
