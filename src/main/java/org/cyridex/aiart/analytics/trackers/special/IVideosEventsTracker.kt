/*
 * Declares the analytics contract for the video flow, from choosing a video and a style, through a
 * failed or successful request, to download; class and skin may be null.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IVideosEventsTracker {

    enum class ClassName {MAN, WOMAN} //Мужчина женщина

    enum class Skin {YELLOW, WHITE, CHOCOLATE, BLACK} //Скин

    fun trackVideoSelected()
    fun trackVideoStylePicked(styleId: String)
    fun trackVideoServerFail(requestId: String)
    fun trackVideoRequestFail(reason: String)
    fun trackVideoRequestSuccess(
        requestId: String,
        styleId: String,
        className: ClassName?,
        skin: Skin?,
        lengthInSec: Int
    )

    fun trackVideoDownloadSuccess(requestId: String)

}
