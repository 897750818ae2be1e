/*
 * Supplies entries that each name a package and an activity class, optionally with a fallback
 * class and an intent action.
 */
package org.cyridex.aiart.presentation.navigation.models

interface IAutoStartComponentName {

    val entries: List<Entry>

    data class Entry(
        val packageName: String,
        val activityClass: String,
        val fallbackActivityClass: String? = null,
        val intentAction: String? = null,
    )
}
