/*
 * Carries one string option, animationFilePatch, which defaults to empty.
 */
package org.cyridex.aiart.presentation.features.favorites.results

data class ButtonOptions(
    val animationFilePatch: String = "",
)
