/*
 * Holds a record of four optional fields (a name, two booleans and an int) and writes, sizes,
 * reads, compares and hashes them the same way an does for its fields. a(hl) and aEL() must cover
 * the same set fields so that the counted size matches what is written, and a(hi) reads tags 10,
 * 16, 24 and 32 back into fields 1 to 4. aEM() hands out one shared zero-length array, which an
 * uses as the starting value of cDw.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.IOException;

public final class ao extends hn<ao> {
  /**
   * Built once by aEM() and reused after that. Being volatile, it lets a thread that sees it
   * non-null also see the finished array.
   */
  private static volatile ao[] cDA;
  public String name;
  public Boolean cDB;
  public Boolean cDC;
  public Integer cDD;

  public ao() {
    MethodCollector.i(36712);
    this.name = null;
    this.cDB = null;
    this.cDC = null;
    this.cDD = null;
    this.cIj = null;
    this.cIq = -1;
    MethodCollector.o(36712);
  }

  // Shared empty array, created lazily.
  public static ao[] aEM() {
    // It is checked outside the lock for speed and again inside it, so two racing callers create
    // only one array.
    if (cDA == null) {
      synchronized (hr.cIp) {
        if (cDA == null) {
          cDA = new ao[0];
        }
      }
    }
    return cDA;
  }

  // Writes every set field to the output stream.
  @Override
  public final void a(hl output)
    throws IOException
  {
    MethodCollector.i(36715);
    if (this.name != null) {
      String value = this.name;
      output.s(1, value);
    }

    // The test is on null, not on the value, so a set false is still written.
    if (this.cDB != null) {
      boolean value = this.cDB.booleanValue();
      output.A(2, value);
    }

    if (this.cDC != null) {
      boolean value = this.cDC.booleanValue();
      output.A(3, value);
    }

    if (this.cDD != null) {
      int value = this.cDD.intValue();
      output.ad(4, value);
    }

    super.a(output);
    MethodCollector.o(36715);
  }

  // Computes the serialized size of all set fields.
  @Override
  protected final int aEL() {
    MethodCollector.i(36716);
    int size = super.aEL();
    if (this.name != null) {
      String value = this.name;
      size += hl.t(1, value);
    }

    if (this.cDB != null) {
      this.cDB.booleanValue();
      size += hl.iD(2) + 1;
    }

    if (this.cDC != null) {
      this.cDC.booleanValue();
      size += hl.iD(3) + 1;
    }

    // Sized under field number 4, the same number a(hl) writes through ad, so the count matches
    // the write.
    if (this.cDD != null) {
      int value = this.cDD.intValue();
      size += hl.ah(4, value);
    }

    MethodCollector.o(36716);
    return size;
  }

  // Reads fields from the input stream until the end tag.
  @Override
  public final ht a(hi input)
    throws IOException
  {
    MethodCollector.i(36717);
    while (true) {
      int tag;
      // Each case is field number times 8 plus a wire type. 10 is name (field 1, type 2), 16 and
      // 24 are the two booleans, 32 is the int, and 0 ends the record.
      switch (tag = input.aFo()) {
        case 0:
          MethodCollector.o(36717);
          return this;
        case 10:
          this.name = input.readString();
          break;
        case 16:
          this.cDB = Boolean.valueOf(input.aFu());
          break;
        case 24:
          this.cDC = Boolean.valueOf(input.aFu());
          break;
        case 32:
          this.cDD = Integer.valueOf(input.aFI());
          break;
        default:
          // Unnamed tags go to the superclass, and a false reply ends parsing with the fields read
          // so far.
          if (!super.a(input, tag)) {
            MethodCollector.o(36717);
            return this;
          }
          break;
      }
    }
  }

  @Override
  public final boolean equals(Object o)
  {
    MethodCollector.i(36713);
    // Fields are compared in declaration order, and null equals only null. Every early return
    // calls MethodCollector.o with the same id passed to MethodCollector.i on entry.
    if (o == this) {
      MethodCollector.o(36713);
      return true;
    }
    if (!(o instanceof ao)) {
      MethodCollector.o(36713);
      return false;
    }
    ao other = (ao)o;
    if (this.name == null) {
      if (other.name != null) {
        MethodCollector.o(36713);
        return false;
      }
    }
    else if (!this.name.equals(other.name)) {
      MethodCollector.o(36713);
      return false;
    }
    if (this.cDB == null) {
      if (other.cDB != null) {
        MethodCollector.o(36713);
        return false;
      }
    }
    else if (!this.cDB.equals(other.cDB)) {
      MethodCollector.o(36713);
      return false;
    }
    if (this.cDC == null) {
      if (other.cDC != null) {
        MethodCollector.o(36713);
        return false;
      }
    }
    else if (!this.cDC.equals(other.cDC)) {
      MethodCollector.o(36713);
      return false;
    }
    if (this.cDD == null) {
      if (other.cDD != null) {
        MethodCollector.o(36713);
        return false;
      }
    }
    else if (!this.cDD.equals(other.cDD)) {
      MethodCollector.o(36713);
      return false;
    }
    // Null and empty cIj count as equal; otherwise cIj.equals decides.
    if ((this.cIj == null) || (this.cIj.isEmpty())) {
      if ((other.cIj != null) && (!other.cIj.isEmpty())) {
        MethodCollector.o(36713);
        return false;
      }
    }
    else {
      boolean same = this.cIj.equals(other.cIj);
      MethodCollector.o(36713);
      return same;
    }
    MethodCollector.o(36713);
    return true;
  }

  @Override
  public final int hashCode() {
    MethodCollector.i(36714);
    // Uses the same 527-and-31 scheme as an and hashes cIj only when it is non-empty, so the hash
    // agrees with equals.
    int result = 527 + getClass().getName().hashCode();
    result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
    result = 31 * result + (this.cDB == null ? 0 : this.cDB.hashCode());
    result = 31 * result + (this.cDC == null ? 0 : this.cDC.hashCode());
    result = 31 * result + (this.cDD == null ? 0 : this.cDD.hashCode());
    result = 31 * result + ((this.cIj != null) && (!this.cIj.isEmpty()) ? this.cIj.hashCode() : 0);
    MethodCollector.o(36714);
    return result;
  }
}
