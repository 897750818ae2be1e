/*
 * Image generation events: button taps, the create request with its success or failure, NSFW
 * outcomes, popups and the result screen. Create, success and failure share the same feature,
 * style, prompt, picture and aspect ratio parameters, so one request is described the same way at
 * each stage. Save, like and share take a GenerateType, which separates plain images, SFW retries
 * and selfie results.
 */
package org.cyridex.aiart.analytics.trackers.special

interface IGenerationEventsTracker {

    fun trackBtnAddMask()

    /**
     * Its parameters match trackGenerationSuccess and trackGenerationFailed, apart from their
     * timeSec and reason.
     */
    fun trackBtnGenerationCreateClicked(feature: Feature, style: String, positivePrompt: String, negativePrompt: String?, pictureUsed: PictureUsed?, aspectRatio: String?)

    fun trackBtnImageToText()

    /**
     * Here pictureUsed is required, unlike in the create, success and failure events, where it may
     * be null.
     */
    fun trackBtnLikeClicked(style: String, text: String, pictureUsed: PictureUsed, type: GenerateType)

    fun trackBtnRandomFantasyClicked(feature: Feature)

    fun trackBtnRemoveMask()

    fun trackBtnReuseClicked()

    fun trackBtnSaveClicked(style: String, text: String, pictureUsed: PictureUsed, type: GenerateType)

    fun trackBtnShareClicked(style: String, text: String, pictureUsed: PictureUsed, type: GenerateType)

    fun trackGenerationFailed(feature: Feature, reason: String, style: String, positivePrompt: String, negativePrompt: String?, pictureUsed: PictureUsed?, aspectRatio: String?)

    fun trackGenerationLogoResultViewed(uniqueId: String, style: String)

    fun trackGenerationResultScreenShown()

    /**
     * timeSec is an Int count of seconds.
     */
    fun trackGenerationSuccess(feature: Feature, timeSec: Int, style: String, positivePrompt: String, negativePrompt: String?, pictureUsed: PictureUsed?, aspectRatio: String?)

    fun trackImageSelfieSelected()

    fun trackNotSupportedInputImage()

    /**
     * Takes the style's server id rather than the style string that the other events send.
     */
    fun trackNsfwException(feature: Feature, prompt: String, styleServerId: String)

    fun trackNsfwResultBlurred(feature: Feature, prompt: String)

    fun trackPanelStateOpened(panelState: PanelState)

    fun trackPopupBtnClicked(popupType: PopupType, btnType: PopupBtnType)

    fun trackPopupShow(popupType: PopupType)

    /**
     * The selfie events take the style and an optional type string instead of a GenerateType.
     */
    fun trackSelfieCreateClicked(style: String, type: String?)

    fun trackSelfieFailed(reason: String, style: String, type: String?)

    fun trackSelfieRequestSuccess(timeSec: Int, style: String, type: String?)

    fun trackWatermarkClicked()

    enum class PanelState {
        SMALL,
        FULL,
    }

    enum class PictureUsed {
        NO,
        USER_PICTURE,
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

    enum class HelpUsed {
        GENERATION_TAG_PACK,
        GENERATION_GET_INSPIRED,
        SELFIE_TRY_ALSO,
        NO,
    }

    enum class Feature {
        CHAT,
        LOGO,
        SELFIE,
    }

    /**
     * Sealed, so a when over GenerateType must cover Image.Default, Image.SfwRetry, Selfie.Gender
     * and Selfie.Pair.
     */
    sealed interface GenerateType {

        sealed interface Image : GenerateType {
            data object Default : Image
            data object SfwRetry : Image
        }

        /**
         * The selfie's entity id is what goes out as the selfie style.
         */
        sealed class Selfie(val selfieStyle: String) : GenerateType {
            /**
             * Passes entityId up as selfieStyle, so Gender("x1").selfieStyle is "x1". Inside
             * Selfie, the name Pair refers to this class, not to kotlin.Pair.
             */
            data class Gender(val entityId: String) : Selfie(entityId)
            data class Pair(val entityId: String) : Selfie(entityId)
        }
    }
}
