/*
 * Groups a list of selfies under one category id and title.
 */
package org.cyridex.aiart.models.selfies

data class SelfieCategory(
    val id: SelfieCategoryId,
    val title: String,
    val selfies: List<Selfie>
)
