/*
 * Holds a type name and a value, both as mutable strings.
 */
package com.bytedance.article.common.errorlog;

public class TypedValue {
    public String type;

    public String value;

    public TypedValue(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
