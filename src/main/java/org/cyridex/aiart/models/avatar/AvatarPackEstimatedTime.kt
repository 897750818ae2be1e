/*
 * Wraps a pack's estimated time Int in an inline value class.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
public value class AvatarPackEstimatedTime(public val value: Int)
