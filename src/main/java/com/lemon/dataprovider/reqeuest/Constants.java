/*
 * Declares an empty public class with no fields or methods.
 */
package com.lemon.dataprovider.reqeuest;

public class Constants {
}
