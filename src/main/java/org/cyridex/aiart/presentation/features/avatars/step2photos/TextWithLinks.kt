/*
 * Pairs a string resource ID with a list of string resource IDs for its linked parts. Each
 * constant here passes a single link.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos

data class TextWithLinks(
    val text: Int,
    val links: List<Int>
)
