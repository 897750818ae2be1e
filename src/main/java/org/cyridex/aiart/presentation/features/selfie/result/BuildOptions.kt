/*
 * Builds the selfie generation options from the stored selfie info and the screen parameters, then
 * hands them to the result-screen interactor. When results are locked for a non-premium selfie, it
 * opens the limit banner instead. The result count is cached on the view model, so repeated calls
 * reuse it until the generation-state collector clears it after a success.
 */
package org.cyridex.aiart.presentation.features.selfie.result

import org.cyridex.aiart.interactors.interactors.generation.IGenerationResultScreenInteractor
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.generation.GenerationWay
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase

internal suspend fun SelfieResultViewModel.buildOptions(
    commonCallbacks: SelfieResultViewModel.CommonCallbacks,
) {
    val interpretationType = commonCallbacks.getInterpretationTypeOfResults()

    // Without selfie info nothing is stored, built or installed.
    val selfieDataWithInfo = commonCallbacks.getSelfieInfo() ?: return
    setLocalSelfieDataWithInfo(selfieDataWithInfo)

    // Locked results for a non-premium selfie lead to the limit banner
    if (interpretationType == IGenerationResultScreenInteractor.InterpretationType.RESULTS_LOCKED &&
        !selfieDataWithInfo.isPrem
    ) {
        // The forced flag is set before navigating, and the function then returns without
        // installing any options.
        isStrategyForcedDone = true
        navigateToBanner(HtmlDynamicBannerArg.PlacementId.LIMIT_GENERATION)
        return
    }

    // A count cached by an earlier call is reused. Otherwise the use case computes one, told
    // whether the results are locked.
    val numberOfResults = curNumberOfResults
        ?: getNumberOfResultsUseCase(
            logicType = IGetNumberOfResultsUseCase.LogicType.SELFIE_STABLE,
            isStrategyForcedDone = interpretationType == IGenerationResultScreenInteractor.InterpretationType.RESULTS_LOCKED,
        )
    curNumberOfResults = numberOfResults

    // This cast assumes the params state holds SelfieParams; any other type throws
    // ClassCastException.
    val params = _paramsState.value as SelfieResultViewModel.SelfieParams

    // The new microservices are chosen when either the selfie id or its category id is in its set.
    // The old way is used only when neither matches.
    val generationWay =
        if (!selfieIdsForNewMicroservices.contains(selfieDataWithInfo.id) &&
            !selfieCategoryIdsForNewMicroservices.contains(selfieDataWithInfo.categoryId)
        ) {
            GenerationWay.OLD_MICROSERVICES
        } else {
            GenerationWay.NEW_MICROSERVICES
        }
    // Single-image display depends only on the category set, so a selfie matched by id alone gets
    // the new way but not single-image display.
    _isSingleImageResult.value = selfieCategoryIdsForNewMicroservices.contains(selfieDataWithInfo.categoryId)

    // The unnamed null and false arguments fill the GenerationOptions parameters at their declared
    // positions between the named ones.
    val options = GenerationOptions(
        way = generationWay,
        type = Type.SELFIE,
        numberOfResults = numberOfResults,
        positivePrompt = selfieDataWithInfo.getPromptByGenderType(params.infer.genderType),
        negativePrompt = selfieDataWithInfo.getNegativePromptByGenderType(params.infer.genderType),
        null,
        null,
        false,
        styleId = selfieDataWithInfo.styleId,
        aspectRatio = defaultAspectRatioBySelfie,
        null,
        null,
        inputImage = params.infer.inputImage,
        null,
        strength = selfieDataWithInfo.strength,
        isFaceSwap = selfieDataWithInfo.isFaceSwap,
        condScale = selfieDataWithInfo.condScale,
        refinerStrength = selfieDataWithInfo.refinerStrength,
        selfieFidelity = selfieDataWithInfo.selfieFidelity,
        adapterScale = selfieDataWithInfo.adapterScale,
    )

    selfieResultScreenInteractor.installGenerationOptions(
        generationOptions = options,
        interpretationType = interpretationType,
    )
}
