/*
 * Assembles CheckQuestionnaireForPlaceUseCaseSet from three count use cases: chat generations,
 * selfie generations and avatar packs. Each is resolved from the Koin scope by its interface type,
 * so the set depends only on those interfaces and on whatever implementations the surrounding
 * modules bind to them.
 */
package org.cyridex.aiart.usecases.di

import org.cyridex.aiart.usecases.cases.avatars.IGetTotalAvatarPacksCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.CheckQuestionnaireForPlaceUseCaseSet
import org.cyridex.aiart.usecases.cases.questionnaire.ICheckQuestionnaireForPlaceUseCaseSet
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalChatGenerationCountUseCase
import org.cyridex.aiart.usecases.cases.questionnaire.IGetTotalSelfieGenerationCountUseCase
import org.koin.core.definition.Definition

internal object CheckQuestionnaireForPlaceUseCaseSetDefinition {

    /**
     * The three lookups run in argument order, and a missing binding for any of them stops the set
     * from being built.
     */
    val definition: Definition<ICheckQuestionnaireForPlaceUseCaseSet> = {
        CheckQuestionnaireForPlaceUseCaseSet(
            getTotalChatGenerationCountUseCase = get<IGetTotalChatGenerationCountUseCase>(),
            getTotalSelfieGenerationCountUseCase = get<IGetTotalSelfieGenerationCountUseCase>(),
            getTotalAvatarPacksCountUseCase = get<IGetTotalAvatarPacksCountUseCase>(),
        )
    }
}
