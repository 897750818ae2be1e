package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.FlowCollector as i_2
import androidx.datastore.preferences.core.Preferences as g_2

class IsAnimeStyleUnlockedCollector(
    private val collector: i_2<Boolean>
) : i_2<g_2> {
    override suspend fun emit(value: g_2) {
        collector.emit(
            value[UnlockStylePrefsDataSource.KEY_ANIME_STYLE_UNLOCKED] ?: false
        )
    }
}
