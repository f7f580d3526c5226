/*
 * Exposes a PostureCategory through the PostureType interface by forwarding its id, displayName
 * and resourceIds on every call.
 */
package com.draletro.beauty.tab

import com.draletro.beauty.posture.PostureCategory

class PostureTypeAdapter(
    private val info: PostureCategory
) : PostureType {
    override fun getId(): Long {
        return info.id
    }

    override fun getDisplayName(): String {
        return info.displayName
    }

    override fun getIds(): List<Long> {
        return info.resourceIds
    }
}
