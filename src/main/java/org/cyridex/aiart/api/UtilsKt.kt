/*
 * Helpers for keeping strings encrypted in SharedPreferences, plus a random alphanumeric
 * generator, a cached SharedPreferences delegate and a byte-array splitter. Each encrypted value
 * is stored under its key, and its IV under the key plus IV_SUFFIX. The put, get and remove
 * helpers all rely on that pairing, so a value written by putEncryptedString reads back only while
 * both entries exist.
 */
package org.cyridex.aiart.api

import android.content.Context
import android.content.SharedPreferences
import logging.AppLog
import kotlin.math.ceil
import kotlin.properties.ReadOnlyProperty
import kotlin.random.Random
import kotlin.reflect.KProperty
import org.cyridex.aiart.api.utils.ICryptography

fun SharedPreferences.getDecryptedString(cryptography: ICryptography, key: String): String? {
    val data = getString(key, null) ?: return null
    // Returns null without calling decrypt when either the data or its IV entry is missing.
    val iv = getString(key + IV_SUFFIX, null) ?: return null

    return cryptography.decrypt(key, data, iv)
}

fun SharedPreferences.Editor.putEncryptedString(
    cryptography: ICryptography,
    key: String,
    value: String,
): SharedPreferences.Editor {
    val encryptedPair = cryptography.encrypt(key, value)
    putString(key, encryptedPair.data)
    putString(key + IV_SUFFIX, encryptedPair.iv)
    return this
}

private val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')

fun randomString(length: Int): String {
    // Each character is drawn independently from the 62 symbols in charPool, and a length of 0 or
    // less yields an empty string.
    return (1..length)
        .map { Random.nextInt(charPool.size) }
        .map(charPool::get)
        .joinToString("")
}

fun SharedPreferences.Editor.removeWithCryptographyData(
    cryptography: ICryptography,
    key: String,
): SharedPreferences.Editor {
    // Removes the key held by cryptography as well as both stored entries, and the caller must
    // still apply or commit the editor.
    cryptography.removeKey(key)
    remove(key)
    remove(key + IV_SUFFIX)
    return this
}

/**
 * Эквивалентно обычному sharedPreferences. Единственное отличие, что IllegalStateException при получении обрабатывается безопасно и возвращается null
 */
fun <T> Context.safeSharedPreferences(
    name: String,
    mode: Int
) = object : ReadOnlyProperty<T, SharedPreferences?> {
    // Кеширование sharedPreferences, чтобы не получать их при каждом обращении
    private var sharedPreferences: SharedPreferences? = null

    override fun getValue(thisRef: T, property: KProperty<*>): SharedPreferences? {
        // A failed lookup leaves the cache null, so the next access calls getSharedPreferences
        // again.
        if (sharedPreferences == null) {
            sharedPreferences = try {
                getSharedPreferences(name, mode)
            } catch (e: IllegalStateException) {
                AppLog.error("safeSharedPreferences.get: $name", e)
                null
            }
        }
        return sharedPreferences
    }
}

private const val IV_SUFFIX = "_iv"

fun ByteArray.splitIntoParts(numberOfParts: Int): List<ByteArray> {
    require(numberOfParts > 0) { "numberOfParts must > 0" }
    // Example: size 10 into 3 parts gives chunkSize 4 and ranges [0,4), [4,8), [8,10). Fewer parts
    // than asked can result: size 5 into 4 gives chunkSize 2 and only 3 parts.
    val chunkSize = ceil(size / numberOfParts.toFloat()).toInt() // Размер каждой части

    // For an empty array, 0 divided by 0f is NaN, which converts to 0, so an empty list is
    // returned.
    val numberOfChunks = ceil(size / chunkSize.toFloat()).toInt()
    val chunks = ArrayList<ByteArray>(numberOfChunks)

    for (i in 0 until numberOfChunks) {
        val start = i * chunkSize
        val end = minOf((i + 1) * chunkSize, size)
        val chunk = copyOfRange(start, end)
        chunks.add(chunk)
    }

    return chunks
}
