/*
 * Keeps the nsfw and risky words from the validator in two separate lists.
 */
package org.cyridex.aiart.input_prompt

import org.cyridex.aiart.usecases.cases.INsfwValidatorUseCase

data class NsfwWordsUi(
    val nsfw: List<INsfwValidatorUseCase.NsfwWord>,
    val risky: List<INsfwValidatorUseCase.NsfwWord>,
)
