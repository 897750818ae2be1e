/*
 * Wraps a pack request id String in an inline value class.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
public value class AvatarPackRequestId(public val value: String)
