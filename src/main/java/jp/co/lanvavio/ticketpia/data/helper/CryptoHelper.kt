/*
 * Static helpers for AES and RSA encryption, SHA-256 hashing and Base64, each returning Base64 or
 * plain text and turning any exception into null. Strings become bytes with the platform default
 * charset, so encryptEcb and decryptEcb round-trip only with the same key.
 */
package jp.co.lanvavio.ticketpia.data.helper

import android.util.Base64
import jp.co.lanvavio.ticketpia.domain.model.common.AppSettings
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class CryptoHelper {
    companion object {
        fun encryptEcb(text: String, key: String): String? {
            return try {
                // The key's raw bytes are the AES key, so it must be 16, 24 or 32 bytes long;
                // otherwise init throws and the result is null.
                val spec = SecretKeySpec(key.toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.ENCRYPT_MODE, spec)
                val encryptedBytes = cipher.doFinal(text.toByteArray())
                Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
            } catch (e: Exception) {
                null
            }
        }

        fun decryptEcb(text: String, key: String): String? {
            return try {
                val spec = SecretKeySpec(key.toByteArray(), "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, spec)
                // Input must be NO_WRAP Base64 as produced by encryptEcb; bad Base64, a wrong key
                // or bad padding all yield null.
                val decryptedBytes = cipher.doFinal(Base64.decode(text, android.util.Base64.NO_WRAP))
                String(decryptedBytes)
            } catch (e: Exception) {
                null
            }
        }

        fun encryptRsa(text: String): String? {
            return try {
                // A missing public key returns null before any work is done; the key text is
                // Base64 of an X.509-encoded key.
                val keyText = AppSettings.get().publicKey?.value ?: return null
                val keySpec = X509EncodedKeySpec(Base64.decode(keyText, Base64.DEFAULT))
                val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                // PKCS1 padding limits plaintext to the modulus size minus 11 bytes, for example
                // 245 bytes for a 2048-bit key; longer text throws and gives null.
                val encryptedBytes = cipher.doFinal(text.toByteArray())
                Base64.encodeToString(encryptedBytes, Base64.NO_WRAP)
            } catch (e: Exception) {
                null
            }
        }

        fun challengeString(targetString: String): String? {
            return try {
                val md = MessageDigest.getInstance("SHA-256")
                // Returns the Base64 of the SHA-256 digest, which is 44 characters for the 32-byte
                // hash.
                Base64.encodeToString(md.digest(targetString.toByteArray()), Base64.NO_WRAP)
            } catch (e: Exception) {
                null
            }
        }

        fun encodeBase64String(text: String): String? {
            return try {
                Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
            } catch (e: Exception) {
                null
            }
        }

        fun decodeBase64String(text: String): String? {
            return try {
                String(Base64.decode(text, Base64.NO_WRAP))
            } catch (e: Exception) {
                null
            }
        }
    }
}
