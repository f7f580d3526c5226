package common.foundation.lang.bits

/**
 * A set of small indexes (0..30) kept as the bits of an Int: index i is in the set when bit i is 1.
 */
object BitRecord {
    fun isSet(record: Int, index: Int): Boolean = record and (1 shl index) != 0

    fun toggle(record: Int, index: Int): Int = record xor (1 shl index)

    /** Flips the 31 usable bits; the sign bit stays clear. */
    fun reverse(record: Int): Int = record.inv() and Int.MAX_VALUE
}
