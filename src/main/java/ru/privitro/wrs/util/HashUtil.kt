/*
 * Hashes a string with MD5 and returns the digest as trimmed Base64 text, or an empty string if
 * MD5 is unavailable.
 */
package ru.privitro.wrs.util

import android.util.Base64

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class HashUtil {
    companion object {
        const val MD5 = "MD5"

        @JvmStatic
        fun md5(value: String): String {
            try {
                val digest = MessageDigest.getInstance(MD5)
                val bytes = digest.digest(value.toByteArray(Charset.defaultCharset()))
                // Without NO_WRAP the encoder ends its output with a newline, which the trim below
                // strips.
                val hash: String = Base64.encodeToString(BigInteger(1, bytes).toByteArray(), Base64.NO_CLOSE)
                return hash.trim()
            } catch (e: NoSuchAlgorithmException) {
                Logger.l(e)
            }

            return ""
        }
    }
}
