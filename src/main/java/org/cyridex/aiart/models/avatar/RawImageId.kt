/*
 * Wraps a Long so image ids form their own type.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
value class RawImageId(val value: Long)
