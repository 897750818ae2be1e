/*
 * Declares the contract for loading selfie content and exposing it as categories of selfies, plus
 * the data shapes used for categories, list items and a single selfie's generation settings.
 * Callers watch load progress through one state flow and the category list through another flow,
 * and trigger or retry loading through plain methods. Lookups by id, bitmap reading, removal of
 * temporary files and video creation are declared on the same contract.
 */
package org.cyridex.aiart.interactors.interactors.selfie

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.models.selfies.SelfieCategoryId

interface ISelfiesDataInteractor {

    /**
     * Both flows have nullable element types, so collectors must handle a null state or list as
     * well as loaded values.
     */
    val statusUpdateSelfie: StateFlow<ContentUpdateState?>
    val selfies: Flow<List<SelfieCategoryData>?>

    fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>)
    fun retryLoadContent()
    fun setCommonErrorLoadContent(commonRetry: CommonRetryContent)

    /**
     * The nullable result lets an implementation signal that no selfie matched the given id.
     */
    suspend fun getSelfieWithInfo(selfieId: String): SelfieDataWithInfo?
    suspend fun getCategoryById(categoryId: SelfieCategoryId): SelfieCategoryData?

    suspend fun getBitmapSelfie(path: String): ImageBitmap?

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
        enum class PremState {
            PREM_NOT_AVAILABLE,
            PREM_AVAILABLE,
            NOT_PREM,
        }
    }

    data class SelfieDataWithInfo(
        val id: String,
        val categoryId: SelfieCategoryId,
        val title: String,
        val originalPreviewPath: String,
        val transformedPreviewPath: String,
        val styleId: StyleServerId,
        val strength: Float,
        val isPairSelfie: Boolean,
        val isFaceSwap: Boolean,
        val condScale: Float?,
        val refinerStrength: Float?,
        val selfieFidelity: Float?,
        val adapterScale: Float?,
        val type: String?,
        val prompt: Prompt,
        val negativePrompt: Prompt,
        val inputImageSize: Int,
        val premState: SelfieData.PremState
    ) {

        /**
         * Gender choice is offered only for non-pair selfies.
         */
        val isAvailableGender: Boolean
            get() = !isPairSelfie
        /**
         * Both PREM_NOT_AVAILABLE and PREM_AVAILABLE count as premium; only NOT_PREM yields false.
         */
        val isPrem: Boolean
            get() = premState != SelfieData.PremState.NOT_PREM

        data class Prompt(
            val man: String?,
            val woman: String?,
        )

        /**
         * A missing prompt for the chosen gender becomes an empty string, e.g. Prompt(man = "x",
         * woman = null) with WOMAN returns "".
         */
        fun getPromptByGenderType(genderType: GenderType): String {
            return when (genderType) {
                GenderType.WOMAN -> prompt.woman
                GenderType.MAN -> prompt.man
            }.orEmpty()
        }

        /**
         * Same null-to-empty mapping as the prompt getter, but it reads negativePrompt.
         */
        fun getNegativePromptByGenderType(genderType: GenderType): String {
            return when (genderType) {
                GenderType.WOMAN -> negativePrompt.woman
                GenderType.MAN -> negativePrompt.man
            }.orEmpty()
        }
    }

    fun deleteTemporaryGenerationFiles(paths: List<String>)

    /**
     * The outer null allows no result at all, and the nullable second element allows a first file
     * without a second one.
     */
    suspend fun createVideoWithThumbnailFromImages(
        imageFirstPath: String,
        imageSecondPath: String
    ): Pair<File, File?>?
}
