/*
 * Holds a dynamic style's preview path, subtitle and description as plain strings.
 */
package org.cyridex.aiart.models.dynamic

data class DynamicStyleAdditionalInfo(
   val previewPath: String,
   val subtitle: String,
   val description: String,
)
