/*
 * Describes a panel's display text, icon and tag list, each optional, with a tag update stamp.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.android.ugc.effectmanager.effect.model.UrlModel

data class PanelDesc(
    var text: String? = null,
    var icon: UrlModel? = null,
    var tags_updated_at: String? = null,
    var extra: String? = null,
    var tags: List<String>? = null,
)
