/*
 * Holds a named toggle entry bound to an Element: an int kind fixed at construction and a checked
 * flag that stays mutable through setChecked.
 */
package me.ele.uetool.base.item;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import me.ele.uetool.base.Element;

public class SwitchItem extends ElementItem {
    /**
     * Set only by the constructors; there is no setter, so changing the kind means building a new
     * item.
     */
    @Type
    private int type;
    private boolean checked;

    /**
     * Leaves checked at false, the default for a boolean field.
     */
    public SwitchItem(String name, Element element, @Type int type) {
        super(name, element);
        this.type = type;
    }

    public SwitchItem(String name, Element element, @Type int type, boolean checked) {
        super(name, element);
        this.type = type;
        this.checked = checked;
    }

    public int getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Source-only marker for type values; it declares no constants, so nothing limits the range at
     * run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

}
