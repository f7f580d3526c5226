/*
 * Groups one banner's container, icon, title, description and button; any of them may be null.
 */
package com.draletro.beauty.libadbanner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class BannerView(val container: ViewGroup?, val iconView: View?, val titleView: TextView?, val descriptionView: TextView?, val progressButton: ProgressButton?) {
}
