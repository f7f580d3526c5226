/*
 * Base type for detail list entries; each subclass fixes its DetailDataType tag.
 */
package com.lm.components.disk.dm.ui.model

abstract class DetailData(val type: DetailDataType)
