/*
 * Holds the tag pack list, which is empty by default, and a scroll position that stays null unless
 * one is set.
 */
package org.cyridex.aiart.input_prompt

data class TagPacksUi(
    val tags: List<TagPackUi> = emptyList(),
    val scrollPosition: Int? = null,
)
