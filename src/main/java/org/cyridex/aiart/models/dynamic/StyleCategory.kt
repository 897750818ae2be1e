/*
 * Groups a list of DynamicStyle entries under one category id.
 */
package org.cyridex.aiart.models.dynamic

data class StyleCategory(
    val id: StyleCategoryId,
    val styles: List<DynamicStyle>,
)
