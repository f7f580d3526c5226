package com.lm.components.disk.lru

import android.app.Application
import com.lm.components.disk.DiskManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiskCacheTest {

    @Test
    fun aWrittenFileReadsBackUntilItIsRemoved() {
        DiskManager.applicationContext = RuntimeEnvironment.getApplication()
        val cache = DiskCache("dc_test", type = DiskCache.DiskType.DISK_TYPE_CACHE)
        val bytes = "cached bytes".toByteArray()

        cache.writeTo("a.txt") { this!!.write(bytes) }
        var read: ByteArray? = null
        cache.readFrom("a.txt") { read = this?.readBytes() }
        assertArrayEquals(bytes, read)
        assertTrue(cache.fileExist("a.txt"))

        cache.removeFile("a.txt")
        assertFalse(cache.fileExist("a.txt"))
        var missing: ByteArray? = byteArrayOf(1)
        cache.readFrom("a.txt") { missing = this?.readBytes() }
        assertNull(missing)
    }

    @Test
    fun aFailedWriteLeavesTheNameWritable() {
        DiskManager.applicationContext = RuntimeEnvironment.getApplication()
        val cache = DiskCache("dc_failed_write", type = DiskCache.DiskType.DISK_TYPE_CACHE)
        val bytes = "second try".toByteArray()

        try {
            cache.writeTo("b.txt") { throw IOException("disk full") }
        } catch (e: IOException) {
        }
        cache.writeTo("b.txt") { this!!.write(bytes) }
        var read: ByteArray? = null
        cache.readFrom("b.txt") { read = this?.readBytes() }
        assertArrayEquals(bytes, read)
    }
}
