/*
 * Converts a list of long ids to one comma-joined string and back, so a list can be kept in a
 * single text column. Both directions turn null or empty input into null, and each return path
 * closes the MethodCollector.i call it opened with the matching o call.
 */
package com.draletro.beauty.posture.database;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class IntegerListTransfer {
    /**
     * Joins values in list order with no spaces, e.g. [3, 7, 12] becomes "3,7,12" and [5] becomes
     * "5".
     */
    public static String idListToString(List<Long> list) {
        MethodCollector.i(84170);
        if (list == null || list.isEmpty()) {
            MethodCollector.o(84170);
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (i != 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(list.get(i));
        }
        String result = stringBuilder.toString();
        MethodCollector.o(84170);
        return result;
    }

    /**
     * Parsing is all or nothing: one part that Long.valueOf rejects makes the whole result null,
     * e.g. "3,x,7" gives null, and "3,,7" gives null because the empty part fails.
     */
    public static List<Long> stringToIdList(String joinedIds) {
        MethodCollector.i(84171);
        String[] split;
        if (joinedIds == null || joinedIds.isEmpty()) {
            MethodCollector.o(84171);
            return null;
        }
        List<Long> ids = new ArrayList<>();
        int length;
        int i;
        String part;
        if (joinedIds.contains(",")) {
            try {
                // String.split drops trailing empty strings, so "3,7," still gives [3, 7].
                split = joinedIds.split(",");
                length = split.length;
                i = 0;
                while (i < length) {
                    part = split[i];
                    try {
                        ids.add(Long.valueOf(part));
                        i++;
                    } catch (Exception e) {
                        Logger.e("IntegerListTransfer", "stringToIntList failure, data is illegal!");
                        MethodCollector.o(84171);
                        return null;
                    }
                }
                MethodCollector.o(84171);
                return ids;
            } catch (Exception e2) {
                Logger.e("IntegerListTransfer", "stringToIntList failure, strings is illegal!");
                MethodCollector.o(84171);
                return null;
            }
        }
        // Input without a comma is parsed as one id, e.g. "42" gives [42].
        try {
            ids.add(Long.valueOf(joinedIds));
            MethodCollector.o(84171);
            return ids;
        } catch (Exception e3) {
            Logger.e("IntegerListTransfer", "stringToIntList failure, data is illegal!");
            MethodCollector.o(84171);
            return null;
        }
    }
}
