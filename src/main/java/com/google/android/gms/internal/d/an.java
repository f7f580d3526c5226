/*
 * Holds one record of eight optional fields (a long, two strings, an int, a boolean and three
 * arrays of nested records) and moves it to and from a tag-based binary stream. a(hl) writes each
 * set field under its field number, aEL() adds up the bytes those same writes take, and a(hi)
 * reads tags back into the fields until tag 0 or a tag the superclass rejects. A null scalar means
 * the field is absent, so it is neither written nor counted, and null array entries are skipped
 * the same way. equals and hashCode cover the same fields and treat a null cIj and an empty one
 * alike.
 */
package com.google.android.gms.internal.d;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.IOException;

public final class an extends hn<an> {
  public Long cDs;
  public String cDt;
  private Integer cDu;
  public ah.a_2[] cDv;
  public ao[] cDw;
  public am[] cDx;
  private String cDy;
  public Boolean cDz;

  public an() {
    MethodCollector.i(36706);

    this.cDs = null;
    this.cDt = null;
    this.cDu = null;
    // Arrays start empty rather than null, so a(hl) and aEL() find nothing to write and a(hi)
    // appends from index 0. cDw and cDx share zero-length arrays from ao.aEM() and am.aEK().
    // Sharing them works because a zero-length array holds nothing to change, and a(hi) replaces
    // an array instead of filling it.
    this.cDv = new ah.a_2[0];
    this.cDw = ao.aEM();
    this.cDx = am.aEK();
    this.cDy = null;
    this.cDz = null;
    this.cIj = null;
    this.cIq = -1;
    MethodCollector.o(36706);
  }

  // Writes every set field to the output stream.
  @Override
  public final void a(hl output)
    throws IOException
  {
    MethodCollector.i(36709);
    if (this.cDs != null) {
      long value = this.cDs.longValue();
      // Field 1 is the only field whose key and value take two calls, ac(1, 0) and then eV. It is
      // read back by case 8 in a(hi), and 8 is (1 << 3) | 0.
      output.ac(1, 0);
      output.eV(value);
    }

    if (this.cDt != null) {
      String value = this.cDt;
      output.s(2, value);
    }

    if (this.cDu != null) {
      int value = this.cDu.intValue();
      output.ad(3, value);
    }

    if ((this.cDv != null) && (this.cDv.length > 0)) {
      for (int i = 0; i < this.cDv.length; i++) {
        ah.a_2 item = this.cDv[i];
        if (item != null) {
          output.e(4, item);
        }
      }
    }

    if ((this.cDw != null) && (this.cDw.length > 0)) {
      for (int i = 0; i < this.cDw.length; i++) {
        ao item = this.cDw[i];
        if (item != null) {
          output.a(5, item);
        }
      }
    }

    if ((this.cDx != null) && (this.cDx.length > 0)) {
      for (int i = 0; i < this.cDx.length; i++) {
        am item = this.cDx[i];
        if (item != null) {
          output.a(6, item);
        }
      }
    }

    if (this.cDy != null) {
      String value = this.cDy;
      output.s(7, value);
    }

    if (this.cDz != null) {
      boolean value = this.cDz.booleanValue();
      output.A(8, value);
    }

    super.a(output);
    MethodCollector.o(36709);
  }

