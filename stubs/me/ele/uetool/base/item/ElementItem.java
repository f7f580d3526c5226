/*
 * Stand-in for the UETool debugging library's element item: one named row of the inspector about
 * an element.
 */
package me.ele.uetool.base.item;

import me.ele.uetool.base.Element;

public class ElementItem {
    private final String name;
    private final Element element;

    public ElementItem(String name, Element element) {
        this.name = name;
        this.element = element;
    }
}
