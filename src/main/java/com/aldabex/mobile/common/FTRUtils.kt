package com.aldabex.mobile.common

import java.security.MessageDigest

internal object FTRUtils {
    /**
     * Lower-case hex of the SHA-1 of the UTF-8 bytes, 40 characters.
     */
    @JvmStatic
    fun getSHA1Hash(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray())
            .joinToString(separator = "") { ByteToHexFormatter.format(it) }
}
