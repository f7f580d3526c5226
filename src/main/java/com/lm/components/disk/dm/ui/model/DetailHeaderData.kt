/*
 * Header entry of the detail list with a key and a size, tagged HEADER.
 */
package com.lm.components.disk.dm.ui.model

class DetailHeaderData(val key: String, val size: Long) :
    DetailData(type = DetailDataType.HEADER)
