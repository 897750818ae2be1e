/*
 * Wraps a pack id Long; AvatarPack defaults it to 0L.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
public value class AvatarPackId(public val value: Long)
