/*
 * Wraps a pack name String in an inline value class.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
public value class AvatarPackName(public val value: String)
