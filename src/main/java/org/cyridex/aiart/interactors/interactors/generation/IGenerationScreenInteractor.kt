/*
 * Defines the contract a generation screen uses to read and act on styles, with no logic beyond a
 * few data models. Styles arrive as a Flow of StyleContainer, which splits them into text-to-image
 * and image-to-image lists. A StateFlow reports the update state of dynamic styles, and
 * retryLoadContent is the reload entry point. A single style can be fetched in fuller form as
 * StyleWithInfo. Both Style and StyleWithInfo carry a PremState, and Style.isAvailable checks it
 * against the list held in StyleWithInfo's companion.
 */
package org.cyridex.aiart.interactors.interactors.generation

import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import org.cyridex.aiart.interactors.interactors.generation.IGenerationScreenInteractor.StyleContainer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.StyleServerId

interface IGenerationScreenInteractor {

    /**
     * The element type is nullable, so collectors must handle emissions that carry no container.
     */
    val stylesContainerData: Flow<StyleContainer?>

    val statusUpdateDynamicStyles: StateFlow<ContentUpdateState>

    /**
     * Both the style id and the result are nullable, so callers must cope with an unset style and
     * with no returned text.
     */
    suspend fun getRandomFantasy(currentPrompt: String, currentStyleId: StyleServerId?): String?

    suspend fun setDailyFreeGenerationAlarm()

    fun isMaskBtnEnabledFlow(): Flow<Boolean>

    fun retryLoadContent()

    suspend fun getDynamicStyleWithInfo(
        styleId: StyleServerId,
        stylesType: StylesType
    ): StyleWithInfo?

    data class StyleContainer(
        val textToImage: List<Style> = emptyList(),
        val imageToImage: List<Style> = emptyList(),
        val defaultStyleId: StyleServerId = StyleServerId.sdxl(),
        val availableSelectPremStyle: Boolean = false
    )

    data class Style(
        val serverId: StyleServerId,
        val previewPath: String,
        val title: String,
        val premState: PremState,
        val styleType: StylesType,
        val aspectRatios: List<AspectRatio>?,
        val generationType: GenerationType
    ) {
        // True only for PREM_AVAILABLE and NOT_PREM; for example, PREM_NOT_AVAILABLE_TIKTOK gives
        // false.
        fun isAvailable(): Boolean = StyleWithInfo.availableState.contains(premState)

        // True for all three prem states, so a PREM_AVAILABLE style counts as both prem and
        // available.
        fun isPrem(): Boolean = premState != PremState.NOT_PREM

        data class AspectRatio(
            val aspectRatio: DynamicStyleAspectRatio,
            val isPrem: Boolean,
        )

        enum class PremState {
            PREM_NOT_AVAILABLE,
            PREM_NOT_AVAILABLE_TIKTOK,
            PREM_AVAILABLE,
            NOT_PREM
        }

        enum class GenerationType {
            CHAT,
            LOGO
        }
    }

    /**
     * Carries the same fields as Style plus isOptimizedInputImageWidth.
     */
    data class StyleWithInfo(
        val serverId: StyleServerId,
        val previewPath: String,
        val title: String,
        val premState: Style.PremState,
        val isOptimizedInputImageWidth: Boolean,
        val styleType: StylesType,
        val aspectRatios: List<Style.AspectRatio>?,
        val generationType: Style.GenerationType
    ) {

        companion object {
            /**
             * Style.isAvailable reads this list, so any new PremState must be deliberately added
             * here or left out.
             */
            val availableState = listOf(Style.PremState.PREM_AVAILABLE, Style.PremState.NOT_PREM)
        }
    }

    enum class StylesType {
        TEXT_TO_IMAGE,
        IMAGE_TO_IMAGE
    }
}
