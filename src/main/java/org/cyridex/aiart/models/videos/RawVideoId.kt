/*
 * Wraps a Long so it cannot be mixed up with other Long values.
 */
package org.cyridex.aiart.models.videos

@JvmInline
value class RawVideoId(val value: Long)
