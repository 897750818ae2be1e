package org.cyridex.aiart.app.data.model.avatar

/**
 * The kind of subject of a pack as the server names it, e.g. "woman", "man", "person".
 */
@JvmInline
value class AvatarPackClassName(val value: String)
