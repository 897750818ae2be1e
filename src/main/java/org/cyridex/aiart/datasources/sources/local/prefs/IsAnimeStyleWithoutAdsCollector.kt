/*
 * Adapts a Boolean FlowCollector to receive DataStore Preferences, forwarding the value of the
 * without-ads key, or true when the key is absent, unlike the unlocked collector.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class IsAnimeStyleWithoutAdsCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[UnlockStylePrefsDataSource.KEY_ANIME_STYLE_WITHOUT_ADS] ?: true
        )
    }
}
