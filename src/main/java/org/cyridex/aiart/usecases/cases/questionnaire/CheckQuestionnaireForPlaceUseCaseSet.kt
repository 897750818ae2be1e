/*
 * Turns three usage-count flows (chat generations, selfie generations and avatar packs) into one
 * stream of place-and-count pairs, emitting only when a count reaches that place's threshold. Each
 * source is made distinct before merging, so a repeated count does not emit twice, and each pair
 * that passes is logged. Nothing is collected here; emission starts when the caller collects.
 */
package org.cyridex.aiart.usecases.cases.questionnaire

import logging.Logger2
import logging.LoggerHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.usecases.cases.avatars.IGetTotalAvatarPacksCountUseCase

class CheckQuestionnaireForPlaceUseCaseSet(
    private val getTotalChatGenerationCountUseCase: IGetTotalChatGenerationCountUseCase,
    private val getTotalSelfieGenerationCountUseCase: IGetTotalSelfieGenerationCountUseCase,
    private val getTotalAvatarPacksCountUseCase: IGetTotalAvatarPacksCountUseCase,
) : ICheckQuestionnaireForPlaceUseCaseSet {

    companion object {
        const val TAG = "CheckQuestionnaireForPlaceUseCaseSet"
    }

    /**
     * A threshold does not fire just once: selfie counts 19, 20, 21 emit (SELFIE, 20) and then
     * (SELFIE, 21). Merge interleaves the three sources in arrival order.
     */
    override suspend operator fun invoke(): Flow<Pair<PlaceForQuestionnaire, Int>> {
        val chatGenerationCount: Flow<Int> = getTotalChatGenerationCountUseCase()
        val selfieGenerationCount: Flow<Int> = getTotalSelfieGenerationCountUseCase()

        val avatarPacksCount: Flow<Int> = getTotalAvatarPacksCountUseCase()

        // Emits a place once its usage count reaches the questionnaire threshold
        return merge(
            chatGenerationCount.map { PlaceForQuestionnaire.GENERATION to it }.distinctUntilChanged(),
            selfieGenerationCount.distinctUntilChanged().map { PlaceForQuestionnaire.SELFIE to it },
            avatarPacksCount.distinctUntilChanged().map { PlaceForQuestionnaire.AVATARS to it },
        ).filter { (place, count) ->
            ((place == PlaceForQuestionnaire.GENERATION) && (count >= 50)) ||
                ((place == PlaceForQuestionnaire.SELFIE) && (count >= 20)) ||
                ((place == PlaceForQuestionnaire.AVATARS) && (count >= 4))
        }.onEach { (place, _) ->
            LoggerHolder.tag(TAG)
            Logger2.log(place.toString())
        }
    }
}
