/* Stand-in for the network stack's request annotation @PartMap (read by com.bytedance.ttnet.h.d_2): multipart parts, one per entry. */
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface PartMap {
    String value() default "binary";
}
