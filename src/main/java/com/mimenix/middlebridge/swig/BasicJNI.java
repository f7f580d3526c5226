/*
 * Declares the static native entry points that Java wrapper classes in this package use to drive
 * native containers. The containers are vectors of boolean, character, integer, floating-point and
 * string elements, a string-to-string map and a string set. Each container is known to Java only
 * as a long handle: a constructor returns it, each instance operation takes it first together with
 * its wrapper object, and a delete function takes the handle alone. Map and set traversal works on
 * separate iterator handles returned by begin, end or find, which are compared with isNot and
 * released with their own delete function. Where an element type is wider than its same-width
 * signed Java type, a larger Java type carries it.
 */
package com.mimenix.middlebridge.swig;

/**
 * The class keeps no fields, so all container state lives on the native side behind the handles
 * passed in and out. Calling any of these methods before a native library that supplies them has
 * been loaded fails with UnsatisfiedLinkError, as the JNI rules for native methods require.
 */
public class BasicJNI {
  /**
   * The no-argument constructor returns a long handle that is Java's only reference to the native
   * vector. The garbage collector does not free native memory, so a handle dropped without a call
   * to delete_VectorOfBool leaves that memory unreachable.
   */
  public final static native long new_VectorOfBool__SWIG_0();
  /**
   * Builds a new vector from an existing one and returns a fresh handle. Passing the existing
   * wrapper object alongside its handle makes it a JNI local reference for the whole call, so the
   * Java object stays reachable while native code reads through the handle.
   */
  public final static native long new_VectorOfBool__SWIG_1(long jarg1, VectorOfBool jarg1_);
  /**
   * The third constructor form takes an int followed by a value of the element type. Each later
   * vector group repeats this three-constructor pattern with only the element type changed.
   */
  public final static native long new_VectorOfBool__SWIG_2(int jarg1, boolean jarg2);
  /**
   * Sizes and positions cross the boundary as Java int, while reserve and capacity below use long.
   * Index-based calls therefore cannot name any position above Integer.MAX_VALUE (2147483647),
   * even if capacity reports a larger number.
   */
  public final static native int VectorOfBool_doSize(long jarg1, VectorOfBool jarg1_);
  /**
   * The two add forms are told apart by suffix. __SWIG_0 takes only the element, and __SWIG_1
   * takes an int position before the element.
   */
  public final static native void VectorOfBool_doAdd__SWIG_0(long jarg1, VectorOfBool jarg1_, boolean jarg2);
  public final static native void VectorOfBool_doAdd__SWIG_1(long jarg1, VectorOfBool jarg1_, int jarg2, boolean jarg3);
  /**
   * In this vector, doRemove returns a value of the element type, the same type that doGet
   * returns, instead of void.
   */
  public final static native boolean VectorOfBool_doRemove(long jarg1, VectorOfBool jarg1_, int jarg2);
  /**
   * Takes two int positions and returns nothing, so the caller gets no count or removed values
   * back.
   */
  public final static native void VectorOfBool_doRemoveRange(long jarg1, VectorOfBool jarg1_, int jarg2, int jarg3);
  public final static native boolean VectorOfBool_doGet(long jarg1, VectorOfBool jarg1_, int jarg2);
  /**
   * doSet returns a value of the element type as well as taking one, so a single native call both
   * writes and reports.
   */
  public final static native boolean VectorOfBool_doSet(long jarg1, VectorOfBool jarg1_, int jarg2, boolean jarg3);
  public final static native boolean VectorOfBool_isEmpty(long jarg1, VectorOfBool jarg1_);
  public final static native void VectorOfBool_clear(long jarg1, VectorOfBool jarg1_);
  /**
   * reserve takes a long and capacity returns a long. These are the only size-related values in
   * each vector group that are not limited to int range.
   */
  public final static native void VectorOfBool_reserve(long jarg1, VectorOfBool jarg1_, long jarg2);
  public final static native long VectorOfBool_capacity(long jarg1, VectorOfBool jarg1_);
  /**
   * delete takes only the handle, with no wrapper object, so the wrapper can call it when it no
   * longer wants to use its own state.
   */
  public final static native void delete_VectorOfBool(long jarg1);
  public final static native long new_VectorOfChar__SWIG_0();
  public final static native long new_VectorOfChar__SWIG_1(long jarg1, VectorOfChar jarg1_);
  /**
   * Char elements travel as Java char, an unsigned 16-bit UTF-16 code unit, in the constructor,
   * add, get, set and remove calls alike.
   */
  public final static native long new_VectorOfChar__SWIG_2(int jarg1, char jarg2);
  public final static native int VectorOfChar_doSize(long jarg1, VectorOfChar jarg1_);
  public final static native void VectorOfChar_doAdd__SWIG_0(long jarg1, VectorOfChar jarg1_, char jarg2);
  public final static native void VectorOfChar_doAdd__SWIG_1(long jarg1, VectorOfChar jarg1_, int jarg2, char jarg3);
  public final static native char VectorOfChar_doRemove(long jarg1, VectorOfChar jarg1_, int jarg2);
  public final static native void VectorOfChar_doRemoveRange(long jarg1, VectorOfChar jarg1_, int jarg2, int jarg3);
  public final static native char VectorOfChar_doGet(long jarg1, VectorOfChar jarg1_, int jarg2);
  public final static native char VectorOfChar_doSet(long jarg1, VectorOfChar jarg1_, int jarg2, char jarg3);
  public final static native boolean VectorOfChar_isEmpty(long jarg1, VectorOfChar jarg1_);
  public final static native void VectorOfChar_clear(long jarg1, VectorOfChar jarg1_);
  public final static native void VectorOfChar_reserve(long jarg1, VectorOfChar jarg1_, long jarg2);
  public final static native long VectorOfChar_capacity(long jarg1, VectorOfChar jarg1_);
  public final static native void delete_VectorOfChar(long jarg1);
  public final static native long new_VectorOfUChar__SWIG_0();
  public final static native long new_VectorOfUChar__SWIG_1(long jarg1, VectorOfUChar jarg1_);
  /**
   * UChar elements travel as Java short (range -32768 to 32767). This covers values from 128 to
   * 255, which a Java byte (range -128 to 127) cannot represent as positive numbers.
   */
  public final static native long new_VectorOfUChar__SWIG_2(int jarg1, short jarg2);
  public final static native int VectorOfUChar_doSize(long jarg1, VectorOfUChar jarg1_);
  /**
   * Both add forms, and the get, set and remove calls below, use short for the element, so any
   * value the wrapper produces stays in short range.
   */
  public final static native void VectorOfUChar_doAdd__SWIG_0(long jarg1, VectorOfUChar jarg1_, short jarg2);
  public final static native void VectorOfUChar_doAdd__SWIG_1(long jarg1, VectorOfUChar jarg1_, int jarg2, short jarg3);
  public final static native short VectorOfUChar_doRemove(long jarg1, VectorOfUChar jarg1_, int jarg2);
  public final static native void VectorOfUChar_doRemoveRange(long jarg1, VectorOfUChar jarg1_, int jarg2, int jarg3);
  public final static native short VectorOfUChar_doGet(long jarg1, VectorOfUChar jarg1_, int jarg2);
  public final static native short VectorOfUChar_doSet(long jarg1, VectorOfUChar jarg1_, int jarg2, short jarg3);
  public final static native boolean VectorOfUChar_isEmpty(long jarg1, VectorOfUChar jarg1_);
  public final static native void VectorOfUChar_clear(long jarg1, VectorOfUChar jarg1_);
  public final static native void VectorOfUChar_reserve(long jarg1, VectorOfUChar jarg1_, long jarg2);
  public final static native long VectorOfUChar_capacity(long jarg1, VectorOfUChar jarg1_);
  public final static native void delete_VectorOfUChar(long jarg1);
  public final static native long new_VectorOfShort__SWIG_0();
  public final static native long new_VectorOfShort__SWIG_1(long jarg1, VectorOfShort jarg1_);
  /**
   * Short elements also use Java short, the same Java type as VectorOfUChar, so the two vector
   * kinds look alike from the Java side.
   */
  public final static native long new_VectorOfShort__SWIG_2(int jarg1, short jarg2);
  public final static native int VectorOfShort_doSize(long jarg1, VectorOfShort jarg1_);
  public final static native void VectorOfShort_doAdd__SWIG_0(long jarg1, VectorOfShort jarg1_, short jarg2);
  public final static native void VectorOfShort_doAdd__SWIG_1(long jarg1, VectorOfShort jarg1_, int jarg2, short jarg3);
  public final static native short VectorOfShort_doRemove(long jarg1, VectorOfShort jarg1_, int jarg2);
  public final static native void VectorOfShort_doRemoveRange(long jarg1, VectorOfShort jarg1_, int jarg2, int jarg3);
  public final static native short VectorOfShort_doGet(long jarg1, VectorOfShort jarg1_, int jarg2);
  public final static native short VectorOfShort_doSet(long jarg1, VectorOfShort jarg1_, int jarg2, short jarg3);
  public final static native boolean VectorOfShort_isEmpty(long jarg1, VectorOfShort jarg1_);
  public final static native void VectorOfShort_clear(long jarg1, VectorOfShort jarg1_);
  public final static native void VectorOfShort_reserve(long jarg1, VectorOfShort jarg1_, long jarg2);
  public final static native long VectorOfShort_capacity(long jarg1, VectorOfShort jarg1_);
  public final static native void delete_VectorOfShort(long jarg1);
  public final static native long new_VectorOfUShort__SWIG_0();
  public final static native long new_VectorOfUShort__SWIG_1(long jarg1, VectorOfUShort jarg1_);
  /**
   * UShort elements travel as Java int. A value such as 65535 is larger than Short.MAX_VALUE
   * (32767) but fits easily in int.
   */
  public final static native long new_VectorOfUShort__SWIG_2(int jarg1, int jarg2);
  public final static native int VectorOfUShort_doSize(long jarg1, VectorOfUShort jarg1_);
  public final static native void VectorOfUShort_doAdd__SWIG_0(long jarg1, VectorOfUShort jarg1_, int jarg2);
  public final static native void VectorOfUShort_doAdd__SWIG_1(long jarg1, VectorOfUShort jarg1_, int jarg2, int jarg3);
  /**
   * doRemove, doGet and doSet in this group all return int, in line with the widened element type.
   */
  public final static native int VectorOfUShort_doRemove(long jarg1, VectorOfUShort jarg1_, int jarg2);
  public final static native void VectorOfUShort_doRemoveRange(long jarg1, VectorOfUShort jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfUShort_doGet(long jarg1, VectorOfUShort jarg1_, int jarg2);
  public final static native int VectorOfUShort_doSet(long jarg1, VectorOfUShort jarg1_, int jarg2, int jarg3);
  public final static native boolean VectorOfUShort_isEmpty(long jarg1, VectorOfUShort jarg1_);
  public final static native void VectorOfUShort_clear(long jarg1, VectorOfUShort jarg1_);
  public final static native void VectorOfUShort_reserve(long jarg1, VectorOfUShort jarg1_, long jarg2);
  public final static native long VectorOfUShort_capacity(long jarg1, VectorOfUShort jarg1_);
  public final static native void delete_VectorOfUShort(long jarg1);
  public final static native long new_VectorOfInt__SWIG_0();
  public final static native long new_VectorOfInt__SWIG_1(long jarg1, VectorOfInt jarg1_);
  /**
   * Int elements map directly to Java int, with no widening.
   */
  public final static native long new_VectorOfInt__SWIG_2(int jarg1, int jarg2);
  public final static native int VectorOfInt_doSize(long jarg1, VectorOfInt jarg1_);
  public final static native void VectorOfInt_doAdd__SWIG_0(long jarg1, VectorOfInt jarg1_, int jarg2);
  public final static native void VectorOfInt_doAdd__SWIG_1(long jarg1, VectorOfInt jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfInt_doRemove(long jarg1, VectorOfInt jarg1_, int jarg2);
  public final static native void VectorOfInt_doRemoveRange(long jarg1, VectorOfInt jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfInt_doGet(long jarg1, VectorOfInt jarg1_, int jarg2);
  public final static native int VectorOfInt_doSet(long jarg1, VectorOfInt jarg1_, int jarg2, int jarg3);
  public final static native boolean VectorOfInt_isEmpty(long jarg1, VectorOfInt jarg1_);
  public final static native void VectorOfInt_clear(long jarg1, VectorOfInt jarg1_);
  public final static native void VectorOfInt_reserve(long jarg1, VectorOfInt jarg1_, long jarg2);
  public final static native long VectorOfInt_capacity(long jarg1, VectorOfInt jarg1_);
  public final static native void delete_VectorOfInt(long jarg1);
  public final static native long new_VectorOfUInt__SWIG_0();
  public final static native long new_VectorOfUInt__SWIG_1(long jarg1, VectorOfUInt jarg1_);
  /**
   * UInt elements travel as Java long. For example, 4294967295 is larger than Integer.MAX_VALUE
   * (2147483647) but is well within long range.
   */
  public final static native long new_VectorOfUInt__SWIG_2(int jarg1, long jarg2);
  public final static native int VectorOfUInt_doSize(long jarg1, VectorOfUInt jarg1_);
  public final static native void VectorOfUInt_doAdd__SWIG_0(long jarg1, VectorOfUInt jarg1_, long jarg2);
  public final static native void VectorOfUInt_doAdd__SWIG_1(long jarg1, VectorOfUInt jarg1_, int jarg2, long jarg3);
  /**
   * Every element-returning call in this group yields long, so the wrapper gets the full widened
   * value.
   */
  public final static native long VectorOfUInt_doRemove(long jarg1, VectorOfUInt jarg1_, int jarg2);
  public final static native void VectorOfUInt_doRemoveRange(long jarg1, VectorOfUInt jarg1_, int jarg2, int jarg3);
  public final static native long VectorOfUInt_doGet(long jarg1, VectorOfUInt jarg1_, int jarg2);
  public final static native long VectorOfUInt_doSet(long jarg1, VectorOfUInt jarg1_, int jarg2, long jarg3);
  public final static native boolean VectorOfUInt_isEmpty(long jarg1, VectorOfUInt jarg1_);
  public final static native void VectorOfUInt_clear(long jarg1, VectorOfUInt jarg1_);
  public final static native void VectorOfUInt_reserve(long jarg1, VectorOfUInt jarg1_, long jarg2);
  public final static native long VectorOfUInt_capacity(long jarg1, VectorOfUInt jarg1_);
  public final static native void delete_VectorOfUInt(long jarg1);
  public final static native long new_VectorOfLong__SWIG_0();
  public final static native long new_VectorOfLong__SWIG_1(long jarg1, VectorOfLong jarg1_);
  /**
   * The Long group carries its elements as Java int, the same Java type as VectorOfInt. From Java,
   * its values are therefore limited to -2147483648 through 2147483647.
   */
  public final static native long new_VectorOfLong__SWIG_2(int jarg1, int jarg2);
  public final static native int VectorOfLong_doSize(long jarg1, VectorOfLong jarg1_);
  /**
   * Both add forms take an int element, so a Java long cannot be passed here without an explicit
   * narrowing cast.
   */
  public final static native void VectorOfLong_doAdd__SWIG_0(long jarg1, VectorOfLong jarg1_, int jarg2);
  public final static native void VectorOfLong_doAdd__SWIG_1(long jarg1, VectorOfLong jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfLong_doRemove(long jarg1, VectorOfLong jarg1_, int jarg2);
  public final static native void VectorOfLong_doRemoveRange(long jarg1, VectorOfLong jarg1_, int jarg2, int jarg3);
  public final static native int VectorOfLong_doGet(long jarg1, VectorOfLong jarg1_, int jarg2);
  public final static native int VectorOfLong_doSet(long jarg1, VectorOfLong jarg1_, int jarg2, int jarg3);
  public final static native boolean VectorOfLong_isEmpty(long jarg1, VectorOfLong jarg1_);
  public final static native void VectorOfLong_clear(long jarg1, VectorOfLong jarg1_);
  public final static native void VectorOfLong_reserve(long jarg1, VectorOfLong jarg1_, long jarg2);
  public final static native long VectorOfLong_capacity(long jarg1, VectorOfLong jarg1_);
  public final static native void delete_VectorOfLong(long jarg1);
  public final static native long new_VectorOfULong__SWIG_0();
  public final static native long new_VectorOfULong__SWIG_1(long jarg1, VectorOfULong jarg1_);
  /**
   * ULong elements travel as Java long, the same Java type that the VectorOfUInt and
   * VectorOfLongLong groups use.
   */
  public final static native long new_VectorOfULong__SWIG_2(int jarg1, long jarg2);
  public final static native int VectorOfULong_doSize(long jarg1, VectorOfULong jarg1_);
  public final static native void VectorOfULong_doAdd__SWIG_0(long jarg1, VectorOfULong jarg1_, long jarg2);
  public final static native void VectorOfULong_doAdd__SWIG_1(long jarg1, VectorOfULong jarg1_, int jarg2, long jarg3);
  public final static native long VectorOfULong_doRemove(long jarg1, VectorOfULong jarg1_, int jarg2);
  public final static native void VectorOfULong_doRemoveRange(long jarg1, VectorOfULong jarg1_, int jarg2, int jarg3);
  public final static native long VectorOfULong_doGet(long jarg1, VectorOfULong jarg1_, int jarg2);
  public final static native long VectorOfULong_doSet(long jarg1, VectorOfULong jarg1_, int jarg2, long jarg3);
  public final static native boolean VectorOfULong_isEmpty(long jarg1, VectorOfULong jarg1_);
  public final static native void VectorOfULong_clear(long jarg1, VectorOfULong jarg1_);
  public final static native void VectorOfULong_reserve(long jarg1, VectorOfULong jarg1_, long jarg2);
  public final static native long VectorOfULong_capacity(long jarg1, VectorOfULong jarg1_);
  public final static native void delete_VectorOfULong(long jarg1);
  public final static native long new_VectorOfLongLong__SWIG_0();
  public final static native long new_VectorOfLongLong__SWIG_1(long jarg1, VectorOfLongLong jarg1_);
  /**
   * LongLong elements use Java long, which spans -9223372036854775808 to 9223372036854775807.
   */
  public final static native long new_VectorOfLongLong__SWIG_2(int jarg1, long jarg2);
  public final static native int VectorOfLongLong_doSize(long jarg1, VectorOfLongLong jarg1_);
  public final static native void VectorOfLongLong_doAdd__SWIG_0(long jarg1, VectorOfLongLong jarg1_, long jarg2);
  public final static native void VectorOfLongLong_doAdd__SWIG_1(long jarg1, VectorOfLongLong jarg1_, int jarg2, long jarg3);
  public final static native long VectorOfLongLong_doRemove(long jarg1, VectorOfLongLong jarg1_, int jarg2);
  public final static native void VectorOfLongLong_doRemoveRange(long jarg1, VectorOfLongLong jarg1_, int jarg2, int jarg3);
  public final static native long VectorOfLongLong_doGet(long jarg1, VectorOfLongLong jarg1_, int jarg2);
  public final static native long VectorOfLongLong_doSet(long jarg1, VectorOfLongLong jarg1_, int jarg2, long jarg3);
  public final static native boolean VectorOfLongLong_isEmpty(long jarg1, VectorOfLongLong jarg1_);
  public final static native void VectorOfLongLong_clear(long jarg1, VectorOfLongLong jarg1_);
  public final static native void VectorOfLongLong_reserve(long jarg1, VectorOfLongLong jarg1_, long jarg2);
  public final static native long VectorOfLongLong_capacity(long jarg1, VectorOfLongLong jarg1_);
  public final static native void delete_VectorOfLongLong(long jarg1);
  public final static native long new_VectorOfULongLong__SWIG_0();
  public final static native long new_VectorOfULongLong__SWIG_1(long jarg1, VectorOfULongLong jarg1_);
  /**
   * ULongLong elements travel as java.math.BigInteger. This allows values above Long.MAX_VALUE
   * (9223372036854775807), such as 18446744073709551615, to cross the boundary without wrapping to
   * a negative long.
   */
  public final static native long new_VectorOfULongLong__SWIG_2(int jarg1, java.math.BigInteger jarg2);
  public final static native int VectorOfULongLong_doSize(long jarg1, VectorOfULongLong jarg1_);
  public final static native void VectorOfULongLong_doAdd__SWIG_0(long jarg1, VectorOfULongLong jarg1_, java.math.BigInteger jarg2);
  public final static native void VectorOfULongLong_doAdd__SWIG_1(long jarg1, VectorOfULongLong jarg1_, int jarg2, java.math.BigInteger jarg3);
  /**
   * Remove, get and set all return BigInteger objects, so each element read creates an object on
   * the Java side instead of returning a primitive.
   */
  public final static native java.math.BigInteger VectorOfULongLong_doRemove(long jarg1, VectorOfULongLong jarg1_, int jarg2);
  public final static native void VectorOfULongLong_doRemoveRange(long jarg1, VectorOfULongLong jarg1_, int jarg2, int jarg3);
  public final static native java.math.BigInteger VectorOfULongLong_doGet(long jarg1, VectorOfULongLong jarg1_, int jarg2);
  public final static native java.math.BigInteger VectorOfULongLong_doSet(long jarg1, VectorOfULongLong jarg1_, int jarg2, java.math.BigInteger jarg3);
  public final static native boolean VectorOfULongLong_isEmpty(long jarg1, VectorOfULongLong jarg1_);
  public final static native void VectorOfULongLong_clear(long jarg1, VectorOfULongLong jarg1_);
  public final static native void VectorOfULongLong_reserve(long jarg1, VectorOfULongLong jarg1_, long jarg2);
  public final static native long VectorOfULongLong_capacity(long jarg1, VectorOfULongLong jarg1_);
  public final static native void delete_VectorOfULongLong(long jarg1);
  public final static native long new_VectorOfFloat__SWIG_0();
  public final static native long new_VectorOfFloat__SWIG_1(long jarg1, VectorOfFloat jarg1_);
  /**
   * Float elements map directly to Java float.
   */
  public final static native long new_VectorOfFloat__SWIG_2(int jarg1, float jarg2);
  public final static native int VectorOfFloat_doSize(long jarg1, VectorOfFloat jarg1_);
  public final static native void VectorOfFloat_doAdd__SWIG_0(long jarg1, VectorOfFloat jarg1_, float jarg2);
  public final static native void VectorOfFloat_doAdd__SWIG_1(long jarg1, VectorOfFloat jarg1_, int jarg2, float jarg3);
  public final static native float VectorOfFloat_doRemove(long jarg1, VectorOfFloat jarg1_, int jarg2);
  public final static native void VectorOfFloat_doRemoveRange(long jarg1, VectorOfFloat jarg1_, int jarg2, int jarg3);
  public final static native float VectorOfFloat_doGet(long jarg1, VectorOfFloat jarg1_, int jarg2);
  public final static native float VectorOfFloat_doSet(long jarg1, VectorOfFloat jarg1_, int jarg2, float jarg3);
  public final static native boolean VectorOfFloat_isEmpty(long jarg1, VectorOfFloat jarg1_);
  public final static native void VectorOfFloat_clear(long jarg1, VectorOfFloat jarg1_);
  public final static native void VectorOfFloat_reserve(long jarg1, VectorOfFloat jarg1_, long jarg2);
  public final static native long VectorOfFloat_capacity(long jarg1, VectorOfFloat jarg1_);
  public final static native void delete_VectorOfFloat(long jarg1);
  public final static native long new_VectorOfDouble__SWIG_0();
  public final static native long new_VectorOfDouble__SWIG_1(long jarg1, VectorOfDouble jarg1_);
  /**
   * Double elements map directly to Java double.
   */
  public final static native long new_VectorOfDouble__SWIG_2(int jarg1, double jarg2);
  public final static native int VectorOfDouble_doSize(long jarg1, VectorOfDouble jarg1_);
  public final static native void VectorOfDouble_doAdd__SWIG_0(long jarg1, VectorOfDouble jarg1_, double jarg2);
  public final static native void VectorOfDouble_doAdd__SWIG_1(long jarg1, VectorOfDouble jarg1_, int jarg2, double jarg3);
  public final static native double VectorOfDouble_doRemove(long jarg1, VectorOfDouble jarg1_, int jarg2);
  public final static native void VectorOfDouble_doRemoveRange(long jarg1, VectorOfDouble jarg1_, int jarg2, int jarg3);
  public final static native double VectorOfDouble_doGet(long jarg1, VectorOfDouble jarg1_, int jarg2);
  public final static native double VectorOfDouble_doSet(long jarg1, VectorOfDouble jarg1_, int jarg2, double jarg3);
  public final static native boolean VectorOfDouble_isEmpty(long jarg1, VectorOfDouble jarg1_);
  public final static native void VectorOfDouble_clear(long jarg1, VectorOfDouble jarg1_);
  public final static native void VectorOfDouble_reserve(long jarg1, VectorOfDouble jarg1_, long jarg2);
  public final static native long VectorOfDouble_capacity(long jarg1, VectorOfDouble jarg1_);
  public final static native void delete_VectorOfDouble(long jarg1);
  public final static native long new_VectorOfString__SWIG_0();
  public final static native long new_VectorOfString__SWIG_1(long jarg1, VectorOfString jarg1_);
  /**
   * String elements pass as Java String objects. The constructor form takes an int followed by a
   * String.
   */
  public final static native long new_VectorOfString__SWIG_2(int jarg1, String jarg2);
  public final static native int VectorOfString_doSize(long jarg1, VectorOfString jarg1_);
  /**
   * Adding strings follows the same element-only and position-plus-element pattern as the
   * primitive vectors.
   */
  public final static native void VectorOfString_doAdd__SWIG_0(long jarg1, VectorOfString jarg1_, String jarg2);
  public final static native void VectorOfString_doAdd__SWIG_1(long jarg1, VectorOfString jarg1_, int jarg2, String jarg3);
  public final static native String VectorOfString_doRemove(long jarg1, VectorOfString jarg1_, int jarg2);
  public final static native void VectorOfString_doRemoveRange(long jarg1, VectorOfString jarg1_, int jarg2, int jarg3);
  public final static native String VectorOfString_doGet(long jarg1, VectorOfString jarg1_, int jarg2);
  public final static native String VectorOfString_doSet(long jarg1, VectorOfString jarg1_, int jarg2, String jarg3);
  public final static native boolean VectorOfString_isEmpty(long jarg1, VectorOfString jarg1_);
  public final static native void VectorOfString_clear(long jarg1, VectorOfString jarg1_);
  public final static native void VectorOfString_reserve(long jarg1, VectorOfString jarg1_, long jarg2);
  public final static native long VectorOfString_capacity(long jarg1, VectorOfString jarg1_);
  public final static native void delete_VectorOfString(long jarg1);
  /**
   * The map group has two constructors, an empty form and one that takes another map's handle and
   * wrapper. It has no count-plus-value form.
   */
  public final static native long new_MapOfStringString__SWIG_0();
  public final static native long new_MapOfStringString__SWIG_1(long jarg1, MapOfStringString jarg1_);
  /**
   * containsImpl returns a boolean for a String key. find returns a long, which is a handle to an
   * iterator and not a value.
   */
  public final static native boolean MapOfStringString_containsImpl(long jarg1, MapOfStringString jarg1_, String jarg2);
  public final static native long MapOfStringString_find(long jarg1, MapOfStringString jarg1_, String jarg2);
  /**
   * begin and end return bare long iterator handles. The Java side must wrap these handles and
   * later release them through delete_MapOfStringString_Iterator, because the garbage collector
   * does not free native memory.
   */
  public final static native long MapOfStringString_begin(long jarg1, MapOfStringString jarg1_);
  public final static native long MapOfStringString_end(long jarg1, MapOfStringString jarg1_);
  /**
   * sizeImpl returns the count as int, in the same range as the vector size calls.
   */
  public final static native int MapOfStringString_sizeImpl(long jarg1, MapOfStringString jarg1_);
  public final static native boolean MapOfStringString_isEmpty(long jarg1, MapOfStringString jarg1_);
  public final static native void MapOfStringString_clear(long jarg1, MapOfStringString jarg1_);
  /**
   * putUnchecked takes a key and a value and returns nothing, so it reports no previous value and
   * no indication of whether the key was already present.
   */
  public final static native void MapOfStringString_putUnchecked(long jarg1, MapOfStringString jarg1_, String jarg2, String jarg3);
  /**
   * Removal takes an iterator handle and its wrapper instead of a key. Removing by key therefore
   * takes two steps: first find to get an iterator, then removeUnchecked with that iterator.
   */
  public final static native void MapOfStringString_removeUnchecked(long jarg1, MapOfStringString jarg1_, long jarg2, MapOfStringString.Iterator jarg2_);
  public final static native void delete_MapOfStringString(long jarg1);
  /**
   * Advancing a map iterator returns a new long handle instead of changing the current one. This
   * differs from SetOfString_Iterator_incrementUnchecked, which returns void.
   */
  public final static native long MapOfStringString_Iterator_getNextUnchecked(long jarg1, MapOfStringString.Iterator jarg1_);
  /**
   * The key and the value are read separately through the iterator.
   */
  public final static native String MapOfStringString_Iterator_getKey(long jarg1, MapOfStringString.Iterator jarg1_);
  public final static native String MapOfStringString_Iterator_getValue(long jarg1, MapOfStringString.Iterator jarg1_);
  /**
   * setValue is the only write through the iterator, and there is no key setter, so keys can only
   * be changed by removing an entry and putting a new one.
   */
  public final static native void MapOfStringString_Iterator_setValue(long jarg1, MapOfStringString.Iterator jarg1_, String jarg2);
  /**
   * Takes two iterator handle and wrapper pairs and returns a boolean. This is the comparison a
   * traversal loop can test against the handle returned by end.
   */
  public final static native boolean MapOfStringString_Iterator_isNot(long jarg1, MapOfStringString.Iterator jarg1_, long jarg2, MapOfStringString.Iterator jarg2_);
  /**
   * Each iterator handle has its own delete function, separate from delete_MapOfStringString, so
   * iterators and the map are released independently.
   */
  public final static native void delete_MapOfStringString_Iterator(long jarg1);
  /**
   * The set group has the same two constructors as the map: an empty form and a copy form that
   * takes another set's handle and wrapper.
   */
  public final static native long new_SetOfString__SWIG_0();
  public final static native long new_SetOfString__SWIG_1(long jarg1, SetOfString jarg1_);
  public final static native boolean SetOfString_containsImpl(long jarg1, SetOfString jarg1_, String jarg2);
  /**
   * addImpl and removeImpl return boolean results, unlike the vector add calls, which return void.
   */
  public final static native boolean SetOfString_addImpl(long jarg1, SetOfString jarg1_, String jarg2);
  public final static native boolean SetOfString_removeImpl(long jarg1, SetOfString jarg1_, String jarg2);
  /**
   * begin and end again return bare long iterator handles, which delete_SetOfString_Iterator
   * releases.
   */
  public final static native long SetOfString_begin(long jarg1, SetOfString jarg1_);
  public final static native long SetOfString_end(long jarg1, SetOfString jarg1_);
  public final static native int SetOfString_sizeImpl(long jarg1, SetOfString jarg1_);
  public final static native boolean SetOfString_isEmpty(long jarg1, SetOfString jarg1_);
  public final static native void SetOfString_clear(long jarg1, SetOfString jarg1_);
  /**
   * hasNextImpl is called on the set itself, with the set's handle and wrapper first and then an
   * iterator handle and wrapper, and returns a boolean.
   */
  public final static native boolean SetOfString_hasNextImpl(long jarg1, SetOfString jarg1_, long jarg2, SetOfString.Iterator jarg2_);
  public final static native void delete_SetOfString(long jarg1);
  /**
   * derefUnchecked reads the current String through the iterator handle.
   */
  public final static native String SetOfString_Iterator_derefUnchecked(long jarg1, SetOfString.Iterator jarg1_);
  /**
   * incrementUnchecked returns void, so the set iterator advances in place and keeps its handle.
   */
  public final static native void SetOfString_Iterator_incrementUnchecked(long jarg1, SetOfString.Iterator jarg1_);
  /**
   * Compares two set iterator handle and wrapper pairs, in the same shape as the map iterator's
   * isNot.
   */
  public final static native boolean SetOfString_Iterator_isNot(long jarg1, SetOfString.Iterator jarg1_, long jarg2, SetOfString.Iterator jarg2_);
  /**
   * Releases one set iterator handle, independently of delete_SetOfString.
   */
  public final static native void delete_SetOfString_Iterator(long jarg1);
}
