/*
 * Stores byte streams in a DiskLruCache whose directory sits under the app's internal or external
 * files, cache or parent directory, with entry keys produced by MD5KeyGenerator.keyGen from the
 * given file name. Each constructor resolves and creates the directory and then opens the cache,
 * and the child constructor nests a directory under the parent's absolutePath. Reads and writes
 * hand a nullable stream to the caller's block, so after close() or delete() the block runs with
 * null. The async variants run the same calls on GlobalScope.
 */
package com.lm.components.disk.lru

import com.lm.components.disk.DiskManager

import com.jakewharton.disklrucache.DiskLruCache

import java.io.File
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DiskCache {

    enum class DiskType {
        DISK_TYPE_FILES,
        DISK_TYPE_CACHE,
        DISK_TYPE_ROOT,
    }

    private var diskLruCache: DiskLruCache? = null
    /**
     * The default is 1024 * 1024 * 5 = 5,242,880 bytes, and both constructors overwrite it with
     * their capacity argument.
     */
    private var capacityDisk: Long = 1024 * 1024 * 5 //5M
    private var innerDisk: Boolean = false
    private lateinit var typeDisk: DiskType
    private lateinit var pathDisk: String
    private var parentTag: String? = null
    private var absolutePath: String? = null


    companion object {}

    /**
     * With the defaults, a tag of "img" resolves to filesDir/img on internal storage, and makeDir
     * then opens the cache there.
     */
    constructor(tag: String, capacity: Long = 1024 * 1024 * 5, type: DiskType = DiskType.DISK_TYPE_FILES, inner: Boolean = true) {
        this.innerDisk = inner
        this.typeDisk = type
        this.pathDisk = tag
        this.capacityDisk = capacity
        this.absolutePath = null
        this.parentTag = null
        this.makeDir()
    }

    /**
     * This is true only when a snapshot exists, and the snapshot is closed at once so the check
     * holds no file open; a closed cache gives false.
     */
    fun fileExist(fileName: String) = diskLruCache?.get(MD5KeyGenerator.keyGen(fileName))?.apply { close() } != null

    /**
     * 获取二级目录的缓存
     */
    fun getSubDiskCache(subTag: String, capacity: Long = 1024 * 1024 * 5) = DiskCache(this, subTag, capacity)

    /**
     * The child inherits innerDisk and typeDisk from the parent but takes its own capacity, and it
     * lives in parent.absolutePath/subTag.
     */
    constructor(parent: DiskCache, subTag: String, capacity: Long = 1024 * 1024 * 5) {
        this.innerDisk = parent.innerDisk
        this.typeDisk = parent.typeDisk
        this.capacityDisk = capacity
        this.pathDisk = subTag
        this.parentTag = parent.pathDisk

        val pathJoin = parent.absolutePath + File.separator + pathDisk
        val pathFile = File(pathJoin)

        if (!pathFile.exists()) {
            pathFile.mkdirs()
        }

        this.absolutePath = pathFile.absolutePath

        open()
    }

    /**
     * absolutePath must be set before open(), because open() dereferences it with !!.
     */
    private fun makeDir() {
        if (innerDisk) {
            this.makeInnerDir()
        } else {
            this.makeOuterDir()
        }

        open()
    }

    private fun makeInnerDir() {
        // DISK_TYPE_ROOT falls into the else branch, which uses the parent of filesDir.
        val targetFile = when (typeDisk) {
            DiskType.DISK_TYPE_FILES -> File(DiskManager.applicationContext.filesDir, pathDisk)
            DiskType.DISK_TYPE_CACHE -> File(DiskManager.applicationContext.cacheDir, pathDisk)
            else -> File(DiskManager.applicationContext.filesDir.parent, pathDisk)
        }

        if (!targetFile.exists()) {
            targetFile.mkdirs()
        }

        this.absolutePath = targetFile.absolutePath
    }

    private fun makeOuterDir() {
        val targetFile = when (typeDisk) {
            DiskType.DISK_TYPE_FILES -> File(DiskManager.applicationContext.getExternalFilesDir(null), pathDisk)
            DiskType.DISK_TYPE_CACHE -> File(DiskManager.applicationContext.externalCacheDir, pathDisk)
            else -> File(DiskManager.applicationContext.externalCacheDir?.parent, pathDisk)
        }

        if (!targetFile.exists()) {
            targetFile.mkdirs()
        }

        this.absolutePath = targetFile.absolutePath
    }

    fun close() {
        diskLruCache?.close()
        diskLruCache = null
    }

    /**
     * The cache is closed, its entries are deleted, and then the whole directory is removed,
     * including any child cache directories nested inside it.
     */
    fun delete() {
        diskLruCache?.close()
        diskLruCache?.delete()

        absolutePath?.let {

            File(it).deleteRecursively()
        }

        diskLruCache = null
    }

    /**
     * Calling this again while the cache is open does nothing; version 0 and one value per entry
     * mean streams always use index 0.
     */
    fun open() {
        if (diskLruCache == null) {
            diskLruCache = DiskLruCache.open(File(absolutePath!!), 0, 1, capacityDisk)
        }

    }


    /**
     * 删除文件
     */
    fun removeFile(fileName: String) {
        diskLruCache?.remove(MD5KeyGenerator.keyGen(fileName))
    }

    /**
     * 当前磁盘使用了多大
     */
    fun size() = diskLruCache?.size()

    /**
     * 读取
     */
    fun readFrom(fileName: String, block: InputStream?.() -> Unit) {
        // A missing entry or a closed cache yields a null stream, and the block still runs with
        // it.
        val inputStream = diskLruCache?.get(MD5KeyGenerator.keyGen(fileName))?.getInputStream(0)
        try {
            block(inputStream)
        } finally {
            inputStream?.close()
        }

    }

    /**
     * 异步读取
     */
    fun readFromAsync(fileName: String, block: InputStream?.() -> Unit) {
        GlobalScope.launch {
            readFrom(fileName, block)
        }
    }


    /**
     * 写入
     */
    fun writeTo(fileName: String, block: OutputStream?.() -> Unit) {
        // edit() returns null while another edit of the same key is open; the safe calls then pass
        // null to the block and skip the commit.
        val editor = diskLruCache?.edit(MD5KeyGenerator.keyGen(fileName))
        val outputStream = editor?.newOutputStream(0)
        try {
            block(outputStream)
        } catch (e: Throwable) {
            outputStream?.close()
            editor?.abort()
            throw e
        }

        outputStream?.close()

        // commit() makes the entry readable, and flush() then writes the journal to disk.
        editor?.commit()
        diskLruCache?.flush()
    }

    /**
     * 异步写入
     */
    fun writeToAsync(fileName: String, block: OutputStream?.() -> Unit) {
        // The coroutine is not tied to any lifecycle, and errors from writeTo are not returned to
        // the caller.
        GlobalScope.launch {
            writeTo(fileName, block)
        }
    }

}
