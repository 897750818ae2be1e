/*
 * Produces a Long id by hashing a random UUID string and taking the absolute value of the hash.
 */
package org.cyridex.aiart.app.data.utils

import java.util.UUID

import kotlin.math.absoluteValue

fun generateUniqueId(): Long {
    val uuid = UUID.randomUUID().toString()

    return generateUniqueId(uuid)
        .absoluteValue
}

// 64-bit FNV-1a hash of the string's chars
private fun generateUniqueId(input: String): Long {
    var hash = -3750763034362895579L

    input.forEach { char ->
        hash = hash xor char.code.toLong()
        // Multiplication overflows and wraps silently, which mixes each char into all 64 bits.
        hash *= 1099511628211L
    }

    return hash
}
