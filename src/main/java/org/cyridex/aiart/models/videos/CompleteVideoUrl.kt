/*
 * Gives a String its own compile-time type, usually stored at runtime as the bare String.
 */
package org.cyridex.aiart.models.videos

@JvmInline
value class CompleteVideoUrl(val value: String)
