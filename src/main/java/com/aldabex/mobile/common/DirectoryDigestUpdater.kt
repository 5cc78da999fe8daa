package com.aldabex.mobile.common

import java.io.File
import java.security.MessageDigest

/**
 * Feeds the hash of each of [directories], in the given order, into [digester].
 */
internal class DirectoryDigestUpdater(
    private val directories: Array<String>,
    private val digester: MessageDigest
) : suspend () -> Unit {
    override suspend fun invoke() {
        directories.forEach { digester.update(FileUtils.hashDirectory(File(it))) }
    }
}
