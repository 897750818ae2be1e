/*
 * A Boolean Flow that, on each collect, collects the upstream Preferences through
 * IsAnimeStyleUnlockedCollector, emitting one Boolean per Preferences snapshot.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class IsAnimeStyleUnlockedFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsAnimeStyleUnlockedCollector(collector))
    }
}
