/*
 * Stand-in for the UETool debugging library's element: the view an inspector item is about.
 * The library is not served by a registry here; only the type its item classes name.
 */
package me.ele.uetool.base;

public class Element {
}
