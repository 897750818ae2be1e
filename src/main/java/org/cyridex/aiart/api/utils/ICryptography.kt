/*
 * Contract for named-key string encryption. The caller stores both strings of EncryptedData and
 * passes them back to decrypt under the same key name.
 */
package org.cyridex.aiart.api.utils

/**
 * Encrypts short strings under a named key; the iv that encrypt returns must be kept with the data
 * to decrypt it again.
 */
interface ICryptography {

    fun encrypt(key: String, value: String): EncryptedData

    /**
     * Returns null when the data cannot be decrypted (for example after the key was removed).
     */
    fun decrypt(key: String, data: String, iv: String): String?

    fun removeKey(key: String)

    data class EncryptedData(
        val data: String,
        val iv: String,
    )
}
