/*
 * Receives the name and list position of a selected item.
 */
package com.lorsavia.lite.creator.adapter

interface ItemSelectListener {
    fun onItemSelected(name: String, position: Int)
}
