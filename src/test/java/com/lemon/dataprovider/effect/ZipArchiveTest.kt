package com.lemon.dataprovider.effect

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ZipArchiveTest {

    private fun zipBytes(vararg entries: Pair<String, String>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            entries.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    @Test
    fun entriesAreGroupedByTheirFolder() {
        val bytes = zipBytes("top.json" to "{}", "res/a.png" to "a", "res/b.png" to "b")

        val dict = ZipArchive.getFileListFromZip(ByteArrayInputStream(bytes))

        assertEquals(listOf("top.json"), dict[""]!!.map { it.name })
        assertEquals(listOf("res/a.png", "res/b.png"), dict["res"]!!.map { it.name })
        assertEquals(listOf("top.json", "res/a.png", "res/b.png"), ZipArchive.listEntries(ByteArrayInputStream(bytes)))
    }

    @Test
    fun zipFileExtractionSkipsDotFilesAndEntriesOutsideTheFolder() {
        val dir = Files.createTempDirectory("zip_archive").toFile()
        val zip = File(dir, "effect.zip")
        zip.writeBytes(zipBytes("res/a.txt" to "kept", "res/.hidden" to "x", "../escape.txt" to "x"))
        val dest = File(dir, "out")

        ZipArchive.extractFilesFromZip(ZipFile(zip), dest)

        assertEquals("kept", File(dest, "res/a.txt").readText())
        assertFalse(File(dest, "res/.hidden").exists())
        assertFalse(File(dir, "escape.txt").exists())
        assertTrue(dir.deleteRecursively())
    }
}
