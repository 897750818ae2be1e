/*
 * Wraps an image URL string as its own type, unboxed at runtime where possible.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
value class CompleteImageUrl(val value: String)
