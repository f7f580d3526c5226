/*
 * Annotation kept in source only, with no members or targets.
 */
package com.draletro.beauty.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Corner {}
