/*
 * A style label: Available holds a name, empty by default; Unavailable holds none.
 */
package org.cyridex.aiart.presentation.features.generation_result

sealed interface StyleNameUi {
    data class Available(val value: String = "") : StyleNameUi
    data object Unavailable : StyleNameUi
}
