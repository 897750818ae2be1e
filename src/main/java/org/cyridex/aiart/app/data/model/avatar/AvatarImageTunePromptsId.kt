package org.cyridex.aiart.app.data.model.avatar

/**
 * Server id of one tune prompt.
 */
@JvmInline
value class AvatarImageTunePromptsId(val value: Long)
