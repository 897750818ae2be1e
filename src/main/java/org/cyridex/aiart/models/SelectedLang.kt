/*
 * Language choice: follow the device setting, or use a user-picked Lang.
 */
package org.cyridex.aiart.models

/**
 * Device carries no Lang; only User holds an explicit one.
 */
sealed class SelectedLang {
    object Device : SelectedLang()

    data class User(val lang: Lang) : SelectedLang()
}
