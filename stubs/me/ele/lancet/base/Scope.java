/*
 * Stand-in for the Lancet AOP annotations (me.ele.lancet), which no registry serves. They mark the
 * weaving hooks of the build; here they are kept at compile time only and weave nothing.
 */
package me.ele.lancet.base;

/** Which classes a hook reaches: the target itself, its direct subclasses, all of them, or the leaves. */
public enum Scope {
    SELF, DIRECT, ALL, LEAF
}
