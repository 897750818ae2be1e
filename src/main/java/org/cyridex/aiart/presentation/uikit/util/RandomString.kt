/*
 * Builds a random string of digits and Latin letters; a length below one yields an empty string.
 */
package org.cyridex.aiart.presentation.uikit.util

import kotlin.random.Random

private val charPool: List<Char> = ('0'..'9') + ('a'..'z') + ('A'..'Z')

internal fun randomString(length: Int) = (1..length)
    .map { Random.nextInt(0, charPool.size) }
    .map(charPool::get)
    .joinToString("")
