/*
 * Bundles a style's server id, a width flag and optional prompts.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicStyleInfo(
    val serverId: StyleServerId,
    val optimizedInputImageWidth: Boolean,
    val prompts: DynamicStylePrompts?
)
