package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow as h_2
import kotlinx.coroutines.flow.FlowCollector as i_2
import androidx.datastore.preferences.core.Preferences as g_2

class IsAnimeStyleWithoutAdsFlow(
    private val upstream: h_2<g_2>,
) : h_2<Boolean> {

    override suspend fun collect(collector: i_2<Boolean>) {
        // Each collect wraps the collector and subscribes to the upstream again.
        upstream.collect(IsAnimeStyleWithoutAdsCollector(collector))
    }
}
