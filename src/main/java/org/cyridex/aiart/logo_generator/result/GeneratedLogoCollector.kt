/*
 * Receives generation results from a flow and pushes them into LogoResultViewModel. It updates the
 * displayed logo and sets the scale-button panel with the result animation. It then emits the
 * generated file and reports a result-viewed analytics event keyed by that file's name. Null
 * emissions are ignored, so nothing changes until a result arrives.
 */
package org.cyridex.aiart.logo_generator.result

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.logo_generator.ButtonControlViewStateUi
import org.cyridex.aiart.logo_generator.GeneratedLogoStateUi
import org.cyridex.aiart.logo_generator.toGeneratedFile
import org.cyridex.aiart.logo_generator.toGeneratedLogoUi
import org.cyridex.aiart.models.logo_generation.LogoItem
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.usecases.cases.animation.IGetLottieAnimationFilePathUseCase

internal class GeneratedLogoCollector(
    private val model: LogoResultViewModel,
) : FlowCollector<LogoItem.GenerationResult?> {
    override suspend fun emit(value: LogoItem.GenerationResult?) {
        if (value == null) return
        val generatedLogo = value.toGeneratedLogoUi()
        model.updateScreenWithGeneratedLogo(GeneratedLogoStateUi.GeneratedLogo(generatedLogo))
        // Requires a non-empty generationFiles list, since first() throws otherwise; only the
        // first file's flag chooses the button.
        val isUpScaledSelected = value.generationFiles.first().isUpScaledSelected
        val animationFile = model.getLottieAnimationFilePathUseCase(IGetLottieAnimationFilePathUseCase.AnimationShare.RESULT)

        // An already upscaled result offers UndoUpScale, any other offers UpScale.
        val generateScaleUi = if (isUpScaledSelected) BtnScaleUi.UndoUpScale else BtnScaleUi.UpScale
        val defaultValue = ButtonControlViewStateUi.Show(generateScaleUi, animationFile)

        model._buttonControlState.value = defaultValue
        val generatedFile = value.toGeneratedFile()
        model._generatedLogoFile.emit(generatedFile)
        model.analyticsInteractor.trackGenerationLogoResultViewed(
            uniqueId = generatedFile.name,
            style = generatedLogo.logoStyleId,
        )
    }
}
