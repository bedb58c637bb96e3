/*
 * Keeps a few strings in the private "account_pref" SharedPreferences, encrypting both the entry
 * key and the value. An AES key is derived with PBKDF2 (1024 iterations, 128 bits) from the
 * package name and a constant salt, and is re-derived on every cipher request. Ciphertext is
 * stored as Base64. Encryption failures store plaintext, and decryption failures return the stored
 * text unchanged.
 */
package ru.privitro.wrs

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Base64

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException

import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

object SecurePreferences {

    /**
     * A missing native library is swallowed, so the object still initializes.
     */
    init {
        try {
            System.loadLibrary("keys")
        } catch (e: UnsatisfiedLinkError) {
        }
    }

    private const val prefName = "account_pref"
    private const val securePassword = "SECURE_PREF_PASSWORD_PLACEHOLDER"
    private const val AES = "AES"
    private const val keySize = 128
    private const val iterations = 1024
    private val preferences: SharedPreferences = WrsApp.appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    private fun generateKey(): SecretKey {
        val factory = SecretKeyFactory.getInstance("PBKDF2withHmacSHA1")
        val keySpec = PBEKeySpec(WrsApp.appContext.packageName.toCharArray(), securePassword.toByteArray(), iterations, keySize)
        return factory.generateSecret(keySpec)
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, InvalidKeySpecException::class, NoSuchPaddingException::class)
    fun getCipher(mode: Int) : Cipher {
        val cipher = Cipher.getInstance(AES)
        cipher.init(mode, generateKey())

        return cipher
    }

    /**
     * If the cipher cannot be built or run, the plain input is returned and stored as is.
     */
    private fun encryptString(plain: String): String {
        return try {
            val cipher = getCipher(Cipher.ENCRYPT_MODE)
            val encryptedText = cipher.doFinal(plain.toByteArray(Charset.defaultCharset()))
            if (encryptedText != null)
                Base64.encodeToString(encryptedText, Base64.NO_CLOSE)
            else plain
        } catch (ex: Exception) {
            plain
        }
    }

    private fun decryptString(encrypted: String): String {
        return try {
            val cipher = getCipher(Cipher.DECRYPT_MODE)
            val raw = cipher.doFinal(Base64.decode(encrypted, Base64.NO_CLOSE))
            if (raw != null) {
                // This decodes with the platform default charset, matching the charset
                // encryptString used.
                String(raw)
            } else encrypted
        } catch (ex: Exception) {
            encrypted
        }
    }

    private fun setString(key: Key, value: String) {
        preferences
            .edit()
            .putString(
                encryptString(key.toString()),
                encryptString(value)
            ).apply()
    }

    /**
     * The entry is found only because re-encrypting the key name yields the same text that
     * setString stored. A missing entry comes back as "".
     */
    private fun getString(key: Key): String {
        val raw = preferences.getString(encryptString(key.toString()), "") ?: return ""
        if (raw.isEmpty()) return raw
        return decryptString(raw)
    }

    /**
     * null is saved as "", which reads back the same as an entry never written.
     */
    fun saveChatApplicationId(value: String?) = setString(Key.CHAT_APP_ID, value ?: "")
    fun getChatApplicationId() = getString(Key.CHAT_APP_ID)

    /**
     * ISO-8859-1 maps every byte to one char, so the IV of any length survives the round trip through a string
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun saveIv(iv: ByteArray) = setString(Key.IV, iv.toString(StandardCharsets.ISO_8859_1))

    /**
     * An IV that was never saved comes back as a zero-length array.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun getIv() = getString(Key.IV).toByteArray(StandardCharsets.ISO_8859_1)

    /**
     * Entries are stored under the encrypted enum names, so renaming a constant orphans its saved
     * value.
     */
    enum class Key {
        CHAT_APP_ID,
        IV;
    }
}
