/*
 * Assembles the baby-maker generation request from the current BabyMake params and a result count,
 * then passes it to the result-screen interactor along with the interpretation type from the
 * callbacks. A count already stored in curNumberOfResults is reused, and the use case is asked
 * only when it is null. The chosen count is written back so later steps see the same value.
 */
package org.cyridex.aiart.presentation.features.babymaker.result

import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.usecases.cases.IGetNumberOfResultsUseCase

internal suspend fun BabyMakerResultViewModel.buildOptions(callbacks: BabyMakerResultViewModel.CommonCallbacks) {
    val type = callbacks.getInterpretationTypeOfResults()

    val results = curNumberOfResults ?: run {
        val logicType = IGetNumberOfResultsUseCase.LogicType.BABY_MAKER_STABLE
        val isAdditional = false

        getNumberOfResultsUseCase.invoke(logicType, isAdditional)
    }
    curNumberOfResults = results

    // The cast throws if the params state holds any other IInferParams kind, so this must only run
    // with baby-maker params.
    val baby = _paramsState.value as IInferParams.BabyMake

    val options = GenerationOptions(
        type = Type.BABY_MAKER,
        numberOfResults = results,
        positivePrompt = getPromptByGenderType(baby.genderType),
        negativePrompt = "",
        isRisky = false,
        styleId = StyleServerId(baby.styleServerId),
        aspectRatio = DynamicStyleAspectRatio.RATIO_1_1,
        strength = 0.6f,
        parentImage0 = baby.inputImageParent0,
        parentImage1 = baby.inputImageParent1,
    )

    babymakerResultScreenInteractor.installGenerationOptions(options, type)
}
