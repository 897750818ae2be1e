/*
 * Lists six string-array keys, three of them for the condition lists of the first avatar step.
 */
package org.cyridex.aiart.app.data.model.resources

/**
 * Keys of the string array resources read through IResourcesRepository.
 */
enum class ResArrayName {
    GENERATION_WORDS,
    TOP_TAGS,
    BLACK_LIST,
    AVATARS_STEP1_CONDITIONS_CHECK,
    AVATARS_STEP1_CONDITIONS_CROSS,
    AVATARS_STEP1_CONDITIONS_ALERT,
}
