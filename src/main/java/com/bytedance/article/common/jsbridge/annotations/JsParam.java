package com.bytedance.article.common.jsbridge.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A JS bridge method's parameter, read from the call's params under the given name; the default
 * of the parameter's type is used when the call leaves it out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface JsParam {
    String value();

    int getIntDefault() default 0;

    long getLongDefault() default 0L;

    boolean getBooleanDefault() default false;

    double getDoubleDefault() default 0.0;

    float getFloatDefault() default 0f;

    String getStringDefault() default "";
}
