/*
 * Inline wrapper that keeps a video name apart from plain strings.
 */
package org.cyridex.aiart.models.videos

@JvmInline
value class VideoName(val value: String)
