/*
 * Contract for the analytics calls of the main art flow: screen views, button taps, limits and
 * popups. Enums give the typed arguments these calls take.
 */
package org.cyridex.aiart.app.analytics.trackers

interface IAiArtEventsTracker {

    fun trackMainScreenShown()

    fun trackBlackListWord(text: String)

    fun trackBtnCreateClicked(type: CreateType, style: String, text: String, pictureUsed: PictureUsed)

    fun trackBtnGenerateAgainClicked()

    fun trackBtnLikeClicked(type: String, text: String, idImage: PictureUsed, description: String)

    fun trackBtnPremClicked()

    fun trackBtnSaveClicked(type: String, text: String, idImage: PictureUsed)

    fun trackBtnShareClicked(type: String, text: String, idImage: PictureUsed)

    fun trackLimitsReach()

    fun trackNotSupportedInputImage()

    fun trackPopupShow(popupType: PopupType)

    fun trackPopupBtnClicked(popupType: PopupType, btnType: PopupBtnType)

    fun trackResultScreenShown()

    enum class CreateType {
        SUGGESTIONS,
        CUSTOM_TEXT,
    }

    /**
     * Tells whether a generation used no input picture, the user's own picture or a template. The
     * same enum is passed as idImage to the like, save and share calls.
     */
    enum class PictureUsed {
        NO,
        USER_PICTURE,
        TEMPLATE_PICTURE,
    }

    enum class PopupType {
        REMOVE_ADS,
        NO_ADS,
    }

    enum class PopupBtnType {
        REMOVE_ADS,
        WATCH_ADS,
        CLOSE,
    }
}
