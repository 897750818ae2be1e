/*
 * Either holds style name text, empty by default, or marks it unavailable.
 */
package org.cyridex.aiart.presentation.features.favorites.results

sealed interface StyleNameUi {
    data class Available(val value: String = "") : StyleNameUi
    data object Unavailable : StyleNameUi
}
