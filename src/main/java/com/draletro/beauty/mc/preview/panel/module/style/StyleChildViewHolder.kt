/*
 * Declares an empty child view holder that passes null to ChildViewHolder.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import com.draletro.beauty.view.fold.viewholders.ChildViewHolder

class StyleChildViewHolder protected constructor() : ChildViewHolder(null) {

}
