/*
 * Gson-mapped category holding an id and a display name, both starting as empty strings, whose
 * setters wrap the assignment in a MethodCollector i/o pair sharing one number.
 */
package com.lemon.dataprovider.style.main.panel

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.annotations.SerializedName

class Category {
    @SerializedName("id")
    var id: String = ""
        set(value) {
            MethodCollector.i(76452);
            field = value
            MethodCollector.o(76452);
        }

    @SerializedName("display_name")
    var displayName: String = ""
        set(value) {
            MethodCollector.i(76453);
            field = value
            MethodCollector.o(76453);
        }
}
