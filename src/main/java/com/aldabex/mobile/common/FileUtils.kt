package com.aldabex.mobile.common

import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

object FileUtils {

    /**
     * Suspends execution until it generates hash value for a [dir] content.
     */
    internal suspend fun hashDirectory(dir: File): ByteArray = withContext(Dispatchers.IO) {
        DirectoryHashComputer(dir)()
    }

    /**
     * A simple suspend function to generate hash for [directories] list.
     *
     * @param directories the directories to hash.
     * @return hash value for these [directories]. In case of something went wrong,
     * return null.
     */
    suspend fun generateDirectoriesHash(directories: Array<String>): String? = runCatching {
        val digester: MessageDigest = MessageDigest.getInstance("SHA-256")

        // coroutineScope returns only after every coroutine started inside it finishes, so
        // digest() below never runs while directories are still being fed in.
        coroutineScope {
            DirectoryDigestUpdater(directories, digester)()
        }

        kotlin.runCatching {
            // digest() also resets the digester; any failure here or in the outer block makes the
            // function return null.
            val directoriesHash = digester.digest()
            directoriesHash.joinToString(separator = "") { ByteToHexFormatter.format(it) }
        }.getOrNull()
    }.getOrNull()
}
