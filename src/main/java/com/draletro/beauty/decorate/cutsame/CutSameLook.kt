/*
 * Maps one looks entry to its template id and resource id, with optional type codes.
 */
package com.draletro.beauty.decorate.cutsame

class CutSameLook {
    var type: List<Int>? = null
    var template_id: Long = 0
    var resource_id: Long = 0
}
