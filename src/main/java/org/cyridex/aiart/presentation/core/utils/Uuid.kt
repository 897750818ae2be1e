/*
 * Returns a random version 4 UUID as its standard 36-character hyphenated string.
 */
package org.cyridex.aiart.presentation.core.utils

import java.util.UUID

fun generateUuid() = UUID.randomUUID().toString()
