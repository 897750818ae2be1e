/*
 * Events from the inspiration screens: control taps, feed page loads, preview opens, prompt copies
 * and try-this-prompt taps.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IInspireEventsTracker {

    fun trackControlTappedEvent(control: InspireType)

    /**
     * pageIndex is the index of the feed page that was downloaded.
     */
    fun trackFeedEveryDownloaded(pageIndex: Int)

    fun trackOpenPreview(categoryId: String, pictureId: String)

    fun trackPromptCopyClicked(categoryId: String, pictureId: String)

    /**
     * source tells whether the prompt came from the feed or the featured list.
     */
    fun trackTryThisPromptClicked(categoryId: String, pictureId: String, source: InspireType)

    enum class InspireType {
        FEED,
        FEATURED,
    }
}
