/*
 * Registers the common dialog view models with Koin. Two of them take an argument that is passed
 * in when the view model is requested, and the other two get all their dependencies from the
 * graph.
 */
package org.cyridex.aiart.presentation.common_dialogs.di

import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsArgs
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogViewModel
import org.cyridex.aiart.presentation.common_dialogs.avatars.WelcomeAvatarsDialogViewModel
import org.cyridex.aiart.presentation.common_dialogs.content_report.ContentReportArgs
import org.cyridex.aiart.presentation.common_dialogs.content_report.ContentReportDialogViewModel
import org.cyridex.aiart.presentation.common_dialogs.win300.Win300DialogViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This is a getter, so each read builds a new Module instead of reusing one.
 */
val commonDialogsModule: Module
    get() = module {
        // The requester must supply a RemoveAdsArgs through parametersOf, or resolution fails.
        viewModel { (args: RemoveAdsArgs) ->
            RemoveAdsDialogViewModel(
                args = args,
                tracker = get(),
            )
        }
        // Takes no parameters, so every dependency comes from get().
        viewModel {
            Win300DialogViewModel(
                linkInteractor = get(),
                eventsTracker = get(),
            )
        }
        viewModel {
            WelcomeAvatarsDialogViewModel(
                trackerAvatarsWelcome = get(),
                getAvatarsTestGroupNameUseCase = get(),
            )
        }
        // Follows the remove-ads pattern, with ContentReportArgs as the single required parameter.
        viewModel { (args: ContentReportArgs) ->
            ContentReportDialogViewModel(
                args = args,
                tracker = get(),
            )
        }
    }
