/*
 * Registers with Koin the questionnaire screen's view model and the ask-questionnaire dialog's
 * view model, each built from a QuestionnaireArgs and an IQuestionnaireEventsTracker resolved from
 * the container.
 */
package org.cyridex.aiart.presentation.features.questionnaire.di

import org.cyridex.aiart.analytics.trackers.special.IQuestionnaireEventsTracker
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.presentation.features.questionnaire.QuestionnaireViewModel
import org.cyridex.aiart.presentation.features.questionnaire.dialog.AskQuestionnaireDialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * As a getter, every read of this property builds a new Module rather than returning a shared one.
 */
@Suppress("MaxLineLength")
val questionnaireModule: Module
    get() = module {
        viewModel { QuestionnaireViewModel(get<QuestionnaireArgs>(), get<IQuestionnaireEventsTracker>()) }
        viewModel { AskQuestionnaireDialogViewModel(get<QuestionnaireArgs>(), get<IQuestionnaireEventsTracker>()) }
    }
