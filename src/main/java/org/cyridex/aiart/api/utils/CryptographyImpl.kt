/*
 * Encrypts and decrypts strings with AES/GCM under keys held in the Android key store, one entry
 * per name under a prefixed alias. encrypt creates the key on first use and returns the ciphertext
 * and the cipher's generated iv as Base64. decrypt needs both back and only looks the key up; it
 * never creates one. removeKey deletes the entry, after which decrypting earlier data returns
 * null.
 */
package org.cyridex.aiart.api.utils

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM with one key per name, kept in the Android key store; data and iv are Base64 text.
 */
internal class CryptographyImpl : ICryptography {

    /**
     * Loaded once, on first use. load(null) opens the Android key store, which takes no file or
     * password.
     */
    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
    }

    override fun encrypt(key: String, value: String): ICryptography.EncryptedData {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // No iv is passed, so the cipher generates a fresh one, which is read back through
        // cipher.iv below.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey(key))
        val encrypted = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        return ICryptography.EncryptedData(
            data = Base64.encodeToString(encrypted, Base64.NO_WRAP),
            iv = Base64.encodeToString(cipher.iv, Base64.NO_WRAP),
        )
    }

    override fun decrypt(key: String, data: String, iv: String): String? = runCatching {
        // A missing key returns null before any cipher work. Any other failure, such as a wrong iv
        // or a tag mismatch, becomes null through runCatching.
        val secretKey = keyStore.getKey(alias(key), null) as? SecretKey ?: return null
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(
            Cipher.DECRYPT_MODE,
            secretKey,
            GCMParameterSpec(TAG_LENGTH_BITS, Base64.decode(iv, Base64.NO_WRAP)),
        )
        String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), Charsets.UTF_8)
    }.getOrNull()

    override fun removeKey(key: String) {
        keyStore.deleteEntry(alias(key))
    }

    private fun getOrCreateKey(key: String): SecretKey {
        (keyStore.getKey(alias(key), null) as? SecretKey)?.let { return it }
        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
        generator.init(
            KeyGenParameterSpec.Builder(
                alias(key),
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build()
        )
        return generator.generateKey()
    }

    private fun alias(key: String) = "$KEY_ALIAS_PREFIX$key"

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val TAG_LENGTH_BITS = 128
        private const val KEY_ALIAS_PREFIX = "api_"
    }
}
