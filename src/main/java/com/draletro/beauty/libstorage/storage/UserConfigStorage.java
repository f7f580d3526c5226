/*
 * Binds KeyConfigStorage to the user_kv_config table of the given AccountDatabase and supplies the
 * full-table read.
 */
package com.draletro.beauty.libstorage.storage;

import android.database.Cursor;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

import java.util.HashMap;

public class UserConfigStorage extends KeyConfigStorage {

    public UserConfigStorage(AccountDatabase accountDatabase) {
        super(accountDatabase, "user_kv_config");
    }

    @Override
    protected HashMap<String, String> queryAllConfigs() {
        MethodCollector.i(78395);
        HashMap<String, String> map = new HashMap(0);
        Cursor cursor = null;
        try {
            cursor = dbHelper.getReadableDatabase().rawQuery(
                    String.format("select * from %s order by %s asc",
                            mTableName, "key"), null);
            if (cursor.moveToFirst()) {
                do {
                    // The key column is read as an int and turned back into its decimal string; 12
                    // becomes "12".
                    int key = cursor.getInt(cursor.getColumnIndex("key"));
                    String value = cursor.getString(cursor.getColumnIndex("value"));
                    map.put((key) + "", value);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.e("KVUserConfigStorage", "queryAllConfigData-> failed, " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            MethodCollector.o(78395);
        }

        return map;
    }
}
