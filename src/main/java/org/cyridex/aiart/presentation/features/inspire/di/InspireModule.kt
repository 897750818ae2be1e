/*
 * Registers with Koin how the inspire feature's three view models are built, each constructor
 * dependency being resolved from the container by its interface type. The feed view model needs no
 * caller input. The two item view models each take an args object passed in at lookup time, along
 * with a SavedStateHandle taken from the container.
 */
package org.cyridex.aiart.presentation.features.inspire.di

import androidx.lifecycle.SavedStateHandle
import org.cyridex.aiart.analytics.trackers.special.IContentEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IInspireEventsTracker
import org.cyridex.aiart.interactors.interactors.IFeedInspireScreenInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.interactors.interactors.IPromptsDataInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.presentation.core.IImageLoaderProvider
import org.cyridex.aiart.presentation.features.inspire.feed.FeedViewModel
import org.cyridex.aiart.presentation.features.inspire.item.item_feed.InspireFeedItemArgs
import org.cyridex.aiart.presentation.features.inspire.item.item_feed.InspireFeedItemViewModel
import org.cyridex.aiart.presentation.features.inspire.item.item_featured.InspireFeaturedItemArgs
import org.cyridex.aiart.presentation.features.inspire.item.item_featured.InspireFeaturedItemViewModel
import org.cyridex.aiart.usecases.cases.share.ICopyTextUseCase
import org.cyridex.aiart.usecases.cases.subscriptions.IIsNonTrialEnabledUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * This module must be loaded into the Koin application before any of these view models is
 * requested, or their resolution fails at runtime.
 */
val inspireModule: Module = module {
    viewModel {
        // Arguments are positional, so their order must match FeedViewModel's constructor. A
        // missing binding throws only when the view model is first created, not at startup.
        FeedViewModel(
            get<IImageLoaderProvider>(),
            get<IFeedInspireScreenInteractor>(),
            get<IGenerationDataInteractor>(),
            get<IPremiumInteractor>(),
            get<IInspireEventsTracker>(),
            get<IScreenNavigationTracker>(),
            get<IContentEventsTracker>(),
            get<IIsNonTrialEnabledUseCase>(),
        )
    }

    // The caller must supply an InspireFeedItemArgs as a definition parameter; a missing or
    // differently typed parameter fails resolution. This item draws on the feed and generation
    // interactors and gets no navigation tracker.
    viewModel { (args: InspireFeedItemArgs) ->
        InspireFeedItemViewModel(
            args,
            get<SavedStateHandle>(),
            get<IImageLoaderProvider>(),
            get<IFeedInspireScreenInteractor>(),
            get<IGenerationDataInteractor>(),
            get<IPremiumInteractor>(),
            get<ICopyTextUseCase>(),
            get<IInspireEventsTracker>(),
            get<IIsNonTrialEnabledUseCase>(),
        )
    }

    // Same pattern with InspireFeaturedItemArgs, but this item reads from IPromptsDataInteractor
    // and also reports through IScreenNavigationTracker.
    viewModel { (args: InspireFeaturedItemArgs) ->
        InspireFeaturedItemViewModel(
            args,
            get<SavedStateHandle>(),
            get<IImageLoaderProvider>(),
            get<IPromptsDataInteractor>(),
            get<IPremiumInteractor>(),
            get<ICopyTextUseCase>(),
            get<IInspireEventsTracker>(),
            get<IScreenNavigationTracker>(),
            get<IIsNonTrialEnabledUseCase>(),
        )
    }
}
