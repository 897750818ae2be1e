/*
 * Binds IGetTotalChatGenerationCountUseCase to GetTotalChatGenerationCountUseCase, which needs
 * only the generation repository and takes no dispatcher provider.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.usecases.cases.questionnaire.GetTotalChatGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalChatGenerationCountUseCase
import org.koin.core.definition.Definition

internal object GetTotalChatGenerationCountUseCaseDefinition {

    /**
     * CheckQuestionnaireForPlaceUseCaseSetDefinition resolves this interface, so the instance
     * built here feeds that set.
     */
    val definition: Definition<IGetTotalChatGenerationCountUseCase> = {
        GetTotalChatGenerationCountUseCase(generationRepository = get<IGenerationRepository>())
    }
}
