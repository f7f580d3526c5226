/*
 * Holds the state of a panel notice: a key, whether it is shown, and its source, which defaults to
 * "user". reset restores those defaults in place. Equality compares the same three properties that
 * the data class uses for hashCode.
 */
package com.lemon.dataprovider.panel

data class PanelNotice(var key: String = "",
                       var show: Boolean= false,
                       var source:String? = "user"
){
    fun reset(){
        key = ""
        show = false
        source = "user"
    }
    /**
     * Compares exactly the three constructor properties, matching the generated hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is PanelNotice) {
            key == other.key && show== other.show && source == other.source
        } else
            false
    }

}
