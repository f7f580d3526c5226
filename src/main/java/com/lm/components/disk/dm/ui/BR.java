/*
 * Declares an empty public class with no fields or methods.
 */
package com.lm.components.disk.dm.ui;

public class BR {
}
