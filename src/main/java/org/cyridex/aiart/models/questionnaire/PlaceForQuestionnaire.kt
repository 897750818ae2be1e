/*
 * Four constants naming places a questionnaire belongs to; none holds data.
 */
package org.cyridex.aiart.models.questionnaire

enum class PlaceForQuestionnaire {
    GENERATION,
    SELFIE,
    AVATARS,
    DEBUG_PANEL,
}
