package com.draletro.beauty.gallery.ui

import android.app.Application
import android.widget.FrameLayout
import com.draletro.beauty.gallery.model.FolderModel
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BigPicPreviewAdaptorTest {

    @After
    fun resetPlugins() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun pictureThatDecodesToNothingShowsAnEmptyPage() {
        // the load and its delivery run at once, and what the page's subscriber is left with is kept
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        val app = RuntimeEnvironment.getApplication()
        val broken = File(app.filesDir, "broken.jpg").apply { writeText("not a picture") }
        val adapter = BigPicPreviewAdaptor(listOf(FolderModel.MediaItem.create(1, 1, broken.path, broken.path, 0)), null)
        val pager = FrameLayout(app)

        val page = adapter.instantiateItem(pager, 0) as BigPicPreviewAdaptor.ViewHolder

        assertEquals(emptyList<Throwable>(), errors)
        assertEquals(1, pager.childCount)
        assertNull(page.imageView.mBitmap)
    }
}
