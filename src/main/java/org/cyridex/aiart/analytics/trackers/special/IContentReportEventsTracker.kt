/*
 * A user's report on a generated picture, sending its prompt, style, picture reference and the
 * chosen reason.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IContentReportEventsTracker {

    fun trackContentReport(prompt: String, style: String, picture: String, type: ContentReportType)

    enum class ContentReportType {
        SEXUAL,
        VIOLENCE,
        RACISM,
        OTHER,
        I_MISTAKE,
    }
}
