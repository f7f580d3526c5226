/*
 * Stand-in for the code-protection tool's marker (the maker's obfuscator, served by no registry):
 * it marks the classes and methods the tool protects at build time; nothing is done with it here.
 */
package com.bytedance;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface JProtect {
}
