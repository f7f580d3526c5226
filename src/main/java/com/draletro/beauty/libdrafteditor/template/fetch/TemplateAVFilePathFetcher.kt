/*
 * Resolves the media paths named by a template against a workspace directory. It returns a map
 * from each requested path to the path that should be used.
 */
package com.draletro.beauty.libdrafteditor.template.fetch

import com.lm.components.log.Logger
import com.mimenix.middlebridge.swig.IAVFilePathFetcher
import com.mimenix.middlebridge.swig.MapOfStringString
import com.mimenix.middlebridge.swig.SetOfString
import java.io.File

class TemplateAVFilePathFetcher : IAVFilePathFetcher() {
    private fun fileExist(path: String): Boolean {
        if (path.isBlank()) {
            return false
        } else {
            //uri情况，认为文件如果有传入，就认为他是存在的
            if (path.startsWith("content://")) {
                return true;
            } else {
                return File(path).exists()
            }
        }
    }

    override fun getAVFilePathMap(workspace: String, path_set: SetOfString): MapOfStringString {
        var map = MapOfStringString()
        val iterator = path_set.iterator();
        while (iterator.hasNext()) {
            val key = iterator.next()

            Logger.d("TemplateAVFilePathFetcher", "getAVFilePathMap path_set=" + key)
            // Only non-empty keys that neither exist nor already start with workspace get the
            // prefix. For example, with workspace "/ws", a missing key "a.mp4" gives "/ws/a.mp4",
            // while "/ws/a.mp4" or an existing file maps to itself.
            if (key.length > 0 && (!fileExist(key) && !key.startsWith(workspace))) {
                val path = "$workspace/$key"
                map.set(key, path);

                Logger.d("TemplateAVFilePathFetcher", "getAVFilePathMap path=" + path)
            } else {
                map.set(key, key);

                Logger.d("TemplateAVFilePathFetcher", "getAVFilePathMap it path=" + key)
            }
        }

        return map
    }

    companion object
}
