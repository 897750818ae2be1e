/*
 * Describes one or more activity targets, each with an optional fallback class and intent action.
 */
package org.cyridex.aiart.models

data class AutoStartComponentName(
    val entries: List<Entry>,
) {

    data class Entry(
        val packageName: String,
        val activityClass: String,
        val fallbackActivityClass: String? = null,
        val intentAction: String? = null,
    )

    /**
     * Covers the common single-target case by wrapping the arguments in a one-element entries
     * list.
     */
    constructor(
        packageName: String,
        activityClass: String,
        fallbackActivityClass: String? = null,
        intentAction: String? = null,
    ) : this(
        listOf(
            Entry(
                packageName = packageName,
                activityClass = activityClass,
                fallbackActivityClass = fallbackActivityClass,
                intentAction = intentAction,
            )
        )
    )
}
