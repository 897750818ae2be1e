/*
 * Inline wrapper that keeps a video's Long id apart from other Longs at compile time.
 */
package org.cyridex.aiart.models.videos

@JvmInline
value class VideoId(val value: Long)
