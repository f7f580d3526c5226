/*
 * Declares an annotation that stays visible at runtime, goes on types, and carries one string
 * value that defaults to empty.
 */
package com.draletro.beauty.ablib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface AbLabEntitySymbol {
    String value() default "";
}
