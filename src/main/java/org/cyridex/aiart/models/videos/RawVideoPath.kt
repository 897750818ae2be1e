/*
 * Wraps a String so it cannot be swapped with other path or URL types.
 */
package org.cyridex.aiart.models.videos

@JvmInline
value class RawVideoPath(val value: String)
