/*
 * Describes one selfie entry with its category, original and transformed preview paths, and a
 * premium flag.
 */
package org.cyridex.aiart.models.selfies

data class Selfie(
    val id: String,
    val title: String,
    val categoryId: SelfieCategoryId,
    val originalPreviewPath: String,
    val transformedPreviewPath: String,
    val premium: Boolean
)
