/*
 * Declares the operations for loading selfie content and reading it back: categories with their
 * selfie lists, single selfies with generation parameters, bitmaps, and a video plus thumbnail
 * built from two image paths. Loading is started with meta content and a string map, can be
 * retried, and can be given a shared retry content on error. SelfieDataWithInfo extends the
 * list-level selfie fields with style, strength tuning values, gendered prompts, input size and
 * paid state.
 */
package org.cyridex.aiart.interactors.interactors

import ba.G0_2
import ba.h_2
import java.io.File
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.models.selfies.SelfieCategoryId

interface ISelfiesDataInteractor {

    val selfies: h_2

    val statusUpdateSelfie: G0_2

    fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>)

    fun retryLoadContent()

    fun setCommonErrorLoadContent(commonRetry: CommonRetryContent)

    suspend fun getCategoryById(categoryId: SelfieCategoryId): SelfieCategoryData

    suspend fun getSelfieWithInfo(selfieId: String): SelfieDataWithInfo

    suspend fun createVideoWithThumbnailFromImages(imageFirstPath: String, imageSecondPath: String): Pair<File, File>

    fun deleteTemporaryGenerationFiles(paths: List<String>)

    suspend fun getBitmapSelfie(path: String): ImageBitmap

    data class SelfieCategoryData(
        val id: SelfieCategoryId,
        val title: String,
        val selfies: List<SelfieData>,
    )

    data class SelfieData(
        val id: String,
        val title: String,
        val originalPreviewPath: String,
        val transformedPreviewPath: String,
        val premState: PremState,
    ) {
        /**
         * Two states count as paid and differ only in availability; NOT_PREM is the single unpaid
         * case.
         */
        enum class PremState {
            PREM_NOT_AVAILABLE,
            PREM_AVAILABLE,
            NOT_PREM
        }
    }

    data class SelfieDataWithInfo(
        val id: String,
        val title: String,
        val originalPreviewPath: String,
        val transformedPreviewPath: String,

        // Generation data:
        val styleId: StyleServerId,
        val strength: Float,
        val isPairSelfie: Boolean,
        val isFaceSwap: Boolean,
        val condScale: Float?,
        val refinerStrength: Float?,
        val selfieFidelity: Float?,
        val adapterScale: Float?,
        val type: String?,

        // Prompt:
        val prompt: Prompt,
        val negativePrompt: Prompt,

        // Image:
        val inputImageSize: Int,

        // Payment:
        val premState: SelfieData.PremState
    ) {

        data class Prompt(
            val man: String?,
            val woman: String?
        )

        /**
         * The when covers both GenderType values, so adding a new value stops this from compiling
         * until it is handled. A missing gendered prompt becomes an empty string, e.g. Prompt(man
         * = null, woman = "a") with MAN gives "".
         */
        fun getPromptByGenderType(genderType: GenderType): String {
            return when (genderType) {
                GenderType.WOMAN -> prompt.woman
                GenderType.MAN -> prompt.man
            }.orEmpty()
        }

        /**
         * Same selection and empty-string fallback as getPromptByGenderType, applied to
         * negativePrompt.
         */
        fun getNegativePromptByGenderType(genderType: GenderType): String {
            return when (genderType) {
                GenderType.WOMAN -> negativePrompt.woman
                GenderType.MAN -> negativePrompt.man
            }.orEmpty()
        }

        /**
         * Gender can be chosen only for single selfies; any pair selfie reports false.
         */
        val isAvailableGender get() = !isPairSelfie
        /**
         * True for both PREM_NOT_AVAILABLE and PREM_AVAILABLE, false only for NOT_PREM.
         */
        val isPrem get() = premState != SelfieData.PremState.NOT_PREM
    }

}
