package com.aldabex.mobile.common

internal object ByteToHexFormatter {
    /**
     * Two lower-case hex digits per byte.
     */
    fun format(byte: Byte): String = "%02x".format(byte)
}
