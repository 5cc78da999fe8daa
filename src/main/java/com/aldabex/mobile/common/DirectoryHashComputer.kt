package com.aldabex.mobile.common

import java.io.File
import java.security.MessageDigest

/**
 * SHA-256 over the paths and contents of every file under [dir], in path order, so the same
 * content always gives the same hash. A missing directory hashes as empty.
 */
internal class DirectoryHashComputer(private val dir: File) : () -> ByteArray {
    override fun invoke(): ByteArray {
        val digester = MessageDigest.getInstance("SHA-256")
        dir.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach {
            digester.update(it.relativeTo(dir).path.toByteArray())
            digester.update(it.readBytes())
        }
        return digester.digest()
    }
}
