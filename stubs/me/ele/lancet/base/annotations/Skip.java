/*
 * Stand-in for the Lancet AOP annotations (me.ele.lancet), which no registry serves. They mark the
 * weaving hooks of the build; here they are kept at compile time only and weave nothing.
 */
package me.ele.lancet.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Skip {

}
