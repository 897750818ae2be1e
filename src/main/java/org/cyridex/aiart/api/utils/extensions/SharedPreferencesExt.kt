/*
 * Extensions that keep strings in SharedPreferences encrypted through an ICryptography, plus a
 * delegate that opens preferences lazily. Each value takes two entries: the ciphertext under its
 * key and the IV under the key plus a suffix. Writing puts both entries into an Editor. Reading
 * needs both before it decrypts. Removal clears the cryptography's key along with both entries.
 * The editor functions return the same Editor, so callers still chain calls and commit or apply it
 * themselves.
 */
package org.cyridex.aiart.api.utils.extensions

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import logging.LoggerHolder
import org.cyridex.aiart.api.utils.ICryptography

fun SharedPreferences.getDecryptedString(
    cryptography: ICryptography,
    key: String,
): String? = getString(key, null)?.let {
    // A ciphertext without its IV entry yields null and is never passed to decrypt; the return
    // leaves getDecryptedString itself, since let is inline.
    val iv = getString(key + IV_SUFFIX, null) ?: return null
    return cryptography.decrypt(key, it, iv)
}

fun SharedPreferences.Editor.putEncryptedString(
    cryptography: ICryptography,
    key: String,
    value: String,
): SharedPreferences.Editor {
    // The key name goes to encrypt as well, so the same name identifies the entry and the
    // cryptography-side key that removeWithCryptographyData later drops.
    cryptography.encrypt(key, value).let { data ->
        putString(key, data.data)
        putString(key + IV_SUFFIX, data.iv)
    }

    return this
}

fun SharedPreferences.Editor.removeWithCryptographyData(
    cryptography: ICryptography,
    key: String,
): SharedPreferences.Editor {
    cryptography.removeKey(key)
    remove(key)
    remove(key + IV_SUFFIX)
    return this
}

private const val IV_SUFFIX = "_iv"

/**
 * Opens the named preferences on first access and caches them.
 * Yields null (and tries again on the next access) if they cannot be opened.
 */
fun <T : Any?> Context.safeSharedPreferences(
    name: String,
    mode: Int,
): ReadOnlyProperty<T?, SharedPreferences?> {
    return object : ReadOnlyProperty<T?, SharedPreferences?> {
        private var sharedPreferences: SharedPreferences? = null

        override fun getValue(thisRef: T?, property: KProperty<*>): SharedPreferences? {
            val sharedPref = sharedPreferences
            if (sharedPref != null) {
                return sharedPref
            }

            // Whatever this produces, null included, is cached, so a null cache sends the next
            // access back here.
            sharedPreferences = try {
                getSharedPreferences(name, mode)
            } catch (e: IllegalStateException) {
                LoggerHolder.logger.error(e)
                null
            }

            return sharedPreferences
        }
    }
}
