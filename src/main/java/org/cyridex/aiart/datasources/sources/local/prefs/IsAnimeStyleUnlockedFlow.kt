package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow as h_2
import kotlinx.coroutines.flow.FlowCollector as i_2
import androidx.datastore.preferences.core.Preferences as g_2

class IsAnimeStyleUnlockedFlow(
    private val upstream: h_2<g_2>,
) : h_2<Boolean> {

    override suspend fun collect(collector: i_2<Boolean>) {
        // Nothing is read until collect is called, and each collect starts a new upstream
        // collection.
        upstream.collect(IsAnimeStyleUnlockedCollector(collector))
    }
}
