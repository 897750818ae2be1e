package org.cyridex.aiart.app.data.model.resources

/**
 * Keys of the plain text resources read through IResourcesRepository.
 */
enum class ResTextName {
    PARAMETER_TWO_OF,
    PERCENT,
    GOOGLE_PLAY_LINK,
    PRIVACY_LINK,
    TERMS_LINK,
    SHARE_APP_TITLE,
    SHARE_APP_TEXT_WITH_LINK,
    RESULT_YOU_REQUEST,
    AVATAR_PACK_NAME,
    AVATAR_PACK_COUNT_AVATARS,
    AVATAR_PACK_REMAINING_TIME_MIN,
    AVATAR_GET_FOR,
    AVATAR_STEP1_ALERT_DESCRIPTION,
}
