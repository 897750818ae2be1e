/*
 * Gives a step count its own type, backed by one Int.
 */
package org.cyridex.aiart.models.generation

@JvmInline
value class Steps(
    val value: Int,
)
