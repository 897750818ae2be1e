/*
 * Declares a Koin module that builds InputPromptViewModel, taking InputPromptArgs from the caller
 * and resolving every other dependency, including three NSFW validators, from the container.
 */
package org.cyridex.aiart.input_prompt.di

import org.cyridex.aiart.analytics.trackers.special.IInputPromptScreenEventsTracker
import org.cyridex.aiart.input_prompt.InputPromptViewModel
import org.cyridex.aiart.interactors.interactors.IInputPromptScreenInteractor
import org.cyridex.aiart.interactors.interactors.ILangInteractor
import org.cyridex.aiart.presentation.core.global_args.InputPromptArgs
import org.cyridex.aiart.usecases.cases.IGenerationCalculateHighlightWordsUseCase
import org.cyridex.aiart.usecases.cases.INsfwValidatorUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.dsl.module

val inputPromptModule = module {
    // The args must be passed as parameter index 0 when the view model is requested; the
    // validators share one type and differ only by qualifier, so their order here must match the
    // constructor's.
    viewModel { params: ParametersHolder ->
        InputPromptViewModel(
            params.get<InputPromptArgs>(0),
            get<IInputPromptScreenInteractor>(),
            get<ILangInteractor>(),
            get<IGenerationCalculateHighlightWordsUseCase>(),
            get<INsfwValidatorUseCase>(named("TYPE_POSITIVE")),
            get<INsfwValidatorUseCase>(named("TYPE_NEGATIVE")),
            get<INsfwValidatorUseCase>(named("TYPE_RISKY")),
            get<IInputPromptScreenEventsTracker>(),
        )
    }
}
