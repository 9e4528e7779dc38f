/*
 * Holds integer action codes as compile-time constants in one object, so callers refer to each
 * code by name and the values are inlined where they are used.
 */
package ad.strategy

// Numeric action codes, grouped by range.
object ActionCodes {
    // - 10xx
    const val CODE_1010 = 1010
    const val CODE_1011 = 1011
    const val CODE_1012 = 1012
    const val CODE_1013 = 1013
    const val CODE_1014 = 1014
    const val CODE_1015 = 1015

    /**
     * Codes jump from 1015 to 1020, so 1016 through 1019 are unassigned.
     */
    const val CODE_1020 = 1020
    const val CODE_1021 = 1021
    const val CODE_1022 = 1022
    const val CODE_1023 = 1023
    const val CODE_1024 = 1024
    const val CODE_1025 = 1025
    const val CODE_1026 = 1026

    const val CODE_1030 = 1030
    const val CODE_1031 = 1031

    const val CODE_1040 = 1040
    const val CODE_1041 = 1041

    const val CODE_1042 = 1042

    // - 20xx
    const val CODE_2000 = 2000
    const val CODE_2001 = 2001
    const val CODE_2002 = 2002
    const val CODE_2003 = 2003
    const val CODE_2004 = 2004
    const val CODE_2005 = 2005
    const val CODE_2006 = 2006

    // - 21xx
    const val CODE_2100 = 2100
}
