package com.draletro.beauty.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.draletro.beauty.share.ShareListView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.constants.Constants
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The brush's share page: opened by the intent BrushActivity sends with the composed
 * cover, it shows the cover; offline a share stops with its tip, online WeChat's share screen
 * gets the file.
 */
@RunWith(StartRunner::class)
class BrushShareStartTest {

    @Test
    fun theComposedCoverShowsOnTheSharePageAndGoesToOtherApps() {
        StartFlow.launch {}
        val app = StartFlow.application()
        val cover = File(Constants.brushCoverDir).apply { mkdirs() }.resolve("cover.jpg")
        val bitmap = Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
        cover.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // What BrushActivity.startShareActivity sends once the cover is composed.
        val intent = Intent("com.draletro.beauty.activity.BrushShareActivity")
            .setPackage(app.packageName)
            .putExtra("file_path", cover.path)
            .putExtra("brush_enter_from", "album")
        assertEquals(BrushShareActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val share = Robolectric.buildActivity(BrushShareActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertEquals(app.getString(R.string.str_photo_save_success), ShadowToast.getTextOfLatestToast())
        assertEquals(120, (share.findViewById<ImageView>(R.id.iv_brush_share_content).drawable as BitmapDrawable).bitmap.height)

        val list = StartFlow.views(share.window.decorView).filterIsInstance<ShareListView>().first { (it.adapter?.itemCount ?: 0) == 6 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 300)
        // Offline: the share stops with its tip and nothing is sent.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        list.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(share).nextStartedActivity)
        assertEquals(app.getString(R.string.str_login_error_tips), ShadowToast.getTextOfLatestToast())

        // Online again: WeChat's share screen gets the cover.
        connectivity.setActiveNetworkInfo(online)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.tencent.mm", send.component!!.packageName)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(cover.length(), app.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.size.toLong())
    }
}
