/*
 * Holds effect query results: a cursor, three Effect lists that default to empty rather than null,
 * and a nullable update time; the open class and properties let subclasses override each field.
 */
package com.ss.ugc.effectplatform.model

import androidx.annotation.Keep
import com.ss.android.ugc.effectmanager.effect.model.Effect

@Keep
open class QueryTopChecklistEffectsModel(
    open var cursor: Int = 0,
    open var collection: List<Effect> = arrayListOf(),
    open var effects: List<Effect> = arrayListOf(),
    open var bind_effects: List<Effect> = arrayListOf(),
    open var last_updated_at: Long? = null
)
