/*
 * Abstract base activity for gallery screens; it uses activity_standard_gallery as its layout and
 * implements Injectable.
 */
package com.mimenix.gallery.ui

import com.ss.android.ugc.dagger.android.injection.Injectable
import com.mimenix.gallery.GalleryResources
import com.mimenix.infrastructure.base.BaseActivity

abstract class StandardGalleryActivity : BaseActivity(), Injectable  {
    override val layoutId = GalleryResources.LayoutResources.activity_standard_gallery
}
