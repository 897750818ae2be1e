package org.cyridex.aiart.datasources.sources.local.prefs

import ba.i_2
import D1.g_2

class IsAnimeStyleUnlockedCollector(
    private val collector: i_2<Boolean>
) : i_2<g_2> {
    override suspend fun emit(value: g_2) {
        collector.emit(
            value.b(UnlockStylePrefsDataSource.KEY_ANIME_STYLE_UNLOCKED) ?: false
        )
    }
}
