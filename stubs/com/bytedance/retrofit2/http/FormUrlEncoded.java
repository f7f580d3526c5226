/* Stand-in for the network stack's request annotation @FormUrlEncoded (read by com.bytedance.ttnet.h.d_2): the fields go in a form-encoded body. */
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface FormUrlEncoded {
}
