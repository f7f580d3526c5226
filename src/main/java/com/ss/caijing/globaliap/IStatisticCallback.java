/*
 * Receives a label and a map of string values together.
 */
package com.ss.caijing.globaliap;

import java.util.Map;

public interface IStatisticCallback {
    void onStatisticCallback(String label, Map<String, String> values);
}
