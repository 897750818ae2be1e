/*
 * Wraps a pack's server id string in an inline value class, so it has its own type.
 */
package org.cyridex.aiart.models.avatar

@JvmInline
value class AvatarPackServerId(val value: String)
