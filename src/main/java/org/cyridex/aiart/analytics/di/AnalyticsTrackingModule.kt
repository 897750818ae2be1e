/*
 * Koin bindings for two special trackers, each a single instance built on first request.
 */
package org.cyridex.aiart.analytics.di

import org.cyridex.aiart.analytics.trackers.special.ITutorialEventsTracker
import org.cyridex.aiart.analytics.trackers.special.IVideosEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.TutorialEventsTracker
import org.cyridex.aiart.analytics.trackers.special.impl.VideosEventsTracker
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The trackers that analyticsModule does not declare: videos (used by the video download worker)
 * and tutorials. Each gets the shared ITrackerEvent from analyticsModule.
 */
public val analyticsTrackingModule: Module = module {
    // get() resolves the ITrackerEvent from the same Koin container; if none is declared,
    // resolution fails when the tracker is first requested.
    single<IVideosEventsTracker> { VideosEventsTracker(get()) }
    single<ITutorialEventsTracker> { TutorialEventsTracker(get()) }
}
