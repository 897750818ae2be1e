/*
 * Inline wrapper that keeps a request id apart from plain strings.
 */
package org.cyridex.aiart.models.videos

@JvmInline
value class VideoRequestId(val value: String)
