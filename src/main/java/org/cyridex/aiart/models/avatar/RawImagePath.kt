/*
 * Wraps a String so image paths form their own type.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
value class RawImagePath(val value: String)
