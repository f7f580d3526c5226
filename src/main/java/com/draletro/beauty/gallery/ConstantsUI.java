/*
 * Declares a source-only marker annotation with no members, so nothing remains at runtime.
 */
package com.draletro.beauty.gallery;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConstantsUI {
    /**
     * 配置信息查询类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface QueryType {
    }
}
