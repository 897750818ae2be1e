/*
 * Wraps a local file path string as its own type, kept apart from the URL wrapper at compile time.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
value class CompleteImageLocalPath(val value: String)
