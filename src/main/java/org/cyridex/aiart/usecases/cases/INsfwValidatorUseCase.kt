/*
 * Declares a suspend search that returns the NSFW words found in a text with per-word counts, plus
 * three types as both an enum and string constants.
 */
package org.cyridex.aiart.usecases.cases

interface INsfwValidatorUseCase {

    data class NsfwWord(
        val word: String,
        val countInText: Int,
    )

    enum class NsfwType {
        POSITIVE, NEGATIVE, RISKY,
    }

    suspend fun searchNsfw(text: String): List<NsfwWord>

    companion object {
        const val TYPE_POSITIVE: String = "TYPE_POSITIVE"
        const val TYPE_NEGATIVE: String = "TYPE_NEGATIVE"
        const val TYPE_RISKY: String = "TYPE_RISKY"
    }
}
