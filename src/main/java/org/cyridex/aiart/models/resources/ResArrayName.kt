/*
 * Eight constants naming array resources; each is only a lookup key with no data.
 */
package org.cyridex.aiart.models.resources

enum class ResArrayName {
    GENERATION_COMMON_PROMPTS,
    GENERATION_LOGO_PROMPTS,
    GENERATION_WORDS,
    AVATARS_QUESTIONS_RATE,
    INPUT_PROMPT_FIRST,
    INPUT_PROMPT_SECOND,
    INPUT_PROMPT_IF_EMPTY,
    SELFIE_GENERATION_WORDS,
}
