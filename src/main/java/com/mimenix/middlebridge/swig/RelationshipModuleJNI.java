/*
 * Declares the native entry points for Relationship: the smart-pointer upcast, two getters that
 * take the address together with the Java object, and the destructor.
 */
package com.mimenix.middlebridge.swig;

public class RelationshipModuleJNI {
    public static final native long Relationship_SWIGSmartPtrUpcast(long j);

    public static final native long Relationship_getIdToId(long j, Relationship relationship);

    public static final native int Relationship_getType(long j, Relationship relationship);

    public static final native void delete_Relationship(long j);
}
