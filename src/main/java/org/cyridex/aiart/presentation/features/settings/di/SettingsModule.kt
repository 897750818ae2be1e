/*
 * Registers a Koin module that builds SettingsViewModel, resolving each of its eight collaborators
 * (four interactors, two providers and two event trackers) from the container by interface type.
 */
package org.cyridex.aiart.presentation.features.settings.di

import org.cyridex.aiart.analytics.trackers.special.INotificationEventsTracker
import org.cyridex.aiart.analytics.trackers.special.ISettingsEventsTracker
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.cyridex.aiart.interactors.interactors.ISettingsScreenInteractor
import org.cyridex.aiart.interactors.providers.IActivityInteractorsProvider
import org.cyridex.aiart.interactors.providers.IStringResourcesProvider
import org.cyridex.aiart.presentation.features.settings.SettingsViewModel
import org.koin.dsl.module

val settingsModule = module {

    // factory, not single: every request builds a fresh SettingsViewModel, and each get throws at
    // that moment if its interface has no binding in the container.
    factory {
        SettingsViewModel(
            contentDataInteractor = get<IContentDataInteractor>(),
            notificationAlarmInteractor = get<INotificationAlarmInteractor>(),
            linkInteractor = get<ILinkInteractor>(),
            settingsScreenInteractor = get<ISettingsScreenInteractor>(),
            activityProvider = get<IActivityInteractorsProvider>(),
            stringsProvider = get<IStringResourcesProvider>(),
            trackerSettings = get<ISettingsEventsTracker>(),
            notificationEventsTracker = get<INotificationEventsTracker>(),
        )
    }
}