  // Computes the serialized size of all set fields.
  @Override
  protected final int aEL() {
    MethodCollector.i(36710);
    int size = super.aEL();
    if (this.cDs != null) {
      // One byte is counted per 7 bits used. For example, 300 fails the ~0x7f test because bit 8
      // is set, then passes the ~0x3fff test, so it takes 2 bytes. Any negative long has bit 63
      // set and takes 10.
      long value = this.cDs.longValue();
      // tag size plus the varint length of the value
      size += hl.iD(1) + ((~0x7fL & value) == 0L ? 1
          : (~0x3fffL & value) == 0L ? 2
          : (~0x1fffffL & value) == 0L ? 3
          : (~0xfffffffL & value) == 0L ? 4
          : (~0x7ffffffffL & value) == 0L ? 5
          : (~0x3ffffffffffL & value) == 0L ? 6
          : (~0x1ffffffffffffL & value) == 0L ? 7
          : (~0xffffffffffffffL & value) == 0L ? 8
          : (value & 0x8000000000000000L) == 0L ? 9 : 10);
    }

    if (this.cDt != null) {
      String value = this.cDt;
      size += hl.t(2, value);
    }

    if (this.cDu != null) {
      size += hl.ah(3, this.cDu);
    }

    // Null entries are skipped exactly as in a(hl), so the size matches the bytes written. cDv
    // entries are sized through cx.c, while cDw and cDx use hl.b.
    if ((this.cDv != null) && (this.cDv.length > 0)) {
      for (int i = 0; i < this.cDv.length; i++) {
        ah.a_2 item = this.cDv[i];
        if (item != null) {
          size += cx.c(4, item);
        }
      }
    }

    if ((this.cDw != null) && (this.cDw.length > 0)) {
      for (int i = 0; i < this.cDw.length; i++) {
        ao item = this.cDw[i];
        if (item != null) {
          size += hl.b(5, item);
        }
      }
    }

    if ((this.cDx != null) && (this.cDx.length > 0)) {
      for (int i = 0; i < this.cDx.length; i++) {
        am item = this.cDx[i];
        if (item != null) {
          size += hl.b(6, item);
        }
      }
    }

    if (this.cDy != null) {
      String value = this.cDy;
      size += hl.t(7, value);
    }

    if (this.cDz != null) {
      // A boolean always counts as one value byte whatever its value, so only the key size varies.
      this.cDz.booleanValue();
      size += hl.iD(8) + 1;
    }

    MethodCollector.o(36710);
    return size;
  }

  // Reads fields from the input stream until the end tag.
  @Override
  public final ht a(hi input)
    throws IOException
  {
    MethodCollector.i(36711);
    while (true) {
      int tag;
      // Each case is field number times 8 plus a wire type. 8 and 24 are fields 1 and 3 with type
      // 0, 18, 34, 42, 50 and 58 are fields 2, 4, 5, 6 and 7 with type 2, and 64 is field 8.
      switch (tag = input.aFo()) {
        case 0:
          MethodCollector.o(36711);
          return this;
        case 8:
          this.cDs = Long.valueOf(input.aFJ());
          break;
        case 18:
          this.cDt = input.readString();
          break;
        case 24:
          this.cDu = Integer.valueOf(input.aFI());
          break;
        case 34: {
          // The array grows by count and keeps earlier elements, so separate runs of tag 34 add to
          // cDv instead of replacing it.
          int count = hu.b(input, 34);
          int index = this.cDv == null ? 0 : this.cDv.length;
          ah.a_2[] array = new ah.a_2[count + index];
          if (index != 0) {
            System.arraycopy(this.cDv, 0, array, 0, index);
          }
          // Every element but the last is followed by aFo() to use up the next tag. The last is
          // read without it, so the while loop's own aFo() sees the tag after the run. With 2 old
          // elements and count 3 there are 5 slots: indices 2 and 3 are read here and index 4
          // below.
          for (; index < array.length - 1; index++) {
            array[index] = input.a(ah.a_2.aBn());
            input.aFo();
          }
          array[index] = input.a(ah.a_2.aBn());
          this.cDv = array;
          break;
        }
        case 42: {
          int count = hu.b(input, 42);
          int index = this.cDw == null ? 0 : this.cDw.length;
          ao[] array = new ao[count + index];
          if (index != 0) {
            System.arraycopy(this.cDw, 0, array, 0, index);
          }
          for (; index < array.length - 1; index++) {
            // Unlike cDv, whose elements come back from input.a, cDw and cDx elements are created
            // first and filled in place.
            array[index] = new ao();
            input.a(array[index]);
            input.aFo();
          }
          array[index] = new ao();
          input.a(array[index]);
          this.cDw = array;
          break;
        }
        case 50: {
          int count = hu.b(input, 50);
          int index = this.cDx == null ? 0 : this.cDx.length;
          am[] array = new am[count + index];
          if (index != 0) {
            System.arraycopy(this.cDx, 0, array, 0, index);
          }
          for (; index < array.length - 1; index++) {
            array[index] = new am();
            input.a(array[index]);
            input.aFo();
          }
          array[index] = new am();
          input.a(array[index]);
          this.cDx = array;
          break;
        }
        case 58:
          this.cDy = input.readString();
          break;
        case 64:
          this.cDz = Boolean.valueOf(input.aFu());
          break;
        default:
          // When the superclass returns false for a tag no case names, parsing stops and the
          // partly filled object is returned.
          if (!super.a(input, tag)) {
            MethodCollector.o(36711);
            return this;
          }
          break;
      }
    }
  }

