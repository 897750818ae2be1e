/*
 * Inspire-screen analytics hooks, each identifying the picture by its category id and picture id.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IInspireEventsTracker {
    fun trackTryThisPromptClicked(categoryId: String, pictureId: String)
    fun trackPromptCopyClicked(categoryId: String, pictureId: String)
    fun trackOpenPreview(categoryId: String, pictureId: String)
}
