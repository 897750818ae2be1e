/*
 * Pairs a numeric logo identifier with a path string for it.
 */
package org.cyridex.aiart.logo_generator

data class UserLogoUi(
    val logoId: Long,
    val logoPath: String,
)