  @Override
  public final boolean equals(Object o)
  {
    MethodCollector.i(36707);
    if (o == this) {
      MethodCollector.o(36707);
      return true;
    }
    if (!(o instanceof an)) {
      MethodCollector.o(36707);
      return false;
    }
    an other = (an)o;
    if (this.cDs == null) {
      if (other.cDs != null) {
        MethodCollector.o(36707);
        return false;
      }
    }
    else if (!this.cDs.equals(other.cDs)) {
      MethodCollector.o(36707);
      return false;
    }
    if (this.cDt == null) {
      if (other.cDt != null) {
        MethodCollector.o(36707);
        return false;
      }
    }
    else if (!this.cDt.equals(other.cDt)) {
      MethodCollector.o(36707);
      return false;
    }
    if (this.cDu == null) {
      if (other.cDu != null) {
        MethodCollector.o(36707);
        return false;
      }
    }
    else if (!this.cDu.equals(other.cDu)) {
      MethodCollector.o(36707);
      return false;
    }
    if (!hr.equals(this.cDv, other.cDv)) {
      MethodCollector.o(36707);
      return false;
    }
    if (!hr.equals(this.cDw, other.cDw)) {
      MethodCollector.o(36707);
      return false;
    }
    if (!hr.equals(this.cDx, other.cDx)) {
      MethodCollector.o(36707);
      return false;
    }
    if (this.cDy == null) {
      if (other.cDy != null) {
        MethodCollector.o(36707);
        return false;
      }
    }
    else if (!this.cDy.equals(other.cDy)) {
      MethodCollector.o(36707);
      return false;
    }
    if (this.cDz == null) {
      if (other.cDz != null) {
        MethodCollector.o(36707);
        return false;
      }
    }
    else if (!this.cDz.equals(other.cDz)) {
      MethodCollector.o(36707);
      return false;
    }
    // Null and empty cIj match each other. Once this side is non-empty, cIj.equals alone decides,
    // since every other field has already matched.
    if ((this.cIj == null) || (this.cIj.isEmpty())) {
      if ((other.cIj != null) && (!other.cIj.isEmpty())) {
        MethodCollector.o(36707);
        return false;
      }
    }
    else {
      boolean same = this.cIj.equals(other.cIj);
      MethodCollector.o(36707);
      return same;
    }
    MethodCollector.o(36707);
    return true;
  }

  @Override
  public final int hashCode() {
    MethodCollector.i(36708);
    // Starts from 527 (17 * 31) plus the class name's hash and folds in the fields in equals'
    // order. cIj adds 0 when null or empty, so objects that are equal also hash alike.
    int result = 527 + getClass().getName().hashCode();
    result = 31 * result + (this.cDs == null ? 0 : this.cDs.hashCode());
    result = 31 * result + (this.cDt == null ? 0 : this.cDt.hashCode());
    result = 31 * result + (this.cDu == null ? 0 : this.cDu.hashCode());
    result = 31 * result + hr.hashCode(this.cDv);
    result = 31 * result + hr.hashCode(this.cDw);
    result = 31 * result + hr.hashCode(this.cDx);
    result = 31 * result + (this.cDy == null ? 0 : this.cDy.hashCode());
    result = 31 * result + (this.cDz == null ? 0 : this.cDz.hashCode());
    result = 31 * result + ((this.cIj != null) && (!this.cIj.isEmpty()) ? this.cIj.hashCode() : 0);
    MethodCollector.o(36708);
    return result;
  }
}
